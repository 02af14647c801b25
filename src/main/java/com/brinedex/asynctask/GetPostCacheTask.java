/*
 * Restores the last fetched user and curated post lists from default shared preferences, where
 * they are stored as JSON. Parsing happens in doInBackground into the task's own lists.
 * onPostExecute, on the UI thread, copies them into the lists the caller passed in and then
 * reports the combined count to the callback. Callers therefore see their lists change only after
 * onPostExecute, not while the read is running.
 */
package com.brinedex.asynctask;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.brinedex.BrineDexApp;
import com.brinedex.model.Post;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class GetPostCacheTask extends AsyncTask<Boolean, Void, Integer> {
	private final String TAG					= "GetPostCacheTask";
	OnGetPostCacheTaskComplete mCallback 		= null;

	List<Post> mOrgPostListUser					= null;
	List<Post> mOrgPostListCurated				= null;

	List<Post> listPost							= null;
	List<Post> listPostCurated					= null;

	public interface OnGetPostCacheTaskComplete {
		void onGetPostCacheTaskComplete(int num);
	}
	
	public GetPostCacheTask(OnGetPostCacheTaskComplete cb, List<Post> orgPostListUser, List<Post> orgPostListCurated) {
		mCallback = cb;
		mOrgPostListUser = orgPostListUser;
		mOrgPostListCurated = orgPostListCurated;
		
		// A null argument is replaced with a private empty list, so the copy in onPostExecute
		// still works, but that caller never sees the restored posts.
		if( mOrgPostListUser == null )
			mOrgPostListUser = new ArrayList<Post>();
		
		if( mOrgPostListCurated == null )
			mOrgPostListCurated = new ArrayList<Post>();
	}

	@Override
	protected Integer doInBackground(Boolean ... checkTimeBeforeUpdate) {
		Thread.currentThread().setName(TAG);

		EasyTracker et = EasyTracker.getInstance(BrineDexApp.getAppContext());
		long mTime 		= System.currentTimeMillis();
		BrineDexApp mApp	= (BrineDexApp) BrineDexApp.getAppContext();
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mApp);

		boolean getCuratedPosts = sp.getBoolean("pref_enable_curation", true);

		Log.d(TAG, "updating raw post list");

		      // A missing key or an empty string yields an empty list instead of a parse.
		      String s = sp.getString("last_fetched_post", null);
		      if (s == null || s.equals("")) {
		          listPost = new ArrayList<Post>();
		      } else {
		          // The anonymous TypeToken subclass keeps the generic List<Post> type, which Gson
		          // needs in order to build Post objects.
		          listPost = new Gson().fromJson(s, new TypeToken<List<Post>>(){}.getType());
		          Log.d(TAG, listPost.size() + " posts read");
		      }

		      s = null;
		      // With curation disabled, the stored curated JSON is ignored and the curated list
		      // stays empty, even if data remains in preferences.
		      if(getCuratedPosts) {
		          s = sp.getString("last_fetched_post_curated", null);
		      }
		      if (s == null || s.equals("")) {
		          listPostCurated = new ArrayList<Post>();
		      } else {
		          listPostCurated = new Gson().fromJson(s, new TypeToken<List<Post>>(){}.getType());
		          Log.d(TAG, listPostCurated.size() + " curated posts read");
		      }
		
		et.send(MapBuilder.createTiming("TimeConsumingTask",             // Timing category (required)
				System.currentTimeMillis() - mTime,  // Timing interval in milliseconds (required)
				"GetPostCacheTask",                   // Timing name
				"get posts")                         // Timing label (optional)
				.build()); 

		// The count covers both lists and is passed unchanged to the callback.
		return listPost.size() + listPostCurated.size();
	}

	@Override
	protected void onPostExecute(Integer num) {
		Log.d(TAG, "onPostExecute");

        // Use clear and addAll instead of creating a new list such that the list is persistent
        mOrgPostListUser.clear();
        // Runs on the UI thread, so the caller's lists are replaced there and not from the worker
        // thread.
        mOrgPostListUser.addAll(listPost);
        
        mOrgPostListCurated.clear();
        mOrgPostListCurated.addAll(listPostCurated);

		if (mCallback != null) {
			Log.d(TAG, "invoke callback");
			mCallback.onGetPostCacheTaskComplete(num);
		} 
	}

}
