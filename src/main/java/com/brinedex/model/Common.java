/*
 * App-wide limits, advertising counters and version settings, all in public mutable fields whose
 * defaults come from the field initializers and the constructor.
 */
package com.brinedex.model;

public class Common {
	public int mMaxChosenPages;
	public int mMaxRecentDays;
	public int mMaxPostPerPage;
	public int mBlockVersion;
	public boolean mBlockAll;
	public int mLatestVersionCode;
	public String mLatestVersionName;
	public int mBINum = 5;
	public int mBannerCD = 4;
	public int mInterstitialCD1 = 7;
	public int mInterstitialCD2 = 30;

	public Common() {
		mMaxChosenPages = 20;
		mMaxRecentDays = 30;
		mMaxPostPerPage = 7;
		mBlockVersion = 0;
		mBlockAll = false;
		mLatestVersionCode = 35;
		mLatestVersionName = "1.56";
	}
}
