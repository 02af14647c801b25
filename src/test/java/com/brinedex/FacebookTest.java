/*
 * Robolectric tests of Facebook sign-in, liked-page loading, the background fetch of chosen pages'
 * posts, sharing, post parsing with keyword and count limits, and the results of Graph errors, all
 * served by StubBackends. setUp and tearDown both close and clear the token, so each test starts
 * signed out. signIn clicks a detached LoginButton. startLocker builds ActivityLocker and returns
 * its first fragment of the asked type, and it sets mLocker, which tearDown destroys. Background
 * tasks run off the main thread, so waitFor mixes real sleeps with short looper idles.
 */
package com.brinedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.brinedex.asynctask.GetPagePostTask;
import com.brinedex.frag.FragLockerAbove;
import com.brinedex.frag.FragViewAllPages;
import com.brinedex.frag.FragViewAllPics;
import com.brinedex.model.FBPage;
import com.brinedex.model.Post;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.widget.LoginButton;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Facebook sign-in and Graph jobs, against the stand-in's sample graph (stubs/data/facebook.json). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h1000dp")
public class FacebookTest {

	/**
	 * Runs once for the class, before any test builds the application's activities.
	 */
	@BeforeClass
	public static void backends() {
		StubBackends.start();
	}

	private BrineDexApp mApp;
	private ActivityController<ActivityLocker> mLocker;

	@Before
	public void setUp() {
		mApp = (BrineDexApp) BrineDexApp.getAppContext();
		// a session left over from an earlier test is signed out first
		AccessFB.closeAndClearToken();
	}

	/**
	 * The locker is torn down in lifecycle order, pause then stop then destroy, and only if a test
	 * started one.
	 */
	@After
	public void tearDown() {
		// later tests start signed out, with no session, as on a fresh install
		if (mLocker != null)
			mLocker.pause().stop().destroy();
		AccessFB.closeAndClearToken();
		Session.setActiveSession(null);
	}

	/**
	 * Returns the first matching fragment in the manager's list. It fails with an AssertionError
	 * when none of that type was added.
	 */
	private <T extends Fragment> T startLocker(Class<T> type) {
		mLocker = Robolectric.buildActivity(ActivityLocker.class).setup();
		idle();
		for (Fragment f : mLocker.get().getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return type.cast(f);
		throw new AssertionError("no " + type);
	}

	/**
	 * getChildAt counts only the rows that are laid out, so i is a visible position in the list.
	 */
	private static View row(FragLockerAbove frag, int i) {
		return ((ListView) frag.getView().findViewById(R.id.lvLockerAbove)).getChildAt(i);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/**
	 * Polls for at most 200 rounds, each a 20 ms sleep plus a 50 ms idle, and stops early once the
	 * condition holds. The final assertTrue checks the condition once more, so a condition that
	 * never turns true fails here.
	 */
	private static void waitFor(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 200 && !cond.call(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue("condition not reached", cond.call());
	}

	/** Signs in with a login button such as the locker's menu shows. */
	private void signIn() {
		// The button is never attached to a window; the click alone opens the session.
		LoginButton login = new LoginButton(mApp);
		login.setReadPermissions(Arrays.asList("basic_info", "user_likes", "email"));
		login.performClick();
	}

	@Test
	public void loginEnablesMenuAndLogoutDisablesIt() throws Exception {
		FragLockerAbove frag = startLocker(FragLockerAbove.class);
		View login = frag.getView().findViewById(R.id.btnLockerAboveLogin);
		// Row 1 stays disabled while signed out.
		assertFalse(row(frag, 1).isEnabled());
		login.performClick();
		idle();
		assertTrue(row(frag, 1).isEnabled());
		assertEquals(View.GONE, frag.getView().findViewById(R.id.llLockerAboveLogin).getVisibility());
		// the kept token reopens the session, as sharing does when none is active
		assertTrue(Session.openActiveSessionFromCache(mApp).isOpened());

		// The same button signs out, disabling row 1 again and showing the login area.
		login.performClick();
		idle();
		assertFalse(row(frag, 1).isEnabled());
		assertEquals(View.VISIBLE, frag.getView().findViewById(R.id.llLockerAboveLogin).getVisibility());
		// Signing out clears the kept token, so there is nothing left to reopen.
		assertNull(Session.openActiveSessionFromCache(mApp));
	}

	@Test
	public void yourPagesListsLikedPagesAndUser() throws Exception {
		signIn();
		FragLockerAbove menu = startLocker(FragLockerAbove.class);
		row(menu, 1).performClick();
		idle();
		final FragViewAllPages pages = (FragViewAllPages) mLocker.get().getSupportFragmentManager().findFragmentByTag(
				mApp.getString(R.string.drawer_item_your_pages));
		// Waits both for the liked-pages task to finish and for the user record to load, whose id
		// is "100001".
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return mApp.mGetLikedPagesTask.getStatus() == AsyncTask.Status.FINISHED
						&& "100001".equals(mApp.getCurrentUser().getUserId());
			}
		});
		idle();
		// The grid shows all six liked pages.
		assertEquals(6, ((GridView) pages.getView().findViewById(R.id.gvFragSelectPage)).getAdapter().getCount());
		// sorted by category: Artist, Book, Community, ...
		assertEquals("1001", mApp.getLikedPages().get(0).mId);
		assertEquals("Kelp Forest Comics", mApp.getLikedPages().get(1).mName);
		assertEquals("robin@example.com", mApp.getCurrentUser().getEmail());
	}

