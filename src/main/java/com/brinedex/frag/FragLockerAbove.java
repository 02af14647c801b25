/*
 * Shows a menu over the locker whose three page-browsing rows work only while a Facebook session
 * is open, plus two rows that toggle app settings. onCreateView builds the list adapter and a
 * UiLifecycleHelper tied to mStatusCallback, and every lifecycle method after that forwards to the
 * helper. Session changes, whether from the callback, from onResume or from the adapter once its
 * rows exist, go through onSessionStateChange. That method enables or disables the adapter's title
 * views and hides or shows the login panel. Tapping an enabled title adds a FragViewAllPages on
 * top of this layout and puts it on the back stack.
 */
package com.brinedex.frag;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.brinedex.AccessFB;
import com.brinedex.BrineDexApp;
import com.brinedex.R;
import com.brinedex.model.FBPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragLockerAbove extends Fragment {
	public static final String TAG = "FragLockerAbove";
	private BrineDexApp mApp = null;
	private SharedPreferences mSp = null;
	private ActionBar mActionBar = null;
	private RelativeLayout mRl = null;
	private LinearLayout mRlLogin = null;
	private ListView mListView = null;
	private AdapterMenu mAdapter = null;
	private UiLifecycleHelper uiHelper = null;
	private LoginButton mFbLoginButton = null;
	
	private Button mButtonClearCache = null;
	private Button mButtonLogout = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");
		mApp = (BrineDexApp)BrineDexApp.getAppContext();
		mSp = PreferenceManager.getDefaultSharedPreferences(mApp);
		mActionBar = getActivity().getActionBar();
		
		final View v = inflater.inflate(R.layout.frag_locker_above, container, false);
		mRl = (RelativeLayout)v.findViewById(R.id.rlLockerAbove);
		mRlLogin = (LinearLayout)v.findViewById(R.id.llLockerAboveLogin);
		// adjust login button location
		int actionBarHeight = 0;  // 以下两行用来获取android:attr/actionBarSize的值
	    TypedValue tv = new TypedValue();
	    if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
	        //convert to pixels
	        actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
	    }	
	    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mRlLogin.getLayoutParams();
	    // The login panel's top margin is the theme's action bar height in pixels plus 60, so a
	    // 48-pixel bar gives 108; if the attribute does not resolve, the margin is just 60.
	    params.topMargin = actionBarHeight+60;
	    mRlLogin.setLayoutParams(params);
		
	    mListView = (ListView)v.findViewById(R.id.lvLockerAbove);
		mAdapter = new AdapterMenu(mApp);
		mListView.setAdapter(mAdapter);
		
		// init FB status callback
		uiHelper = new UiLifecycleHelper(getActivity(), mStatusCallback);
		// uiHelper is created here, and onResume, onPause, onSaveInstanceState and
		// onActivityResult all call it without a null check, so onCreateView must run before them.
		uiHelper.onCreate(savedInstanceState);
		
		mFbLoginButton = (LoginButton)v.findViewById(R.id.btnLockerAboveLogin);
		// These read permissions are requested when the user logs in through this button.
		mFbLoginButton.setReadPermissions(Arrays.asList("basic_info", "user_likes", "email"));
		
		return v;
	}
	
	@Override
	public void onResume() {
		Log.d(TAG, "onResume");
		super.onResume();
		uiHelper.onResume();
		
		if (mActionBar!=null) 
			mActionBar.setTitle(mApp.getString(R.string.app_last_name));
		
		// On each resume the state of an already opened or closed session is applied again, so the
		// menu and the login panel match it; other states are left to the status callback.
		Session session = Session.getActiveSession();
		if (session != null && (session.isOpened() || session.isClosed())) {
			onSessionStateChange(session, session.getState(), null);
		}
	}
	
	@Override
	public void onPause() {
		Log.d(TAG, "onPause");
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		super.onDestroy();
		uiHelper.onDestroy();
		uiHelper = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Login results come back through this activity result and are handed to the Facebook
		// helper so the session can update; the dialog callback only logs.
		uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
			@Override
			public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
				Log.e(TAG, String.format("Error: %s", error.toString()));
			}

			@Override
			public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
				Log.d(TAG, "onComplete");
			}
		});
	}
	
	/**********************************************************************
	 *  private classes and methods
	 **********************************************************************/
	private Session.StatusCallback mStatusCallback = new Session.StatusCallback() {		
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			// A failed transition is logged and dropped, so the menu and the login panel keep
			// their current state.
			if (exception != null) {
				Log.e(TAG, exception.getMessage());	
				return;
			}
			
			onSessionStateChange(session, state, exception);
		}
	};

	// Facebook login status changed
	private void onSessionStateChange(Session session, SessionState state, Exception exception){
		Log.w(TAG, "state " + state.name());
	    // setItemsEnabled does nothing but log while the adapter has not stored its first title
	    // view, which is why the adapter applies the session state again itself once its rows are
	    // built.
	    if (state.isOpened()) {
	    	Log.w(TAG, "FB status cb: "+session.toString());	
	    	mAdapter.setItemsEnabled(true);
	    	mRlLogin.setVisibility(View.GONE);
	    } else if (state.isClosed()){
	    	Log.w(TAG, "FB status cb: session closed");
	    	mAdapter.setItemsEnabled(false);
	    	mRlLogin.setVisibility(View.VISIBLE);
	    } else {
	    	Log.w(TAG, "FB status cb: "+state.toString());
	    }
	}
	
	private void resetToInitState() {
		// Clears both image caches and stores an empty string with a zero fetch time; doItSync in
		// UpdatePostCacheTask reads an empty string as an empty cached list.
		mApp.getImageLoader().clearDiscCache();
		mApp.getImageLoader().clearMemoryCache();
	    mSp.edit().putString("last_fetched_post", "")
			.putLong("key_time_last_fetch_post", 0)
			.commit();
	}
	
	private void fbLogout() {
		// Permissions are revoked and the token cleared only for an open session; in any other
		// state nothing happens.
		Session session = Session.getActiveSession();
	    if (session != null && session.isOpened()) {
	        AccessFB.revokePermissions();
	        session.closeAndClearTokenInformation();
	    }
	}
	
	public void setTransparentBg(boolean flag) {
		// mRl is set only in onCreateView, so an earlier call is logged and ignored.
		if (null==mRl) {
			Log.e(TAG, "setTransparentBg: null mRl, return");
			return;
		}
		if (flag)
			mRl.setBackgroundColor(Color.TRANSPARENT);
		else 
			mRl.setBackgroundColor(BrineDexApp.LIGHT_BACKGROUND_COLOR);
	}
	
	private void createFragment(List<FBPage> listPages, String name, int category, int warningNoPage) {
		// Category is 0 for top pages, 1 for liked pages and 2 for chosen pages, as passed by
		// mOnClickListener. The fragment is added over rlLockerAbove rather than replacing it, and
		// the back stack entry named after it lets Back remove it.
		FragViewAllPages frag = new FragViewAllPages().setData(listPages, category, warningNoPage)
				.setFragName(name);
		FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.rlLockerAbove, frag, name);
        transaction.addToBackStack(name);  // mark a back stack so that pressing back click can return to summary frag
        transaction.commit();   	
	}
	
	// Drawer listview adapter
	private class AdapterMenu extends BaseAdapter {
		private final String TAG = "AdapterMenu";
		private Context mContext = null;
		private LayoutInflater mInflater = null;
		private TextView[] mTv = null;
		/**
		 * View type for each position: rows 0–2 use the menu layout and rows 3–4 use the toggle
		 * layout. getCount returning 5 and getViewTypeCount returning 2 must stay in step with
		 * this array.
		 */
		private int[] mTypes = {0,0,0,1,1};  // 3 menu items and 2 toggle items
		/**
		 * Filled from the parent's height on the first getView call where it is still
		 * non-positive.
		 */
		private double mParentHeight = -1;
		
		public AdapterMenu(Context c)  {
			super();
			mContext = c;
			mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Holds the title views of rows 0–2 as they were last inflated; setItemsEnabled and
			// mOnClickListener find each row by comparing views with these references.
			mTv = new TextView[3];
		}
		
		@Override
		public int getCount() {
			return 5;  // always 5 rows
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		// for use multiple layout xml.
		@Override
		public int getViewTypeCount() {
			return 2;
		}
		
		@Override
		public int getItemViewType(int position) {
			return mTypes[position];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (mParentHeight <= 0) {
				mParentHeight = parent.getHeight();
			}
			
			View view = null;
			if (position < 3) {
				// A new row is inflated on every call and convertView is ignored, so mTv always
				// holds the newest view for each position. Titles start gray and disabled until a
				// session is seen as open.
				view = mInflater.inflate(R.layout.item_above_menu, parent, false);
				TextView tvTitle = (TextView)view.findViewById(R.id.tvItemAbove);
				tvTitle.setClickable(false);
				tvTitle.setEnabled(false);
				tvTitle.setTextColor(Color.GRAY);

				if (position == 0) {
					mTv[0] = tvTitle;
					tvTitle.setText(R.string.drawer_item_top_100);
				}
				else if (position == 1) {
					mTv[1] = tvTitle;
					tvTitle.setText(R.string.drawer_item_your_pages);
				}
				else if (position == 2) {
					mTv[2] = tvTitle;
					tvTitle.setText(R.string.drawer_item_your_choices);
				}
				
				// Session state is applied only after all three title views exist, because
				// setItemsEnabled walks the whole mTv array.
				if (mTv[0] != null && mTv[1] != null && mTv[2] != null) {
					Session session = Session.getActiveSession();
					if (session != null && (session.isOpened() || session.isClosed())) {
						// apply the session state once all menu items exist
						onSessionStateChange(session, session.getState(), null);
					}
				}
			}
			else {
				view = mInflater.inflate(R.layout.item_above_menu_enable_curation, parent, false);
				TextView tv = (TextView)view.findViewById(R.id.tvItemAboveCuration);
				if (position == 3) {
					if (mApp.isGetCurationPosts()) {
						tv.setText(R.string.setting_enable_curation_on);
					}
					else {
						tv.setText(R.string.setting_enable_curation_off);
					}
					// Row 3 toggles curation posts and row 4 toggles the cover; each label is
					// chosen from the app's current setting.
					view.setOnClickListener(mOnCurationClickListener);
				}
				else {
					if (mApp.isUseCover()) {
						tv.setText(R.string.setting_enable_cover_on);
					}
					else {
						tv.setText(R.string.setting_enable_cover_off);
					}
					view.setOnClickListener(mOnUseCoverClickListener);	
				}
				// The label is stored in the row's tag so the toggle listeners can update it
				// without searching the view.
				view.setTag(tv);
			}

			return view;
		}
		
		private View.OnClickListener mOnClickListener = new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Matching is by identity with the stored title views; a click from any other view
				// is logged and ignored.
				if (v == mTv[0])  // Top 100
				{
					createFragment(mApp.getSuggestedPages(), 
							mApp.getString(R.string.drawer_item_top_100), 0, 
							R.string.warning_no_page_in_category);
				}
				else if (v == mTv[1])  // Your pages
				{
					mApp.getLikedPages().clear();
					mApp.getCurrentUser().setUserId("0");  // enforce to refetch liked pages
					createFragment(mApp.getLikedPages(), 
							mApp.getString(R.string.drawer_item_your_pages), 1, 
							R.string.warning_no_liked_pages_exist);
				}
				else if (v == mTv[2])  // Your choices
				{
					// The chosen pages are copied, so adding or removing entries in the fragment's
					// list does not change the app's own list.
					List<FBPage> chosenPages = new ArrayList<FBPage>();
					chosenPages.addAll(mApp.getChosenPages());
					createFragment(chosenPages, 
							mApp.getString(R.string.drawer_item_your_choices), 2, 
							R.string.warning_no_pages_chosen);
				}
				else {
					Log.e(TAG, "unexpected text view clicked");
					return;
				}
			}
		};
		
		private View.OnClickListener mOnCurationClickListener = new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				TextView tv = (TextView)v.getTag();
				// Flips the app setting and sets the label to match the new value, so the label
				// always shows the state after the click.
				if (mApp.isGetCurationPosts()) {
					tv.setText(R.string.setting_enable_curation_off);
					mApp.setGetCurationPosts(false);
				}
				else {
					tv.setText(R.string.setting_enable_curation_on);
					mApp.setGetCurationPosts(true);
				}
			}
		};
		
		private View.OnClickListener mOnUseCoverClickListener = new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				TextView tv = (TextView)v.getTag();
				if (mApp.isUseCover()) {
					tv.setText(R.string.setting_enable_cover_off);
					mApp.setUseCover(false);
				}
				else {
					tv.setText(R.string.setting_enable_cover_on);
					mApp.setUseCover(true);
				}
			}
		};

		// enable the menu items when logged in to FB, disable them when logged out
		// setItemEnabled() false -- logged out
		//				  true  -- logged in
		public void setItemsEnabled(boolean itemStatus) {
			if (mTv!=null && mTv[0]!=null) {
				// Enabling attaches the shared click listener and turns the text white. Disabling
				// makes the views non-clickable and gray but leaves the listener attached.
				for (int i=0; i<mTv.length; ++i) {
					mTv[i].setEnabled(itemStatus);
					mTv[i].setClickable(itemStatus);
					if (itemStatus) {					
						mTv[i].setOnClickListener(mOnClickListener);
						mTv[i].setTextColor(Color.WHITE);
					}
					else {
						mTv[i].setTextColor(Color.GRAY);
					}
				}
			}
			else {
				Log.e(TAG, "invalid mTv");
			}
		}
	}
}
