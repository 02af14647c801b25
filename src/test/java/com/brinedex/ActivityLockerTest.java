/*
 * Robolectric tests that drive ActivityLocker through an ActivityController and check the lock
 * screen, the pop menu, the detail viewers, the drawer, the tool-bar menu and the tutorial. Every
 * test but the last calls start(), which seeds the post cache with two photo posts and then waits
 * until the index label ends in "/2". Start sets mApp and mController, and the helpers that touch
 * the shown post read mApp, so they are only valid after start. The main looper is paused, so time
 * advances only through idle and waitFor. waitFor also sleeps for real time so that background
 * tasks can finish.
 */
package com.brinedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedex.asynctask.UpdatePostCacheTask;
import com.brinedex.frag.FragPost;
import com.brinedex.frag.FragSelectPages;
import com.brinedex.model.Post;
import com.brinedex.model.User;
import com.facebook.Session;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uservoice.uservoicesdk.UserVoice;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The locker as the app runs it: cached posts on the lock screen, the pop menu, the viewers, the
 * drawer and page 0's menu, against the stand-ins in stubs/. The display is 600x1000 px, so a
 * touch at its centre opens the pop menu with its items straight around the finger.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h1000dp-mdpi")
public class ActivityLockerTest {

	/**
	 * Runs once for the whole class, so every test shares the same started backends.
	 */
	@BeforeClass
	public static void backends() {
		// before the Application is created (a static initializer would run after the first one)
		StubBackends.start();
	}

	/**
	 * Runs before every test, so a session opened by one test never carries into the next.
	 */
	@Before
	public void signedOut() {
		// a fresh install, whatever an earlier test left signed in
		Session.setActiveSession(null);
		StubBackends.mediaStore();
	}

	/**
	 * Set by start() and read by waitForPicture and currentPost, which therefore need start() to
	 * have run first.
	 */
	private BrineDexApp mApp;
	/**
	 * Replaced on each start(), so pause, resume, recreate and newIntent always act on the most
	 * recently started activity.
	 */
	private ActivityController<ActivityLocker> mController;

