package com.brinedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.brinedex.asynctask.UpdatePostCacheTask;
import com.brinedex.model.Post;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h1000dp")
public class ActivityLockerTest {

	static {
		StubBackends.start();
	}

	/** Caches two photo posts the way the app's fetch does, then starts the locker. */
	private ActivityLocker startWithPosts() throws Exception {
		List<Post> posts = new ArrayList<Post>();
		for (int i = 1; i <= 2; i++) {
			posts.add(new Post().setFbId("900_" + i).setPageId("900").setPageName("Ink Page")
					.setType(1).setPicUrl("drawable://" + R.drawable.cover_a).setMessage("msg " + i)
					.setLink("https://example.org/post" + i).setCreatedTime(System.currentTimeMillis()));
		}
		new UpdatePostCacheTask(null, posts, 1).doItSync2();
		ActivityController<ActivityLocker> c = Robolectric.buildActivity(ActivityLocker.class).setup();
		final ActivityLocker a = c.get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "Ink Page".equals(text(a, R.id.tvVAPPageName));
			}
		});
		return a;
	}

	private static String text(ActivityLocker a, int id) {
		TextView tv = (TextView) a.findViewById(id);
		return tv == null ? null : tv.getText().toString();
	}

	private static void waitFor(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (cond.call())
				return;
			Thread.sleep(20);
		}
		throw new AssertionError("condition not reached");
	}

	@Test
	public void lockScreenShowsCachedPostsAndUnlockFinishes() throws Exception {
		ActivityLocker a = startWithPosts();
		assertTrue(text(a, R.id.tvVAPDateA).length() > 0);
		assertTrue(text(a, R.id.tvVAPTimeA).length() > 0);
		ViewPager outer = (ViewPager) a.findViewById(R.id.vpActivityLocker);
		assertEquals(PagerAdapterLocker.LOCK_SCREEN, outer.getCurrentItem());
		outer.setCurrentItem(PagerAdapterLocker.UNLOCK);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}
}
