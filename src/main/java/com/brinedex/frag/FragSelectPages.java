/*
 * Shows a list of Facebook pages in a grid through AdapterSelectPages, with a warning text when
 * the list is empty and a progress bar while a request runs. Callers configure it with setData and
 * optionally setFragName before adding it. A named fragment puts its name and the chosen-page
 * count into the action bar while resumed, and restores the earlier text when stopped. As a
 * listener for two MyAppEngine tasks, it either opens a child FragSelectPages on the back stack
 * for suggested pages, or merges search results into its own list and refreshes the grid.
 */
package com.brinedex.frag;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appspot.carnect_alpha.lockr.model.DocumentPage;
import com.appspot.carnect_alpha.lockr.model.SearchPageResp;
import com.facebook.Session;
import com.brinedex.ActivityLocker;
import com.brinedex.AdapterSelectPages;
import com.brinedex.BrineDexApp;
import com.brinedex.MyAppEngine;
import com.brinedex.R;
import com.brinedex.Util;
import com.brinedex.model.FBPage;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.List;

public class FragSelectPages extends Fragment implements MyAppEngine.GetSuggestedPagesTask.OnGetSuggestedPagesTaskComplete, MyAppEngine.SearchPageTask.OnSearchPageTaskTaskComplete {

	public final static String TAG = "FragSelectPages";

	private ActionBar mActionBar = null;
	private String mFragName = null;
	protected BrineDexApp mApp = null;
	private EasyTracker mET = null;

	private List<FBPage> mListPages = null;
	/**
	 * mWhichList and mStartRank are passed unchanged to the adapter and copied into any child
	 * fragment this one opens.
	 */
	private int mWhichList = -1;
	private int mStartRank = 0;

	private GridView mGridView = null;
	protected AdapterSelectPages mAdapter = null;

	private ProgressBar mPb = null;
	private TextView mTvWarning = null;
	/**
	 * A string resource id, where 0 means none was given. update then falls back to a default
	 * warning.
	 */
	private int mWarningText = 0;