	/** Caches two photo posts of one page through the app's own cache code, then starts the locker. */
	private ActivityLocker start(Intent intent) throws Exception {
		mApp = (BrineDexApp) BrineDexApp.getAppContext();
		// Seeding is skipped once this preference holds a value, so a later start in the same test
		// reuses the cached posts.
		if (sp().getString("last_fetched_post_curated", null) == null) {
			List<Post> posts = new ArrayList<Post>();
			for (int i = 1; i <= 2; i++) {
				// The ids come out as "900_1" and "900_2", and the pop-menu test derives its page
				// link from them.
				posts.add(new Post().setFbId("900_" + i).setPageId("900").setPageName("Ink Page").setType(Post.TYPE_PHOTO)
						.setPicUrl("drawable://" + R.drawable.cover_a).setMessage("msg " + i)
						.setLink("https://example.org/post" + i).setCreatedTime(System.currentTimeMillis()));
			}
			new UpdatePostCacheTask(null, posts, 1).doItSync2();
		}
		mController = Robolectric.buildActivity(ActivityLocker.class, intent).setup();
		final ActivityLocker a = mController.get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(a, R.id.tvVAPIndex).endsWith("/2");
			}
		});
		return a;
	}

	private ActivityLocker start() throws Exception {
		return start(new Intent(RuntimeEnvironment.getApplication(), ActivityLocker.class));
	}

	private SharedPreferences sp() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(ActivityLocker a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/**
	 * Advances the paused main looper's clock by ms and runs every task that falls due in that
	 * span.
	 */
	private static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * The condition is checked after each 50 ms of looper time, so a condition that is already
	 * true still costs one idle. The loop gives up after 300 rounds, which is 15 s of looper time
	 * plus about 6 s of real sleep that lets worker threads progress.
	 */
	private void waitFor(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 300; i++) {
			idle(50);
			if (cond.call())
				return;
			Thread.sleep(20);
		}
		throw new AssertionError("condition not reached");
	}

	/** Waits until the shown post's picture has loaded. */
	private void waitForPicture() throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return mApp.mCurrFragPost.getPicBitmap() != null;
			}
		});
	}

	/**
	 * Both times are 0 and no meta state is set. Dispatching through the view lets its children
	 * and touch listeners see the event, as a real finger would.
	 */
	private static void touch(View v, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A touch on the outer pager itself: true when it takes it for paging. */
	private static boolean page(View pager, int action) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, 10, 10, 0);
		boolean handled = pager.onTouchEvent(e);
		e.recycle();
		return handled;
	}

	private View currentPost() {
		return mApp.mCurrFragPost.getView().findViewById(R.id.rlPost);
	}

	/**
	 * Each call consumes one activity from the recorded queue. The order of calls must therefore
	 * follow the order of the starts, and it yields null once the queue is empty.
	 */
	private Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Several FragSelectPages can sit in the manager at once, for example on the back stack. Only
	 * the one that is both visible and user-visible counts, and null lets waitFor keep polling.
	 */
	private FragSelectPages shownSelectPages(ActivityLocker a) {
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (f instanceof FragSelectPages && f.isVisible() && f.getUserVisibleHint())
				return (FragSelectPages) f;
		return null;
	}

	@Test
	public void lockScreenShowsCachedPostsAndUnlockFinishes() throws Exception {
		// Enables the camera icon, which the unlock drag at the end of this test starts from.
		sp().edit().putBoolean("key_show_camera_icon", true).commit();
		new FragPost().setPost(null); // no post yet: the placeholder, before any view
		// the screen pauses while the picture loads, and the picture still comes on resume
		ImageLoader.getInstance().clearMemoryCache();
		// The picture load is held back until after the activity has been paused, then released.
		// This proves that a load finishing while the activity is paused still reaches the screen
		// on resume.
		ImageLoader.getInstance().pause();
		ActivityLocker a = start();
		mController.pause();
		ImageLoader.getInstance().resume();
		mController.resume();
		waitForPicture();
		assertEquals("Ink Page", text(a, R.id.tvVAPPageName));
		assertEquals("1/2", text(a, R.id.tvVAPIndex));
		// Matches a clock label such as "07:05": two digits, a colon, two digits.
		assertTrue(text(a, R.id.tvVAPTimeA).matches("\\d\\d:\\d\\d"));
		assertTrue(text(a, R.id.tvVAPDateA).length() > 0);
		// started by the user: the service runs and the next fetch is set
		assertEquals(ServiceFB.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		assertNotNull(shadowOf((AlarmManager) a.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
		assertTrue(mApp.mDisplayMetrics.widthPixels == 600 && mApp.getLayoutHeight() > 0);

		((ViewPager) a.findViewById(R.id.vpVAP)).setCurrentItem(2);
		idle(100);
		assertEquals("2/2", text(a, R.id.tvVAPIndex));
		ViewPager outer = (ViewPager) a.findViewById(R.id.vpActivityLocker);
		assertEquals(PagerAdapterLocker.LOCK_SCREEN, outer.getCurrentItem());
		// a drag from the camera icon unlocks into the camera
		touch(a.findViewById(R.id.ivVAPPageProfile), MotionEvent.ACTION_DOWN, 5, 5);
		// The touch down on the camera icon chooses the camera as the unlock target, so moving to
		// UNLOCK finishes the activity and starts the still-image camera.
		outer.setCurrentItem(PagerAdapterLocker.UNLOCK);
		idle(100);
		assertTrue(a.isFinishing());
		assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, nextStarted().getAction());
	}

	@Test
	public void popMenuItemsActOnPostAndMenuLocksPaging() throws Exception {
		ActivityLocker a = start();
		View outer = a.findViewById(R.id.vpActivityLocker);
		Post post = mApp.mCurrPost;
		// like (up-left), hate (down), share (up), open (up-right)
		float[][] at = { { 215, 384 }, { 300, 644 }, { 300, 356 }, { 385, 384 } };
		// The menu opens around the finger at (300, 500). Like sits at (-85, -116) from it, hate
		// 144 px below, share 144 px above, and open at (+85, -116).
		for (int i = 0; i < at.length; i++) {
			if (i == 2) // sharing asks for a signed-in user
				a.findViewById(R.id.btnLockerAboveLogin).performClick();
			// A press held for 1500 ms of looper time is a long press, which opens the menu under
			// the tag "pop_menu".
			touch(currentPost(), MotionEvent.ACTION_DOWN, 300, 500);
			idle(1500);
			assertNotNull(a.getSupportFragmentManager().findFragmentByTag("pop_menu"));
			if (i == 0)
				assertFalse("menu open: no paging", page(outer, MotionEvent.ACTION_DOWN));
			// Releasing over an item's position picks that item. The release point is what
			// matters, not the path taken to it.
			touch(currentPost(), MotionEvent.ACTION_UP, at[i][0], at[i][1]);
			idle(500);
			if (i == 0) {
				assertTrue(post.isLiked());
				assertEquals(a.getString(R.string.post_liked), ShadowToast.getTextOfLatestToast());
				assertTrue("menu closed: paging again", page(outer, MotionEvent.ACTION_DOWN));
				// Ends the drag begun by the page() call above, so the pager is not left
				// mid-gesture for the next round.
				page(outer, MotionEvent.ACTION_UP);
			} else if (i == 1) {
				// Hating a liked post clears the like.
				assertTrue(post.isHated() && !post.isLiked());
			} else if (i == 2) {
				assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
				ShadowAlertDialog.getLatestAlertDialog().dismiss();
			} else {
				assertEquals("https://www.facebook.com/900/posts/" + post.getFbId().substring(4),
						nextStarted().getDataString());
			}
		}
		// the screen turns while the menu is open
		touch(currentPost(), MotionEvent.ACTION_DOWN, 300, 500);
		idle(1500);
		// Rebuilds the activity as a configuration change would, and get() then returns the new
		// instance, which must still hold the menu fragment.
		mController.recreate();
		idle(100);
		assertNotNull(mController.get().getSupportFragmentManager().findFragmentByTag("pop_menu"));
	}

	@Test
	public void tapOpensViewerWithItsActionBarItems() throws Exception {
		final ActivityLocker a = start();
		waitForPicture();
		Menu menu = shadowOf(a).getOptionsMenu();
		// The share item stays hidden until a viewer is open.
		assertFalse(menu.findItem(R.id.action_share).isVisible());
		// A down and an up at the same point with no hold in between is a tap, which opens the
		// detail viewer instead of the menu.
		touch(currentPost(), MotionEvent.ACTION_DOWN, 300, 500);
		touch(currentPost(), MotionEvent.ACTION_UP, 300, 500);
		idle(1500);
		assertEquals("FragViewPhoto", a.getSupportFragmentManager().findFragmentByTag("view_detail").getClass().getSimpleName());
		assertTrue(menu.findItem(R.id.action_share).isVisible() && menu.findItem(R.id.action_external).isVisible());
		// the activity leaves the items to the viewer
		assertTrue(shadowOf(a).clickMenuItem(R.id.action_external));
		assertEquals(mApp.mCurrPost.getLink(), nextStarted().getDataString());
		idle(500);
		// Once the viewer is gone, the activity hides both items again.
		assertFalse(menu.findItem(R.id.action_share).isVisible() || menu.findItem(R.id.action_external).isVisible());
		// a YouTube video's viewer takes its player with it when it goes
		mApp.mCurrPost.setType(Post.TYPE_VIDEO).setVideoSource("https://www.youtube.com/v/Brn0002008X");
		// The post was changed to a video, so the same tap now opens the YouTube viewer.
		touch(currentPost(), MotionEvent.ACTION_DOWN, 300, 500);
		touch(currentPost(), MotionEvent.ACTION_UP, 300, 500);
		idle(1500);
		Fragment viewer = a.getSupportFragmentManager().findFragmentByTag("view_detail");
		assertEquals("FragViewYouTube", viewer.getClass().getSimpleName());
		// The player is added as a child fragment tagged with the id that follows "/v/" in the
		// video source.
		assertTrue(viewer.getChildFragmentManager().findFragmentByTag("Brn0002008X").isAdded());
		assertTrue(shadowOf(a).clickMenuItem(R.id.action_external));
		idle(500);
		// Closing the YouTube viewer must not leave a player fragment behind in the activity's
		// manager.
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			assertFalse(f instanceof YouTubePlayerSupportFragment);
	}

	@Test
	public void drawerRowsAct() throws Exception {
		ActivityLocker a = start();
		waitForPicture();
		ListView lv = (ListView) a.findViewById(R.id.lvActivityLockerDrawer);
		ViewPager outer = (ViewPager) a.findViewById(R.id.vpActivityLocker);
		// The forum request count is taken beforehand, so the idea row can be checked as adding
		// exactly one request.
		int forum = UserVoice.getForumRequests().size();
		// Position 0 is the header: the pager stays on the lock screen and no activity is started.
		lv.performItemClick(null, 0, 0); // header
		assertEquals(PagerAdapterLocker.LOCK_SCREEN, outer.getCurrentItem());
		assertNull(nextStarted());
		lv.performItemClick(null, 1, 1); // save picture
		assertEquals(a.getString(R.string.locker_picture_saved), ShadowToast.getTextOfLatestToast());
		// The saved picture is read back from the first media row, and its width must equal the
		// shown bitmap's width.
		Bitmap saved = BitmapFactory.decodeStream(a.getContentResolver().openInputStream(
				Uri.parse("content://media/external/images/media/1")));
		assertEquals(mApp.mCurrFragPost.getPicBitmap().getWidth(), saved.getWidth());
		lv.performItemClick(null, 3, 3); // send
		// The send row starts a chooser, and the share intent travels inside it as EXTRA_INTENT.
		Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(mApp.mCurrPost.getLink(), send.getStringExtra(Intent.EXTRA_TEXT));
		lv.performItemClick(null, 7, 7); // idea
		assertEquals(forum + 1, UserVoice.getForumRequests().size());
		lv.performItemClick(null, 8, 8); // rate us
		assertEquals("market://details?id=" + a.getPackageName(), nextStarted().getDataString());
		// The settings row moves the outer pager to the tool bar and shows the action bar.
		lv.performItemClick(null, 5, 5); // settings
		idle(100);
		assertEquals(PagerAdapterLocker.TOOL_BAR, outer.getCurrentItem());
		assertTrue(a.getActionBar().isShowing());
	}

	@Test
	public void pageMenuListsPagesAndPickedPageIsKept() throws Exception {
		final ActivityLocker a = start();
		((ViewPager) a.findViewById(R.id.vpActivityLocker)).setCurrentItem(PagerAdapterLocker.TOOL_BAR);
		idle(100);
		// Signs in, which enables the rows past the first.
		a.findViewById(R.id.btnLockerAboveLogin).performClick();
		idle(100);
		final ListView menu = (ListView) a.findViewById(R.id.lvLockerAbove);
		int[] rows = { R.string.drawer_item_top_100, R.string.drawer_item_your_pages, R.string.drawer_item_your_choices };
		for (int row = 0; row < rows.length; row++) {
			// The click goes to the row's text view, the view that acts on the click.
			menu.getChildAt(row).findViewById(R.id.tvItemAbove).performClick();
			idle(100);
			// Each row opens a fragment tagged with that row's own label string.
			assertNotNull(a.getSupportFragmentManager().findFragmentByTag(a.getString(rows[row])));
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return shownSelectPages(a) != null
							&& ((GridView) shownSelectPages(a).getView().findViewById(R.id.gvFragSelectPage)).getChildCount() > 0;
				}
			});
			if (row == 0) {
				// pick the first page of Top 100: it is kept under key_user
				View cb = ((GridView) shownSelectPages(a).getView().findViewById(R.id.gvFragSelectPage))
						.getChildAt(0).findViewById(R.id.cbItemFbPage);
				cb.performClick();
				String id = ((AdapterSelectPages.ViewHolder) cb.getTag()).fbPage.mId;
				// The picked page is written into the key_user preference with its id in double
				// quotes.
				assertTrue(sp().getString("key_user", "").contains("\"" + id + "\""));
				// a search runs for the list shown
				final GridView grid = (GridView) shownSelectPages(a).getView().findViewById(R.id.gvFragSelectPage);
				final int count = grid.getAdapter().getCount();
				// A search intent delivered to the running activity adds one result, count + 1, to
				// the grid that is shown.
				mController.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "kitchen"));
				waitFor(new Callable<Boolean>() {
					public Boolean call() {
						return grid.getAdapter().getCount() == count + 1;
					}
				});
			}
			// Pops the opened list so that the next row is clicked on the menu itself.
			a.onBackPressed();
			idle(100);
		}
		// the picked page comes back with the user on the next start
		String id = mApp.getChosenPages().get(0).mId;
		// After the user is replaced, start() must restore the chosen pages from what key_user
		// kept.
		mApp.setUser(new User());
		start();
		assertEquals(id, mApp.getChosenPages().get(0).mId);
	}

	@Test
	public void editorsPicksAndCoverTogglesAreKeptAndUsed() throws Exception {
		ActivityLocker a = start();
		ViewPager outer = (ViewPager) a.findViewById(R.id.vpActivityLocker);
		outer.setCurrentItem(PagerAdapterLocker.TOOL_BAR);
		idle(100);
		ListView menu = (ListView) a.findViewById(R.id.lvLockerAbove);
		// Toggling Editor's picks off and on again reloads the posts, so the shown FragPost is
		// replaced.
		menu.getChildAt(3).performClick(); // Editor's picks off and on again: the posts are reloaded
		menu.getChildAt(3).performClick();
		// Row 4 is the start-on-cover switch, which is stored as pref_use_cover.
		menu.getChildAt(4).performClick(); // start on cover
		final FragPost shown = mApp.mCurrFragPost;
		outer.setCurrentItem(PagerAdapterLocker.LOCK_SCREEN);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return mApp.mCurrFragPost != shown && currentPost().isShown();
			}
		});
		assertTrue(sp().getBoolean("pref_use_cover", false));

		a = start();
		// The restarted locker opens on the cover, which counts as index 0 of the 2 posts.
		assertEquals("0/2", text(a, R.id.tvVAPIndex));
		outer = (ViewPager) a.findViewById(R.id.vpActivityLocker);
		outer.setCurrentItem(PagerAdapterLocker.TOOL_BAR);
		idle(100);
		((ListView) a.findViewById(R.id.lvLockerAbove)).getChildAt(3).performClick(); // Editor's picks off
		outer.setCurrentItem(PagerAdapterLocker.LOCK_SCREEN);
		final ActivityLocker b = a;
		// With Editor's picks off, the lock screen shows the warning label, and the test waits for
		// it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return b.findViewById(R.id.tvVAPWarning).getVisibility() == View.VISIBLE;
			}
		});
		assertFalse(sp().getBoolean("pref_enable_curation", true));
	}

	@Test
	public void tutorialShowsOnce() throws Exception {
		ActivityLocker a = start();
		// The first start shows the tutorial, and OK removes it.
		assertNotNull(a.getSupportFragmentManager().findFragmentByTag("tutorial locker"));
		a.findViewById(R.id.tvTutorialLockerOK).performClick();
		assertNull(a.getSupportFragmentManager().findFragmentByTag("tutorial locker"));
		// The tutorial is remembered as seen, so a second start does not show it.
		a = start();
		assertNull(a.getSupportFragmentManager().findFragmentByTag("tutorial locker"));
	}

	@Test
	public void receiverLaunchStartsNothingAndMenuTogglesAreSafeBeforeMenu() throws Exception {
		// Only create() runs, so the options menu does not exist yet, and toggleMenuItem must cope
		// with that.
		ActivityLocker a = Robolectric.buildActivity(ActivityLocker.class,
				new Intent().putExtra("from_receiver", true)).create().get();
		a.toggleMenuItem(true);
		// A launch with from_receiver starts no service, whereas the user-started launch in the
		// first test starts ServiceFB.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}
}