	/** Chooses two liked pages and runs the app's background fetch of their posts. */
	private int fetchChosenPages() throws Exception {
		signIn();
		PreferenceManager.getDefaultSharedPreferences(mApp).edit().putBoolean("pref_enable_curation", false).commit();
		mApp.getChosenPages().add(new FBPage("Harbor Sketchbook", "1001", "Artist", FBPage.LEVEL_FROM_USER_LIKED_PAGE));
		mApp.getChosenPages().add(new FBPage("Tidal Photo Club", "1002", "Community", FBPage.LEVEL_FROM_USER_LIKED_PAGE));
		// The array lets the anonymous callback write the result. MIN_VALUE marks it as not yet
		// reported, since a real result could be -1 or 0.
		final int[] result = { Integer.MIN_VALUE };
		Util.runAsyncTask(new GetPagePostTask(new GetPagePostTask.OnGetPostTaskComplete() {
			public void onGetPostTaskComplete(int res) {
				result[0] = res;
			}

			public void onGetPostTaskProgress(Integer[] progress) {
			}
		}));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return result[0] != Integer.MIN_VALUE;
			}
		});
		return result[0];
	}

	@Test
	public void backgroundFetchCachesChosenPagesPosts() throws Exception {
		int fetched = fetchChosenPages();
		// photo, link and video of each page; the status post and the 40-day-old photo are left out
		assertEquals(6, fetched);
		String cached = PreferenceManager.getDefaultSharedPreferences(mApp).getString("last_fetched_post", "");
		assertTrue(cached.contains("1001_2003") && cached.contains("1002_2008"));
		assertFalse(cached.contains("1001_2004") || cached.contains("1001_2005"));
	}

	@Test
	public void sharingAPostAsksForPublishPermissionAndAddsItToTheFeed() throws Exception {
		fetchChosenPages();
		FragViewAllPics vap = startLocker(FragViewAllPics.class);
		// the lock screen shows a fetched post
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the shown post is one of the fetched posts, whose ids start with the
				// page ids 1001 or 1002.
				return mApp.mCurrPost != null && mApp.mCurrPost.getFbId().startsWith("100");
			}
		});
		vap.sharePost();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.etDiaglogShare)).setText("Look at this");
		// Confirming the dialog posts the typed message, and the success toast is what the wait
		// below looks for.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return mApp.getString(R.string.post_share_success).equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// Publish permission is requested while sharing and stays on the session afterwards.
		assertTrue(Session.getActiveSession().getPermissions().contains("publish_stream"));
		String newest = new Request(Session.getActiveSession(), "me/feed", null, HttpMethod.GET, null).executeAndWait()
				.getGraphObject().getInnerJSONObject().getJSONArray("data").getJSONObject(0).toString();
		// The newest feed entry must carry the typed text, the app's hashtag, and an id under the
		// user 100001.
		assertTrue(newest.contains("Look at this") && newest.contains("#BrineDex") && newest.contains("100001_"));
	}

	@Test
	public void postsAreParsedAndFilteredByKeywordAndLimits() throws Exception {
		signIn();
		FBPage page = new FBPage("Harbor Sketchbook", "1001", "Artist", FBPage.LEVEL_FROM_USER_LIKED_PAGE);
		List<Post> posts = new ArrayList<Post>();
		// Three posts are returned and appended to the list.
		assertEquals(3, AccessFB.getFBPosts(page, posts));
		assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(posts.get(0).getType(), posts.get(1).getType(), posts.get(2).getType()));
		assertEquals("3001", posts.get(0).getFbObjectId());
		assertEquals(12, posts.get(0).getNumShares());
		assertEquals("https://news.example.org/harbor-sketchbook/story-2002.jpg", posts.get(1).getPicUrl());
		assertEquals("01:42", posts.get(2).getDescription());
		// The first post was created less than three hours ago (3 * 3600 * 1000 ms).
		assertTrue(System.currentTimeMillis() - posts.get(0).getCreatedTime() < 3 * 3600 * 1000L);
		posts.clear(); // a link post whose picture is a direct address
		AccessFB.getFBPosts(new FBPage("Tidal Photo Club", "1002", "Artist", FBPage.LEVEL_FROM_USER_LIKED_PAGE), posts);
		assertEquals("https://news.example.org/tidal-photo-club/story-2007.jpg", posts.get(1).getPicUrl());

		// The keyword "#art" keeps only posts 2001 and 2003.
		page.mKeyword = "#art";
		assertEquals(Arrays.asList("1001_2001", "1001_2003"), ids(page));
		page.mKeyword = null;
		// mLimitPost = 2 keeps the first two posts in order.
		page.mLimitPost = 2;
		assertEquals(Arrays.asList("1001_2001", "1001_2002"), ids(page));
		// With mLimitPost = 7 and mLimitDay = 0, the page yields 4 posts.
		page.mLimitPost = 7;
		page.mLimitDay = 0;
		assertEquals(4, ids(page).size());
	}

	/**
	 * Collects the fb ids in the order getFBPosts returned the posts.
	 */
	private static List<String> ids(FBPage page) {
		List<Post> posts = new ArrayList<Post>();
		AccessFB.getFBPosts(page, posts);
		List<String> ids = new ArrayList<String>();
		for (Post p : posts)
			ids.add(p.getFbId());
		return ids;
	}

	@Test
	public void graphErrorsLeaveResultsAlone() throws Exception {
		signIn();
		// an unknown page fails the fetch
		assertEquals(-1, AccessFB.getFBPosts(new FBPage("Gone", "9999", "Artist", 1), new ArrayList<Post>()));
		// once the app's permissions are revoked, the earlier liked list is kept
		AccessFB.revokePermissions();
		// After the revoke, the liked-pages call returns 0, and the test waits until it does.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AccessFB.getMyLikedPages(new ArrayList<FBPage>(), "en_US") == 0;
			}
		});
		List<FBPage> liked = new ArrayList<FBPage>(Arrays.asList(new FBPage("Old", "1", "Artist", 1)));
		// A list filled before the call is left unchanged when the call returns 0.
		assertEquals(0, AccessFB.getMyLikedPages(liked, "en_US"));
		assertEquals("Old", liked.get(0).mName);
		// a signed-out session fails the fetch
		AccessFB.closeAndClearToken();
		// The three-argument form returns -1 once the token has been cleared.
		assertEquals(-1, AccessFB.getFBPosts(new FBPage("Harbor Sketchbook", "1001", "Artist", 1), new ArrayList<Post>(), true));
	}
}
