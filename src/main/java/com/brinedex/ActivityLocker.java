/*
 * Runs the lock screen as a ViewPager inside a DrawerLayout whose left list acts on the app's
 * current post. onCreate loads the saved user and the toggles from default SharedPreferences into
 * the shared BrineDexApp, then opens the pager on its lock-screen page. Selecting the unlock page
 * finishes the activity. Returning to the lock-screen page, or pausing, runs applyPrefs, which
 * writes back only the toggles whose dirty flags are set. Search intents reach onNewIntent and go
 * to whichever FragSelectPages is on screen. The chosen-pages callback stores the user as JSON
 * under "key_user", the key onCreate reads.
 */
package com.brinedex;

import android.app.ActionBar;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.brinedex.frag.FragSelectPages;
import com.brinedex.frag.FragViewAllPics;
import com.brinedex.model.ControlSwipeViewPager;
import com.brinedex.model.FBPage;
import com.brinedex.model.Post;
import com.brinedex.model.User;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.uservoice.uservoicesdk.UserVoice;

import java.util.List;

/**
 * The locker: an outer pager (page 0 menu, page 1 lock screen, page 2 unlock) under a left drawer
 * of actions on the current post.
 */
public class ActivityLocker extends FragmentActivity implements AdapterSelectPages.OnChosenPagesChangedListener {

	private final String TAG = "ActivityLocker";

	private BrineDexApp mApp = null;
	private SharedPreferences mSp = null;
	private DrawerLayout mDrawerLayout = null;
	private ControlSwipeViewPager mViewPager = null;
	private PagerAdapterLocker mPagerAdapter = null;
	private ListView mLvDrawer = null;
	private Menu mMenu = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		mApp = (BrineDexApp) BrineDexApp.getAppContext();
		mSp = PreferenceManager.getDefaultSharedPreferences(mApp);
		// Display metrics are stored on the app before the layout is inflated, so they are ready
		// for the views and fragments built below.
		mApp.mDisplayMetrics = Util.getDisplayDimension(this);

		// the user and the options kept in preferences
		if (mApp.getChosenPages().isEmpty()) {
			User userSaved = new Gson().fromJson(mSp.getString("key_user", ""), User.class);
			// Gson returns null when no JSON was saved; the current user is then left as it is.
			if (userSaved != null)
				mApp.setUser(userSaved);
		}
		mApp.setGetCurationPosts(mSp.getBoolean("pref_enable_curation", true));
		mApp.setUseCover(mSp.getBoolean("pref_use_cover", false));
		// The dirty flags are cleared right after loading the values, so applyPrefs writes back
		// only changes made after this point.
		mApp.mGetCurationPrefDirty = false;
		mApp.mUseCoverPrefDirty = false;
		mApp.mShowCameraIcon = mSp.getBoolean("key_show_camera_icon", false);
		// The camera flag is reset, so unlocking opens the camera only when it is set again during
		// this run.
		mApp.mLaunchCamera = false;

