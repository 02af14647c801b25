/*
 * Background refresh of posts. The task first checks the network and a global block flag. It then
 * fetches either curated posts from the app engine or only refreshes the cached id list, and after
 * that fetches posts from each chosen page through AccessFB. Progress is published as a pair
 * {done, total} to the callback on the UI thread. The gathered user posts go through
 * UpdatePostCacheTask, and their pictures are then fetched by a separately executed
 * FetchPictureTask. The final result is the post count, or a negative code that onPostExecute
 * treats as an error.
 */
package com.brinedex.asynctask;

import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.brinedex.AccessFB;
import com.brinedex.BrineDexApp;
import com.brinedex.MyAppEngine;
import com.brinedex.Util;
import com.brinedex.model.FBPage;
import com.brinedex.model.Post;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.List;

public class GetPagePostTask extends AsyncTask<Void, Integer, Integer> {
	final String TAG = "GetPagePostTask";
	
	public interface OnGetPostTaskComplete {
		void onGetPostTaskComplete(int result);
		void onGetPostTaskProgress(Integer [] progress);
	}

	private OnGetPostTaskComplete mCallback 	= null;
	private BrineDexApp mApp 					= null;
    private List<FBPage> chosenPages			= null;
    private List<Post> mPostListUser			= null;
    private List<Post> mPostListCurated			= null;
	private FBPage currPage						= null;
	    
	public GetPagePostTask(OnGetPostTaskComplete callback) {
		mCallback	= callback;
		mApp 		= (BrineDexApp) BrineDexApp.getAppContext();
		// Holds the app's shared chosen-page list itself, not a copy; it is locked while iterated
		// below.
		chosenPages	= mApp.getChosenPages();
	}

	@Override
	protected Integer doInBackground(Void... params) {
		Thread.currentThread().setName(TAG);
		Log.d(TAG, "doInBackground ===================================================");

		int networkStatus = Util.checkNetworkStatus();
		
		// Returns Util's negative network codes (-1 or -2) unchanged. The block-all flag also
		// yields -1, so the caller cannot tell it apart from "not connected".
		if ( networkStatus != Util.NETWORK_CONNECTED ) {
			return networkStatus;
		} else if( mApp.getCommon().mBlockAll ) {
			return -1;
		}

		boolean getCuratedPosts = PreferenceManager.getDefaultSharedPreferences(mApp)
	    							 .getBoolean("pref_enable_curation", true);
		
		// total steps: one per chosen page, plus one for curated posts if enabled
		Integer [] progress = { 0, chosenPages.size()};
		
		if( getCuratedPosts ) {
			// The total counts every chosen page, including level-0 pages that the loop skips
			// without advancing progress, so done may finish below total.
			progress[1] += 1;
		}
		
		EasyTracker et = EasyTracker.getInstance(BrineDexApp.getAppContext());

		// Get text posts
		mPostListUser = new ArrayList<Post>();
		mPostListCurated = new ArrayList<Post>();
		
		if( getCuratedPosts ) {
			Log.d( TAG, "get curated posts");
			String pkgName = mApp.getPackageName();
			String category;
			// The curated category is chosen from substrings of the package name, checked in this
			// order; anything else gets "5".
			if( pkgName.contains("illustration") ) {
				category = "1";
			} else if( pkgName.contains("girl") ) {
				category = "0";
			} else {
				category = "5";
			}

	 		mPostListCurated = (new MyAppEngine.GetPostsTask(null, category)).doItSync();
	 		progress[0] += 1; // one more page done
			// A clone is published because progress is delivered later on the UI thread while this
			// array keeps changing.
			publishProgress(progress.clone());
		} else {
			Log.d( TAG, "NOT get curated posts");
			// pass in null, so that just update post ids cached 
			(new UpdatePostCacheTask(null, mPostListCurated, 1)).doItSync2();
		}
		
        Log.d( TAG, "get user chosen page posts");
		// Get user's favorite pages post
		synchronized(chosenPages) {
			for (int i = 0; i < chosenPages.size(); i++) {
				long mTime = System.currentTimeMillis();
				currPage = chosenPages.get(i);
				if ( currPage.mLevel == 0 )
		    		continue;
		    	
		    	AccessFB.getFBPosts(currPage, mPostListUser);
		    	progress[0] += 1;
				publishProgress(progress.clone());
		    	
		  		et.send(MapBuilder.createTiming("TimeConsumingTask",             // Timing category (required)
						System.currentTimeMillis() - mTime,  // Timing interval in milliseconds (required)
						"getFBPosts",                           // Timing name
						null)                                // Timing label (optional)
						.build()); 

		  		// Cancellation is checked only after each fetched page, so the current page
		  		// request always completes.
		  		if (isCancelled()) 
		    		break;

			} // end of for chosenPages
		} // end of synchronized chosenPages
	
		// The cache task's returned list, not mPostListUser, is what gets pictures fetched.
		List<Post> listPost = (new UpdatePostCacheTask(mPostListUser, null, 1)).doItSync();
		
		// Fetch pictures of the posts
		(new FetchPictureTask(listPost)).executeOnExecutor(THREAD_POOL_EXECUTOR, null);
		
		// On success the result is never negative, which is how onPostExecute separates it from
		// the error codes above.
		return mPostListUser.size() + mPostListCurated.size();
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		if (mCallback != null) {
			Log.w("GetPostTask", "onProgressUpdate " + progress[0] + "/" + progress[1]);
			mCallback.onGetPostTaskProgress(progress);
		} 
	}
	
	@Override
	protected void onPostExecute(Integer res) {
	    if ( res >= 0  ) { // success
	    	Log.d(TAG, "onPostExecute ===================================================");
	    } else {
	    	Log.e(TAG, "onPostExecute error");
	    }

	    if (mCallback != null) {
	    	Log.d("GetPostTask", "onGetPostTaskComplete");
	    	mCallback.onGetPostTaskComplete(res);
	    }
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

}