	private String mPrevActionBarTitle = null, mPrevActionBarSubtitle = null;
	private FBPage mClickedPage = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_select_page, container, false);
		mTvWarning = (TextView) v.findViewById(R.id.tvSelectPageWarning);
		mPb = (ProgressBar) v.findViewById(R.id.pbSelectPage);

		// A null list shows no warning here; only a list that exists but is empty does.
		if (mListPages != null && mListPages.size() == 0) {
			mTvWarning.setText(mWarningText);
			mTvWarning.setVisibility(View.VISIBLE);
		}

		mActionBar = getActivity().getActionBar();

		mAdapter = new AdapterSelectPages();
		mAdapter.setData(mListPages, mWhichList, mStartRank);
		mAdapter.setFrag(this);
		mAdapter.setContext(getActivity());
		// The host activity must be an ActivityLocker, or this cast throws.
		mAdapter.setOnChosenPagesChangedListener((ActivityLocker)getActivity());

		mGridView = (GridView) v.findViewById(R.id.gvFragSelectPage);
		mGridView.setAdapter(mAdapter);
		
		Session session = Session.getActiveSession();
		// The grid is made visible only when a Facebook session is open; otherwise it keeps its
		// layout's visibility.
		if (session != null && session.isOpened())
			mGridView.setVisibility(View.VISIBLE);

		mET = EasyTracker.getInstance(getActivity());
		// The lists are compared by identity, so the screen name is set only when setData was
		// given the app's own list object. For any other list, no screen name is set here.
		if (mListPages == mApp.getSuggestedPages())
			mET.set(Fields.SCREEN_NAME, "FragSelectPages - Suggested");
		else if (mListPages == mApp.getLikedPages())
			mET.set(Fields.SCREEN_NAME, "FragSelectPages - Liked");
		else if (mListPages == mApp.getChosenPages())
			mET.set(Fields.SCREEN_NAME, "FragSelectPages - Choice");
		mET.send(MapBuilder.createAppView()
				.set(Fields.customDimension(1), mApp.getCurrentUser().getGender())
				.set(Fields.customDimension(2), mApp.getCurrentUser().getAge())
				.build());

		return v;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		
		return super.onOptionsItemSelected(item);
	}

	private final Object attachingActivityLock = new Object();
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
        // Wakes any thread waiting on this lock. mApp is assigned only after the notify.
        synchronized (attachingActivityLock) {
            attachingActivityLock.notifyAll();
        }
		mApp =  (BrineDexApp) BrineDexApp.getAppContext();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPause() {
		super.onPause();
		mClickedPage = null;
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Puts back the action bar text saved in onResume, which only named fragments save. The
		// saved fields keep their old value when the bar had no title.
		if (mFragName != null) {
			mActionBar.setTitle(mPrevActionBarTitle);
			mActionBar.setSubtitle(mPrevActionBarSubtitle);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mClickedPage = null;

		// Only named fragments change the action bar. The old title and subtitle are saved so that
		// onStop can put them back.
		if (mFragName != null) {
			if (mActionBar.getTitle() != null)
				mPrevActionBarTitle = mActionBar.getTitle().toString();
			if (mActionBar.getSubtitle() != null)
				mPrevActionBarSubtitle = mActionBar.getSubtitle().toString();

			if (mApp.getChosenPages().size() > 0) {
				// With the name Music and 3 chosen pages, the title is "Music (3 ", then the
				// picked string, then ")".
				mActionBar.setTitle(new StringBuilder().append(mFragName).append(" (").append(mApp.getChosenPages().size())
						.append(" ").append(getString(R.string.picked)).append(")").toString());
			} else {
				mActionBar.setTitle(mFragName);
			}
			mActionBar.setSubtitle(null);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Keeps the list by reference, so the search callback's additions go into the caller's list.
	 * It returns this for chaining.
	 */
	public FragSelectPages setData(List<FBPage> l, int which, int startRank, int noDataWarningText) {
		mListPages = l;
		mWhichList = which;
		mStartRank = startRank;
		mWarningText = noDataWarningText;
		return this;
	}
	
	public FragSelectPages setFragName(String name) {
		mFragName = name;
		return this;
	}
	
	public String getFragName() {
		return mFragName;
	}
	
	/**
	 * Needs onCreateView to have run, because mAdapter and mTvWarning are created there. A null or
	 * empty list shows the warning, and any other list hides it.
	 */
	public void update() {
		mAdapter.setData(mListPages, mWhichList, mStartRank);
		mAdapter.setFrag(this);
		mAdapter.notifyDataSetChanged();
		if (mListPages != null && mListPages.size() != 0) {
			mTvWarning.setVisibility(View.GONE);
		}
		else {
			try {
				// If setting the given text throws, the exception is reported and the default
				// warning is used instead.
				if (mWarningText != 0)
					mTvWarning.setText(mWarningText);
				else
					mTvWarning.setText(R.string.warning_no_pages_exist);
			} catch (Exception e) {
				Util.SendGACaughtException(e, false);
				mTvWarning.setText(R.string.warning_no_pages_exist);
			}
			mTvWarning.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onGetSuggestedPagesTaskComplete() {
		Log.d(TAG, "onGetSuggestedPagesTaskComplete");
		createFragment(mApp.getSuggestedPages());
		mPb.setVisibility(View.GONE);
	}
	
	private void createFragment(List<FBPage> listPages) {
		// A child opens only when a page was clicked and the result is non-empty; otherwise a
		// toast appears. onPause and onResume clear mClickedPage, so a result that arrives after a
		// pause shows the toast.
		if (mClickedPage != null && listPages.size() > 0) {
			FragSelectPages frag = new FragSelectPages().setData(listPages, mWhichList, mStartRank,
					R.string.warning_no_server_pages_exist).setFragName(mClickedPage.mName);

			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();

			// The clicked page's name is used as both the fragment tag and the back-stack name, so
			// Back pops this child off.
			transaction.add(R.id.rlFragSelectPage, frag, mClickedPage.mName);
			transaction.addToBackStack(mClickedPage.mName);
			transaction.commit();
		} else
			Toast.makeText(mApp, R.string.warning_no_page_in_category, Toast.LENGTH_SHORT) .show();
	}

	@Override
	public void onSearchPageTaskTaskComplete(SearchPageResp resp) {
		Log.d(TAG, "onSearchPageTaskTaskComplete resp==" + resp);
		mPb.setVisibility(View.GONE);
		if (resp == null)
		{
			Log.e(TAG, "searchpage null response!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
			Util.appendLog("query searchpage null respose!!!", null);
		}
		else if (!resp.getResp().equals("ok")) { // TODO: handle not ok resp
			Log.e(TAG, "searchpage resp != ok");
		} else {
			boolean doUpdate = false;
			List<DocumentPage> listDocs = resp.getItems();
			List<String> listIds = resp.getIds();
			if (listDocs != null) {
				for (int i = 0; i < listDocs.size(); ++i) {
					DocumentPage doc = listDocs.get(i);
					// Items and ids are paired by index, so the id list must be at least as long
					// as the item list.
					String id = listIds.get(i);
					FBPage page = new FBPage(doc.getName(), id, doc.getCategory(), FBPage.LEVEL_SUGGESTED_PAGE);
					// Pages already present by the list's equality are skipped. With 3 results of
					// which 1 is present, 2 are added and the grid is refreshed once.
					if (!mListPages.contains(page)) {
						Log.d(TAG, "add page " + page.toString());
						mListPages.add(page);
						doUpdate = true;
					} else
						Log.d(TAG, "page " + page.toString() + " already exists");
				}
			} else {
				Log.w(TAG, "searchpage returns items == null");
			}

			// update is called only if at least one new page was added.
			if (doUpdate) {
				Log.d(TAG, "update ui");
				update();
			} else
				Log.d(TAG, "not update ui");
		}
	}
}
