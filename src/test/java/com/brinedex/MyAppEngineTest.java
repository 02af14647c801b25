package com.brinedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.appspot.carnect_alpha.lockr.Lockr;
import com.appspot.carnect_alpha.lockr.model.GetUserReq;
import com.appspot.carnect_alpha.lockr.model.SearchPageResp;
import com.brinedex.asynctask.FetchPictureTask;
import com.brinedex.illustration.ActivityIllustrationSplash;
import com.brinedex.model.FBPage;
import com.brinedex.model.Post;
import com.brinedex.model.User;
import com.facebook.Session;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.gson.GsonFactory;
import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import lockrserver.LockrServer;

@RunWith(RobolectricTestRunner.class)
public class MyAppEngineTest {

	@BeforeClass
	public static void startBackends() {
		// StubBackends.start keeps a single static server and only starts it when none exists yet,
		// so later test classes reuse it; each call sets the system properties again.
		StubBackends.start();
	}

	private BrineDexApp mApp;
	private SharedPreferences mSp;
	/**
	 * An array, so the anonymous listener below can set it; JUnit makes a new test instance for
	 * every test method, so the flag starts false in each test.
	 */
	private final boolean[] mCalled = { false };
	private final MyAppEngine.GetSuggestedPagesTask.OnGetSuggestedPagesTaskComplete mSuggestedDone =
			new MyAppEngine.GetSuggestedPagesTask.OnGetSuggestedPagesTaskComplete() {
				@Override
				public void onGetSuggestedPagesTaskComplete() {
					mCalled[0] = true;
				}
			};

	@Before
	public void setUp() {
		// The cast only holds if Robolectric built the app's own Application class from the
		// manifest.
		mApp = (BrineDexApp) RuntimeEnvironment.getApplication();
		mSp = PreferenceManager.getDefaultSharedPreferences(mApp);
		// signed out, as on a fresh install, whatever an earlier test left open
		Session.setActiveSession(null);
	}