		setContentView(R.layout.activity_locker);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.dlActivityLocker);
		mViewPager = (ControlSwipeViewPager) findViewById(R.id.vpActivityLocker);
		mLvDrawer = (ListView) findViewById(R.id.lvActivityLockerDrawer);

		mPagerAdapter = new PagerAdapterLocker(getSupportFragmentManager());
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(mOnPageChangeListener);
		// Starting on the middle page puts the menu page one swipe to the left and the unlock page
		// one swipe to the right.
		mViewPager.setCurrentItem(PagerAdapterLocker.LOCK_SCREEN);
		// The pager's height is 0 until the first layout pass. This listener waits for a non-zero
		// height, stores it on the app, and then removes itself, so it stores the height only
		// once.
		mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (mViewPager.getHeight() > 0) {
					mApp.setLayoutHeight(mViewPager.getHeight());
					mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			}
		});

		mLvDrawer.setAdapter(new AdapterLeftDrawerLocker(this));
		mLvDrawer.setOnItemClickListener(mOnDrawerItemClickListener);
		// With the gesture preference off, the drawer is locked closed and cannot be swiped open.
		mDrawerLayout.setDrawerLockMode(mSp.getBoolean("pref_drawer_gesture", true) ?
				DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		// The action bar starts hidden; the page listener shows it only on the TOOL_BAR page.
		ActionBar ab = getActionBar();
		if (ab != null)
			ab.hide();

		// A launch by ReceiverLocker comes from a running service (or boot, which starts it and
		// sets the alarm itself); any other launch starts them.
		if (!getIntent().getBooleanExtra("from_receiver", false)) {
			startService(new Intent(this, ServiceFB.class));
			mApp.enableNextAlarm();
		}
	}

	/**
	 * A search submitted in the SearchView, typed or picked from the suggestions (which carry the
	 * page as JSON), runs for the page list shown.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String keyword = intent.getStringExtra(SearchManager.QUERY);
			String jsonPage = intent.getStringExtra(SearchManager.EXTRA_DATA_KEY);
			// A picked suggestion may carry no query text. The keyword is then the name of the
			// FBPage decoded from the suggestion's JSON. When both values are null, searchPage
			// rejects the null keyword.
			if (keyword == null && jsonPage != null)
				keyword = new Gson().fromJson(jsonPage, FBPage.class).mName;
			searchPage(keyword);
		}
	}

	@Override
	protected void onPause() {
		Log.d(TAG, "onPause");
		// Applying the preferences here saves the toggles however the user leaves the screen, not
		// only when they swipe back to the lock screen.
		applyPrefs();
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_locker, menu);
		// Kept for toggleMenuItem, which does nothing while this field is still null.
		mMenu = menu;
		SearchView sv = (SearchView) menu.findItem(R.id.action_search).getActionView();
		if (sv != null) {
			SearchManager sm = (SearchManager) getSystemService(SEARCH_SERVICE);
			// Binds the SearchView to this activity's searchable configuration. Submitted queries
			// then come back as ACTION_SEARCH intents, which onNewIntent handles.
			sv.setSearchableInfo(sm.getSearchableInfo(getComponentName()));
		}
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Shows or hides the viewers' share and external items; does nothing before the menu exists.
	 */
	public void toggleMenuItem(boolean show) {
		if (mMenu == null) {
			Log.d(TAG, "toggleMenuItem: no menu yet");
			return;
		}
		mMenu.findItem(R.id.action_share).setVisible(show);
		mMenu.findItem(R.id.action_external).setVisible(show);
	}

	public void setSwipeable(boolean flag) {
		mViewPager.setSwipeable(flag);
	}

	public void makeBGTransparent() {
		mDrawerLayout.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Shows the blurred picture under fileUri as the window background, only if it is already in
	 * the disc cache.
	 */
	public void setBgKey(String fileUri) {
		// Only an image already in the disc cache is used, so setting the background never starts
		// a download.
		if (fileUri == null
				|| DiscCacheUtil.findInCache(fileUri, mApp.getImageLoader().getDiscCache()) == null) {
			return;
		}
		mApp.getImageLoader().loadImage(fileUri, mApp.getDispImageOptions(), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage != null)
					getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), loadedImage));
			}
		});
	}

	@Override
	public void onChosenPagesChangedListener() {
		Log.d(TAG, "onChosenPagesChangedListener " + mApp.getChosenPages().size() + " chosen pages");
		// commit writes the whole current user synchronously, so a later onCreate can restore it
		// from "key_user".
		mSp.edit().putString("key_user", new Gson().toJson(mApp.getCurrentUser())).commit();
	}

	/**
	 * Keeps the toggles of page 0 in preferences and reloads what they change.
	 */
	private void applyPrefs() {
		// The fragment may be null before the pager has created it. The preference is then still
		// saved, but nothing is refreshed.
		FragViewAllPics fragVAP = mPagerAdapter.getFragVAP();
		// Each flag is cleared before the write. A second call, such as a page change followed by
		// onPause, then writes nothing again.
		if (mApp.mGetCurationPrefDirty) {
			mApp.mGetCurationPrefDirty = false;
			mSp.edit().putBoolean("pref_enable_curation", mApp.isGetCurationPosts()).commit();
			if (fragVAP != null)
				fragVAP.refreshData();
		}
		if (mApp.mUseCoverPrefDirty) {
			mApp.mUseCoverPrefDirty = false;
			mSp.edit().putBoolean("pref_use_cover", mApp.isUseCover()).commit();
		}
		// A change to the chosen pages schedules an immediate alarm once, and the flag is cleared
		// first so later calls do not repeat it.
		if (mApp.isChosenPagesDirty()) {
			mApp.setChosenPagesDirty(false);
			mApp.setAnImmediateAlarm();
		}
	}

	private void searchPage(String keyword) {
		Log.d(TAG, "searchPage " + keyword);
		List<Fragment> frags = getSupportFragmentManager().getFragments();
		FragSelectPages shown = null;
		if (frags != null) {
			// Keeps the last fragment that is both visible and marked visible to the user. Among
			// the pager's fragments, this is the page list actually on screen.
			for (Fragment f : frags) {
				if (f instanceof FragSelectPages && f.isVisible() && f.getUserVisibleHint())
					shown = (FragSelectPages) f;
			}
		}
		if (shown == null || keyword == null) {
			Log.w(TAG, "searchPage: no page list shown");
			return;
		}
		// The shown fragment is the task's callback, so it receives the search response, or null
		// on failure.
		Util.runAsyncTask(new MyAppEngine.SearchPageTask(shown, keyword));
	}

	private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int pos) {
			Log.d(TAG, "onPageSelected " + pos);
			ActionBar ab = getActionBar();
			if (ab != null) {
				if (pos == PagerAdapterLocker.TOOL_BAR)
					ab.show();
				else
					ab.hide();
			}
			// Coming back to the lock screen from the menu page saves and applies any toggles
			// changed there.
			if (pos == PagerAdapterLocker.LOCK_SCREEN) {
				applyPrefs();
			} else if (pos == PagerAdapterLocker.UNLOCK) {
				// a drag that started on the camera icon unlocks into the camera
				if (mApp.mLaunchCamera) {
					// The flag is cleared before the camera starts, so it fires once per drag. The
					// activity finishes either way.
					mApp.mLaunchCamera = false;
					startExternal(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
				}
				finish();
			}
		}
	};

	private AdapterView.OnItemClickListener mOnDrawerItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Log.d(TAG, "drawer item " + position);
			Post post = mApp.mCurrPost;
			// Drawer positions 1 to 3 act on the current post. Without a post, a warning toast is
			// shown and the drawer stays open.
			if ((position >= 1 && position <= 3) && post == null) {
				Toast.makeText(ActivityLocker.this, R.string.warning_no_post_to_shown, Toast.LENGTH_SHORT).show();
				return;
			}
			switch (position) {
			case 1: // save picture
				// insertImage returns null when it cannot store the picture. A missing bitmap also
				// yields null, and the toast reports which case happened.
				Bitmap bm = (mApp.mCurrFragPost != null) ? mApp.mCurrFragPost.getPicBitmap() : null;
				String url = (bm == null) ? null : MediaStore.Images.Media.insertImage(
						getContentResolver(), bm, post.getPageName(), post.getMessage());
				Toast.makeText(ActivityLocker.this, (url != null) ? R.string.locker_picture_saved
						: R.string.locker_picture_not_saved, Toast.LENGTH_SHORT).show();
				break;
			case 2: // open original
				// Delegates to the all-pictures fragment with item 2. Nothing happens while that
				// fragment does not exist.
				if (mPagerAdapter.getFragVAP() != null)
					mPagerAdapter.getFragVAP().onPopItemChosen(2);
				break;
			case 3: // send
				Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
						.putExtra(Intent.EXTRA_TEXT, post.getLink());
				startExternal(Intent.createChooser(send, getString(R.string.locker_drawer_item_send)));
				break;
			case 5: // settings
				mViewPager.setCurrentItem(PagerAdapterLocker.TOOL_BAR);
				break;
			case 7: // idea
				UserVoice.launchForum(ActivityLocker.this);
				break;
			case 8: // rate us
				startExternal(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				break;
			case 9: // follow us
				startExternal(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.locker_follow_us_url))));
				break;
			// Other positions, such as 0, 4 and 6, are section headers. Returning here skips
			// closeDrawers, so the drawer stays open.
			default: // headers
				return;
			}
			mDrawerLayout.closeDrawers();
		}
	};

	/**
	 * ActivityNotFoundException is thrown when no installed app handles the intent, for example a
	 * device without a market app. The exception is reported and a toast is shown instead of
	 * crashing.
	 */
	private void startExternal(Intent intent) {
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Util.SendGACaughtException(e, false);
			Toast.makeText(this, "Can not launch the link", Toast.LENGTH_SHORT).show();
		}
	}
}
