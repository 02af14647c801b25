/*
 * A page with a name, id, category and a level code, plus per-page post and day limits, counts and
 * image display settings. Equality and hashing use the id alone, so pages that share an id count
 * as one in collections whatever their other fields.
 */
package com.brinedex.model;

import android.widget.ImageView;

public class FBPage {
	/**
	 * These level constants are public static but not final, so any code can reassign them.
	 */
	public static int LEVEL_SERVER_POST_LIST = 1001;
	public static int LEVEL_SERVER_POST_LIST_MUST = 1002;
	public static int LEVEL_SERVER_POST_LIST_ADS = 1003;
	public static int LEVEL_SERVER_PAGE_LIST_MUST = 2002;
	public static int LEVEL_SERVER_PAGE_LIST = 2001;
	public static int LEVEL_SERVER_HIDDEN_LIST = 1000;
	public static int LEVEL_EDITOR_PICK_PAGE = 3;
	public static int LEVEL_SUGGESTED_PAGE = 2;
	public static int LEVEL_FROM_USER_LIKED_PAGE = 1;
	public static int LEVEL_SERVER_CATEGORY = -1;
	public static int LEVEL_MY_LIKED_PAGE = -2;

	// pre-defined properties
	public String mName = null;
	public String mId = null;
	public int mLevel = 0;
	public String mCategory = null;
	public int mLikes = 0;
	public int mTalking = 0;
	/**
	 * Per-page defaults of 7 posts and 14 days, left unchanged by the constructor.
	 */
	public int mLimitPost = 7;
	public int mLimitDay = 14;
	public float mTLRatio = -1f;
	/**
	 * Image views showing this page crop to fill by default.
	 */
	public ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;

	/**
	 * Not set by the constructor and stays null until assigned.
	 */
	public String mKeyword = null;

	public FBPage(String name, String id, String category, int level) {
		mName = name;
		mId = id;
		mCategory = category;
		mLevel = level;
	}

	// pages are equal if the ID is equal
	@Override
	public boolean equals(Object other) {
		FBPage otherG = (FBPage) other;
		return mId.equals(otherG.mId);
	}

	@Override
	public int hashCode() {
		return mId.hashCode();
	}
}