	private static void idle() throws InterruptedException {
		// The sleep lets work on other threads move forward; idle() then runs everything they have
		// posted to the main looper.
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends AsyncTask<?, ?, ?>> T run(T task) throws InterruptedException {
		Util.runAsyncTask(task);
		// Up to 200 rounds, at least 10 seconds of sleep; the assertion after the loop fails if
		// the task still hasn't finished. The task is returned so that a caller can read its
		// result with get().
		for (int i = 0; i < 200 && task.getStatus() != AsyncTask.Status.FINISHED; i++) idle();
		assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
		return task;
	}

	@Test
	public void splashFetchesEditorsPicksThenOpensLocker() throws Exception {
		Robolectric.buildActivity(ActivityIllustrationSplash.class).setup();
		Intent next = null;
		for (int i = 0; i < 200 && next == null; i++) {
			idle();
			next = shadowOf(mApp).getNextStartedActivity();
		}
		assertEquals(ActivityLocker.class.getName(), next.getComponent().getClassName());
		// Four curated posts, the stored post id and the page limit of 10 all come from the
		// editor's-picks fetch that runs before the locker is opened.
		assertEquals(4, mApp.getCuratedPosts().size());
		assertTrue(mSp.getString("last_fetched_post_curated", "").contains("1001_9001"));
		assertEquals(10, mApp.getCommon().mMaxChosenPages);
	}

	@Test
	public void alarmFillsPostCacheFromChosenPagesAndNotifies() throws Exception {
		Session session = new Session(mApp);
		Session.setActiveSession(session);
		session.open(Arrays.asList("user_likes"));
		// level 0 is skipped by the fetch: only the server's getpage makes this page count
		FBPage page = new FBPage("Harbor Sketchbook", "1001", "1", 0);
		mApp.getChosenPages().add(page);
		// Robolectric doesn't create a service on bindService, so this service's binder is
		// registered to be returned whenever the app binds to ServiceFB.
		ServiceFB service = Robolectric.buildService(ServiceFB.class).create().get();
		shadowOf(mApp).setComponentNameAndServiceForBindService(new ComponentName(mApp, ServiceFB.class),
				service.onBind(null));

		// Calls the receiver directly with the fetch action, as the scheduled alarm would deliver
		// it.
		new ReceiverLocker().onReceive(mApp, new Intent(mApp, ReceiverLocker.class).setAction("service_to_fetch_pictures"));
		// The app holds a wake lock while it fetches; once the lock is released, the fetch is
		// over.
		for (int i = 0; i < 200 && BrineDexApp.getLock().isHeld(); i++) idle();

		assertFalse(BrineDexApp.getLock().isHeld());
		// Level 3 is the value the server's getpage gives this page, which replaces the local 0.
		assertEquals(3, page.mLevel);
		String cache = mSp.getString("last_fetched_post", "");
		assertTrue(cache, cache.contains("1001_2001") && cache.contains("1001_2002"));
		assertFalse(cache.contains("1001_2005")); // older than the page's day limit
		List<Notification> notes = shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
		// The app's first notification reports that the cache update is done.
		assertEquals(mApp.getString(R.string.update_cache_done),
				notes.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void screenOffAndBootStartLockerOnlyWhenEnabled() throws Exception {
		AlarmManager alarms = (AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE);
		// the locker is on from the first launch; started twice, the service hears each screen off once
		Robolectric.buildService(ServiceFB.class).create().startCommand(0, 1).startCommand(0, 2);
		// Reaches the receivers that the service registered; idle() then runs them.
		mApp.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		Intent locker = shadowOf(mApp).getNextStartedActivity();
		assertEquals(ActivityLocker.class.getName(), locker.getComponent().getClassName());
		assertTrue(locker.getBooleanExtra("from_receiver", false));
		// A second started activity would mean the screen-off receiver was registered once per
		// startCommand.
		assertNull(shadowOf(mApp).getNextStartedActivity());

		// No alarm exists before boot, so the alarm asserted below comes from the boot receiver.
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
		mApp.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertEquals(ServiceFB.class.getName(), shadowOf(mApp).getNextStartedService().getComponent().getClassName());
		locker = shadowOf(mApp).getNextStartedActivity();
		assertEquals(ActivityLocker.class.getName(), locker.getComponent().getClassName());
		assertTrue(locker.getBooleanExtra("from_receiver", false));
		assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

		// commit() writes at once, so the receivers see the locker as disabled when the broadcasts
		// below arrive.
		mSp.edit().putBoolean("pref_enable_locker", false).commit();
		mApp.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		mApp.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertNull(shadowOf(mApp).getNextStartedActivity());
		assertNull(shadowOf(mApp).getNextStartedService());
	}

	@Test
	public void getPagesTaskUpdatesChosenPagesInPlace() throws Exception {
		FBPage page = new FBPage("Saltwater Cinema", "1003", "2", 0);
		// -2 is a value the callback never gives here, so a failed assertion shows that the
		// callback never ran.
		final int[] result = { -2 };
		run(new MyAppEngine.GetPagesTask(mApp.getCurrentUser(), new ArrayList<FBPage>(Arrays.asList(page,
				new FBPage("Not on the server", "999", "1", 1))), new MyAppEngine.GetPagesTask.OnGetPagesTaskComplete() {
					@Override
					public void onGetPagesTaskComplete(int res, List<FBPage> listPages) {
						result[0] = res;
					}
				}));
		// The page that isn't on the server doesn't turn the result into a failure, and the values
		// below are written into the same FBPage object that was passed in.
		assertEquals(1, result[0]);
		assertEquals(2, page.mLevel);
		assertEquals(5, page.mLimitPost);
		assertEquals(7, page.mLimitDay);
		assertEquals("#art", page.mKeyword);
		assertEquals(ImageView.ScaleType.FIT_XY, page.mScaleType);
		assertEquals(9100, page.mLikes);
		assertEquals(150, page.mTalking);
	}

	@Test
	public void suggestedPagesOfCategoryWithServerLists() throws Exception {
		run(new MyAppEngine.GetSuggestedPagesTask(mSuggestedDone, "1"));
		assertTrue(mCalled[0]);
		List<String> ids = new ArrayList<String>();
		for (FBPage p : mApp.getSuggestedPages()) ids.add(p.mId);
		// The page list entry comes first, then the pages of category 1 in the order the server
		// gives them.
		assertEquals(Arrays.asList("page_list_artists", "1001", "1005"), ids);
		assertEquals(2, mApp.getServerPostLists().size());
		assertEquals("https://static.example/cover/list_morning.jpg", mApp.getServerPostLists().get(0).getCoverUrl());
	}

	@Test
	public void searchPageFindsPagesByName() throws Exception {
		final SearchPageResp[] resp = { null };
		run(new MyAppEngine.SearchPageTask(new MyAppEngine.SearchPageTask.OnSearchPageTaskTaskComplete() {
			@Override
			public void onSearchPageTaskTaskComplete(SearchPageResp r) {
				resp[0] = r;
			}
		}, "kelp"));
		assertEquals(Arrays.asList("1005"), resp[0].getIds());
		assertEquals("Kelp Forest Comics", resp[0].getItems().get(0).getName());
	}

	@Test
	public void updateUserReachesServerOnlyForLoggedInUser() throws Exception {
		User user = new User().setUserId("100001").setDisplayName("Robin Sample");
		user.getChosenPages().add(new FBPage("Harbor Sketchbook", "1001", "1", 3));
		run(new MyAppEngine.UpdateUserTask(user));
		assertEquals(Arrays.asList("1001"),
				mApp.mServerApi.getuser(new GetUserReq().setUserid("100001")).execute().getUser().getChosenpage());

		run(new MyAppEngine.UpdateUserTask(new User())); // id "0": logged out
		// The server has no user "0", so the client's execute() throws an IOException, as the
		// Google API client does for an error response; the catch is the passing case.
		try {
			mApp.mServerApi.getuser(new GetUserReq().setUserid("0")).execute();
			throw new AssertionError("user 0 was sent");
		} catch (java.io.IOException expected) {
		}
	}

	@Test
	public void serverDownStillCallsBackWithEmptyResults() throws Exception {
		// Port 0 takes a free port; stopping the server at once leaves a root URL where nothing
		// listens, so each request below fails to connect.
		LockrServer down = LockrServer.start(0, new File("stubs/data/lockr.json"));
		down.stop();
		mApp.mServerApi = new Lockr.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), null)
				.setRootUrl(down.getRootUrl()).build();

		// doItSync gives an empty list rather than throwing when the server can't be reached.
		assertTrue(new MyAppEngine.GetPostsTask(null, "1").doItSync().isEmpty());
		assertFalse(mSp.contains("key_time_last_fetch_post_curated")); // cache left alone
		run(new MyAppEngine.GetSuggestedPagesTask(mSuggestedDone, "1"));
		assertTrue(mCalled[0]);
		assertTrue(mApp.getSuggestedPages().isEmpty());
		final int[] pagesRes = { 0 };
		run(new MyAppEngine.GetPagesTask(mApp.getCurrentUser(), mApp.getChosenPages(), new MyAppEngine.GetPagesTask.OnGetPagesTaskComplete() {
			@Override
			public void onGetPagesTaskComplete(int res, List<FBPage> listPages) {
				pagesRes[0] = res;
			}
		}));
		// -1 is the result GetPagesTask reports when the server call fails.
		assertEquals(-1, pagesRes[0]);
		// Starts non-null, so assertNull proves the callback ran and was handed null.
		final SearchPageResp[] resp = { new SearchPageResp() };
		run(new MyAppEngine.SearchPageTask(new MyAppEngine.SearchPageTask.OnSearchPageTaskTaskComplete() {
			@Override
			public void onSearchPageTaskTaskComplete(SearchPageResp r) {
				resp[0] = r;
			}
		}, "ink"));
		assertNull(resp[0]);
	}

	@Test
	public void fetchPictureStoresBlurredCopyWhereFragPostLooks() throws Exception {
		File png = new File(mApp.getCacheDir(), "pic.png");
		// Writes a real 64×48 PNG with the desktop JDK's ImageIO, so the loader has a file it can
		// decode.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
		String addr = "file://" + png.getPath();
		DiscCacheAware dc = mApp.getImageLoader().getDiscCache();
		dc.get(addr).getParentFile().mkdirs(); // the loader is a process-wide singleton across tests
		// The first picture doesn't exist, so only the second can be fetched, and the task result
		// is 1.
		List<Post> posts = Arrays.asList(new Post().setFbId("a").setPicUrl("file:///no/such/pic.png"),
				new Post().setFbId("b").setPicUrl(addr));

		FetchPictureTask task = run(new FetchPictureTask(posts));
		assertEquals(Integer.valueOf(1), task.get());
		assertTrue(DiscCacheUtil.findInCache("file://" + Util.genBlurredImageFileName(addr), dc) != null);
	}
}
