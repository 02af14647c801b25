package com.brinedex.asynctask;

import android.os.AsyncTask;
import android.util.Log;

import com.brinedex.AccessFB;
import com.brinedex.BrineDexApp;
import com.brinedex.model.FBPage;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Loads the user's liked pages, puts them into the app's shared list on the UI thread, then wakes
 * any threads waiting on that list.
 */
public class GetLikedPagesTask extends AsyncTask<Void, Void, Integer> {
	private final String TAG						= "GetLikedPagesTask";

	public interface OnGetLikedPagesTaskComplete {
		void onGetLikedPagesTaskComplete();
	}

	private OnGetLikedPagesTaskComplete mCallback 	= null;
	private List<FBPage> mPages;
	    
	public GetLikedPagesTask(OnGetLikedPagesTaskComplete callback) {
		mCallback = callback;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		
		EasyTracker et = EasyTracker.getInstance(BrineDexApp.getAppContext());
		long mTime = System.currentTimeMillis();

		Thread.currentThread().setName(TAG);
		
		Log.d(TAG, "doInBackground ===================================================");

		BrineDexApp mApp	=	(BrineDexApp) BrineDexApp.getAppContext();
        Locale current = mApp.getResources().getConfiguration().locale;
        
        // The result fills a copy of the shared list, which onPostExecute puts back on the UI
        // thread. A failed request leaves the copy as the shared list was.
        mPages = new ArrayList<FBPage>(mApp.getLikedPages());
        int numPages = AccessFB.getMyLikedPages(mPages,
        		current.toString());
		
		et.send(MapBuilder.createTiming("TimeConsumingTask",             // Timing category (required)
				System.currentTimeMillis() - mTime,  // Timing interval in milliseconds (required)
				"GetLikedPagesTask",                           // Timing name
				null)                                // Timing label (optional)
				.build()); 

		return numPages;
	}
 
		@Override
		protected void onPostExecute(Integer res) {
	    	  BrineDexApp mApp	=	(BrineDexApp) BrineDexApp.getAppContext();
	    	  if ( res >= 0  ) { // success
	    		  Log.d(TAG, "onPostExecute: ===================================================");
	    		  mApp.getLikedPages().clear();
	    		  mApp.getLikedPages().addAll(mPages);
	    	  } else {
	    		Log.e(TAG, "onPostExecute error");
	    	  }

	    	  // notifyAll requires holding the list's monitor. Waiters on mApp.getLikedPages() are
	    	  // woken whether or not the fetch succeeded.
	    	  synchronized (mApp.getLikedPages()) {
	    		  mApp.getLikedPages().notifyAll();
	    	  }

	        if (mCallback != null) {
	        	Log.d( TAG, "onGetLikedPagesTaskComplete");
	            // The callback runs on success and on failure alike.
	            mCallback.onGetLikedPagesTaskComplete();
	        }
	    }

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	public void setCallback( OnGetLikedPagesTaskComplete callback ) {
		mCallback = callback;
	}
}
