/*
 * Shows a swipeable set of pages in a ViewPager with a circle indicator. It is fed either
 * suggested pages (mWhichList 0) or the user's liked pages (mWhichList 1). The caller chains
 * setData and setFragName before the view is created, and onCreateView hands the initial list to
 * PagerAdapterViewAllPages. Each onResume may start a background task held on the app object; its
 * callback replaces mListPages, refreshes the adapter and updates the empty-list warning. In liked
 * mode the fragment also requests the signed-in user's profile at most once per instance and
 * writes it into the shared User. The action bar title is swapped to the fragment name in onResume
 * and put back in onPause.
 */
package com.brinedex.frag;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.brinedex.BrineDexApp;
import com.brinedex.MyAppEngine;
import com.brinedex.PagerAdapterViewAllPages;
import com.brinedex.R;
import com.brinedex.Util;
import com.brinedex.asynctask.GetLikedPagesTask;
import com.brinedex.model.ControlSwipeViewPager;
import com.brinedex.model.FBPage;
import com.brinedex.model.User;
import com.google.analytics.tracking.android.EasyTracker;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragViewAllPages extends Fragment implements ViewPager.OnPageChangeListener {
	// tag
	public static final String TAG = "FragViewAllPages";

	private BrineDexApp mApp = null;
	private SharedPreferences mSp = null;
	private EasyTracker mET = null;

	// widget
	RelativeLayout mRl;
	private ControlSwipeViewPager mViewPager;
	private PagerAdapterViewAllPages mPagerAdapter;
	private ActionBar mActionBar;

	// data
	private List<FBPage> mListPages = null;
	/**
	 * Selects the data source in onResume: 0 fetches suggested pages, 1 fetches liked pages, and
	 * any other value only updates the warning for the list given to setData.
	 */
	private int mWhichList = 0; // 0: suggested; 1: liked
	private CirclePageIndicator mIndicator = null;
	private ProgressBar mPb = null;
	private TextView mTvWarning = null;
	/**
	 * String resource id that updateNoPageWarningText passes to setText when the list is empty.
	 */
	private int mWarningText = 0;

	private final Object attachingActivityLock = new Object();
	private String mOrgTitle = null;
	private String mFragName = null;
	/**
	 * Set by the first getRemoteInformation call that passes its session check, so later resumes
	 * of the same instance send no further requests.
	 */
	private boolean mRequestSent = false;

	/**
	 * Stores the list and mode that onCreateView passes to the adapter; once the view exists, a
	 * new call changes these fields but not the adapter until a task callback pushes data. Returns
	 * this so calls chain with setFragName.
	 */
	public FragViewAllPages setData(List<FBPage> listPages, int whichList, int noPageWarning) {
		mListPages = listPages;
		mWhichList = whichList;
		mWarningText = noPageWarning;
		return this;
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");
		
	    View v = inflater.inflate(R.layout.frag_view_all_pages, container, false);
	    
	    mRl = (RelativeLayout) v.findViewById(R.id.rlVAPage);
	    mRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// just for absorbing click event
			}
		});
	    
	    mViewPager = (ControlSwipeViewPager) v.findViewById(R.id.vpVAPage);
	    mIndicator = (CirclePageIndicator) v.findViewById(R.id.inVAPage);
	    mPb = (ProgressBar) v.findViewById(R.id.pbVAPages);
	    mActionBar = getActivity().getActionBar();
	    mTvWarning = (TextView) v.findViewById(R.id.tvVAPagesNoPageWarning);
	    
	    // set slide adapter
	    mPagerAdapter = new PagerAdapterViewAllPages(getActivity().getSupportFragmentManager());
	    // The adapter receives mListPages exactly as setData left it, which may be null, together
	    // with this fragment.
	    mPagerAdapter.setData(mListPages, mWhichList, this);
        mViewPager.setAdapter(mPagerAdapter);
        mIndicator.setViewPager(mViewPager);
        
        // A zero mMaxChosenPages is taken to mean the common record is not loaded yet. Without
        // network only a toast is shown, and nothing here retries later.
        if (mApp.getCommon().mMaxChosenPages == 0) {
        	if (Util.checkNetworkStatus() != Util.NETWORK_CONNECTED) {
        		Toast.makeText(mApp, getString(R.string.warning_no_network), Toast.LENGTH_LONG).show();
        	} else {
        		// get whole info first
            	mPb.setVisibility(View.VISIBLE);
            	Util.runAsyncTask(new MyAppEngine.GetCommonRecordTask(new MyAppEngine.GetCommonRecordTask.OnGetCommonRecordTaskComplete() {
     				@Override
     				public void onGetCommonRecordTaskComplete() {
     					Log.d(TAG, "onGetCommonRecordTaskComplete");
     					
     					// For the illustration app name, once the record arrives, every category
     					// whose mCategory is not "1" is dropped from the app's category list.
     					if (mApp.getResourceAppName() == R.string.app_name_illustration) {
     						Log.d(TAG, "onGetCommonRecordTaskComplete: remove pages not belong to illustration");
     						FragViewAllPages.this.removeUnwantedCategoryPages("1");
     					}
     					
     					mPb.setVisibility(View.GONE);
     				}
     			}));
        	}
        }
	    
	    return v;
    }
	
	@Override
    public void onStart() {
		Log.d(TAG, "onStart");
        super.onStart();
    }
	
	@Override
	public void onAttach(Activity activity) {
		Log.d(TAG, "onAttach");
		
		super.onAttach(activity);
		
		synchronized (attachingActivityLock) {
			// outer activity finishes attaching itself
			attachingActivityLock.notifyAll();
		}
		
		mApp = (BrineDexApp) BrineDexApp.getAppContext();
		mSp = PreferenceManager.getDefaultSharedPreferences(mApp);
		
		if (mET == null) mET = EasyTracker.getInstance(getActivity());
	}

	@Override
    public void onPause() {
		Log.d(TAG, "onPause");
        super.onPause();
        
        // restore org action bar title
    	if (mActionBar != null) {
    		mActionBar.setTitle(mOrgTitle);
    	}
    }
	
	@Override
	public void onStop() {
		Log.d(TAG, "onStop");
		super.onStop();
	}
	
	@Override
	public void onResume() {
		Log.d(TAG, "onResume");
		super.onResume();
		
		// save org action bar title
    	if (mActionBar != null) {
    		// The current title is saved before it is replaced so onPause can restore it;
    		// mFragName stays null if setFragName was never called.
    		mOrgTitle = (String) mActionBar.getTitle();
    		mActionBar.setTitle(mFragName);
    	}
    	
    	if (mWhichList == 0) {
    		// check if we have suggested pages
    		if (mApp.mGetSuggestedPagesTask == null || mApp.mGetSuggestedPagesTask.getStatus() == AsyncTask.Status.FINISHED) {
    			String category = "0";
    			String pkgName = mApp.getPackageName();
    			
    			// The category comes from the package name: a name containing "illustration" maps
    			// to "1", and every other name maps to "0", including one containing "girl".
    			if (pkgName.contains("illustration")) {
    				category = "1";
    			} else if (pkgName.contains("girl")) {
    				category = "0";
    			} else {
    				category = "0";
    			}
    			
    			// The task is stored on the app object and is replaced only when none exists or
    			// the last one has finished. While one is running, this fragment starts nothing
    			// and attaches no callback.
    			mApp.mGetSuggestedPagesTask = new MyAppEngine.GetSuggestedPagesTask(
    					new MyAppEngine.GetSuggestedPagesTask.OnGetSuggestedPagesTaskComplete() {
    						@Override
    						public void onGetSuggestedPagesTaskComplete() {
    							mPb.setVisibility(View.GONE);
    							// The callback adopts the app's suggested list as this fragment's
    							// list and pushes it into the adapter before refreshing the
    							// warning.
    							mListPages = mApp.getSuggestedPages();
    				    		mPagerAdapter.setData(mListPages, mWhichList, FragViewAllPages.this);
    				    		mPagerAdapter.notifyDataSetChanged();
    				    		
    				    		FragViewAllPages.this.updateNoPageWarningText();
    						}
    					},
    					category
    				);
    			
    			Util.runAsyncTask(mApp.mGetSuggestedPagesTask);
    			
    			mPb.setVisibility(View.VISIBLE);
    		}
    	} else if (mWhichList == 1) {
    		// get user's liked pages
    		Session s = Session.getActiveSession();
    		
    		// Without an open session it toasts and returns early, so the warning text is left as
    		// it was.
    		if (s == null || !s.isOpened()) {
    			Log.e(TAG, "null or not opened session");
    			Toast.makeText(mApp, "null or not opened session", Toast.LENGTH_LONG).show();
				return;
    		}
    		
    		getRemoteInformation(s);
    	} else {
    		updateNoPageWarningText();
    	}
	}
	
	private void updateNoPageWarningText() {
		// A null list hides the warning just like a non-empty one; only a non-null list of size 0
		// shows it.
		if (mListPages != null && mListPages.size() == 0) {
    		mTvWarning.setText(mWarningText);
    		mTvWarning.setVisibility(View.VISIBLE);
    	} else {
    		mTvWarning.setVisibility(View.GONE);
    	}
	}
	
	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		super.onDestroy();
	}
	
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	 @Override
	public boolean onOptionsItemSelected(MenuItem item) {
	        // Returns true for every item without acting on any of them.
	        return true;
	 }

	@Override
	public void onPageScrollStateChanged(int state) {
		if(state == ViewPager.SCROLL_STATE_IDLE){
			Log.d(TAG, "onPageScrollStateChanged idle");
        } else if(state == ViewPager.SCROLL_STATE_DRAGGING){
        	Log.d(TAG, "onPageScrollStateChanged dragging");
        } else{
        	Log.d(TAG, "onPageScrollStateChanged settling");
        }
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int pos) {
		Log.d(TAG, "onPageSelected " + pos);
	}

	public String getFragName() {
		return mFragName;
	}

	public FragViewAllPages setFragName(String name) {
		this.mFragName = name; 
		return this;
	}
	
	private void removeUnwantedCategoryPages(String category) {
		// keep only pages of the given category
		List<FBPage> listCategories = mApp.getCategories();
		// Decrementing i after a removal re-checks the element that slid into that slot. For
		// example, filtering ["0","1","0"] for "1" removes index 0, keeps "1" at the new index 0,
		// then removes the last entry, leaving ["1"].
		for (int i = 0; i < listCategories.size(); i++) {
			FBPage page = listCategories.get(i);
			if (!page.mCategory.equals(category)) {
				listCategories.remove(i--);
			}
		}
	}
	
	/**
	 * Returns at once for a null or closed session, or once mRequestSent is set. That makes a
	 * second call on the same fragment a no-op, even if the first request failed.
	 */
	private void getRemoteInformation(Session session) {
		// fetch liked pages and user info once per fragment
		if (session == null || (session != null && session.isClosed()) || mRequestSent) {
			return;
		} else {
			mRequestSent = true;
		}

		// Liked pages are fetched only when the app holds none yet and no earlier task is still
		// running; otherwise mListPages keeps what setData supplied.
		if (mApp.getLikedPages().size() == 0 && (mApp.mGetLikedPagesTask == null || mApp.mGetLikedPagesTask.getStatus() == AsyncTask.Status.FINISHED)) {
			mPb.setVisibility(View.VISIBLE);
			mApp.mGetLikedPagesTask = new GetLikedPagesTask(
					new GetLikedPagesTask.OnGetLikedPagesTaskComplete() {
						@Override
						public void onGetLikedPagesTaskComplete() {
							mPb.setVisibility(View.GONE);
							mListPages = mApp.getLikedPages();
				    		mPagerAdapter.setData(mListPages, mWhichList, FragViewAllPages.this);
				    		mPagerAdapter.notifyDataSetChanged();
				    		
				    		FragViewAllPages.this.updateNoPageWarningText();
						}
					}
				);
			Util.runAsyncTask(mApp.mGetLikedPagesTask);
		}

		// A null id or the string "0" counts as no profile loaded, so the Graph "me" request runs;
		// any other id skips it.
		if (mApp.getCurrentUser().getUserId() == null || mApp.getCurrentUser().getUserId().equals("0")) {
			Request request = Request.newMeRequest(session, 
					new Request.GraphUserCallback() {
						@Override
						public void onCompleted(GraphUser me, Response response) {
							if (response.getError() == null) {
								Log.w(TAG, "FB newMeRequest success ----------------------------");
								
								JSONObject jsonObj = me.getInnerJSONObject();
								String displayName = null;
								String fbId = null;
								String email = null;
								String gender = null;
								User user = mApp.getCurrentUser();
								// Each field is read on its own, so a missing one, such as a
								// gender or email without its permission, stays null alone. Only
								// a missing id throws.
								try {
									displayName = jsonObj.optString("name", null);
									// The reads share one try block: name is read first, and if
									// "id" is absent getString throws, so gender and email are
									// never read and stay null. The User fields below are set
									// either way.
									fbId = jsonObj.getString("id");
									gender = jsonObj.optString("gender", null);
									email = jsonObj.optString("email", null);
								} catch (JSONException e) {
									Util.SendGACaughtException(e, false);
									e.printStackTrace();
								}
								
								// The four fields are written under the User's monitor, and
								// notifyAll wakes any thread waiting on that same object after all
								// four are set.
								synchronized (user) {
									user.setUserId(fbId);
									user.setDisplayName(displayName);
									user.setGender(gender);
									user.setEmail(email);
									
									user.notifyAll();
								}
								
								// Runs only on the success path, after the User has been filled.
								mApp.initUserVoice(user);

							} else {
								// On error only a log entry is written; mRequestSent stays true,
								// so this fragment does not ask again.
								Log.e(TAG, "FB newMeRequest failed: " + response.getError().toString());
							}
						}
					}
				);

			// executeAsync returns immediately, and the callback above runs later.
			request.executeAsync();
		}
	}
}
