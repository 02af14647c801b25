/*
 * Saves a page feed string into the default shared preferences on a background thread. The feed
 * goes under the given id and the save time in milliseconds under "time_" plus that id. The time
 * spent is then sent to analytics as a timing hit.
 */
package com.brinedex.asynctask;

import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.brinedex.BrineDexApp;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class CachePageFeedTask extends AsyncTask<Void, Void, Void> {
	private final String TAG							= "CachePageFeedTask";
	private String mFeed 								= null;
	private String mKey									= null;

	public CachePageFeedTask(String id, String feed) {
		mKey = id;
		mFeed = feed;
	}
	
	@Override
	protected Void doInBackground(Void... params) {

		Thread.currentThread().setName(TAG);

		EasyTracker et = EasyTracker.getInstance(BrineDexApp.getAppContext());
		long mTime 		= System.currentTimeMillis();
		BrineDexApp mApp	= (BrineDexApp) BrineDexApp.getAppContext();

		Log.d(TAG, "doInBackground " + mKey + " %%%%%%%%%%%%%%%%%%%%%%%%%");
		
		Editor editor = PreferenceManager.getDefaultSharedPreferences(mApp).edit();
		// commit() writes synchronously; that is acceptable here because doInBackground runs off
		// the UI thread.
		editor.putString(mKey, mFeed)
			  .putLong("time_" + mKey, mTime)
		      .commit();

		et.send(MapBuilder.createTiming("TimeConsumingTask",             // Timing category (required)
				System.currentTimeMillis() - mTime,  // Timing interval in milliseconds (required)
				"CachePageFeedTask",                 // Timing name
				null)                                // Timing label (optional)
				.build()); 

		return null;
	}
}
