// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android), which no registry here
// serves. Keeps the dry-run flag, which EasyTracker shows in its log; no hit is ever dispatched.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics sInstance = null;
	static volatile boolean sDryRun = false;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new GoogleAnalytics();
		}
		return sInstance;
	}

	public void setDryRun(boolean dryRun) {
		sDryRun = dryRun;
	}
}
