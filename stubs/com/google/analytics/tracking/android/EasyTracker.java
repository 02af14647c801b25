// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android), which no registry here
// serves. The tracker sends nothing over the network: it keeps each hit (the map sent, with the
// parameters set on the tracker) in a list and logs it.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EasyTracker {
	private static final String TAG = "EasyTracker";
	private static EasyTracker sInstance = null;

	private final Map<String, String> mParams = new LinkedHashMap<String, String>();
	private final List<Map<String, String>> mHits = new ArrayList<Map<String, String>>();

	private EasyTracker() {
	}

	/**
	 * The context is ignored; the library's EasyTracker reads its settings from the app's
	 * resources.
	 */
	public static synchronized EasyTracker getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new EasyTracker();
		}
		return sInstance;
	}

	/** Sets a parameter that goes with every later hit. */
	public synchronized void set(String key, String value) {
		if (value == null) {
			mParams.remove(key);
		} else {
			mParams.put(key, value);
		}
	}

	public synchronized void send(Map<String, String> params) {
		Map<String, String> hit = new LinkedHashMap<String, String>(mParams);
		hit.putAll(params);
		mHits.add(Collections.unmodifiableMap(hit));
		Log.d(TAG, (GoogleAnalytics.sDryRun ? "dry run hit " : "hit ") + hit);
	}

	/** The hits sent so far, oldest first. */
	public synchronized List<Map<String, String>> getHits() {
		return new ArrayList<Map<String, String>>(mHits);
	}
}
