/*
 * Runs the app's launch path under Robolectric with native graphics so real pixels are drawn. The
 * splash is built first, then the main looper is pumped in 100 ms steps until the splash starts
 * another activity. That activity is then built from the captured intent and given about three
 * more seconds. show() is called once per screen: it prints every visible non-empty text in the
 * view tree and renders the decor view into a PNG.
 */
package com.brinedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinedex.illustration.ActivityIllustrationSplash;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its host would, under Robolectric: the launcher splash, then the activity it
 * starts, against the stand-ins in stubs/. Prints what each screen shows and saves a screenshot of
 * each under target/. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@BeforeClass
	public static void startStandIns() {
		StubBackends.start();
	}

	@Test
	public void start() throws Exception {
		// Registers the media store provider here, not in startStandIns, because it needs the
		// Application, which exists by the time a test method runs.
		StubBackends.mediaStore();
		Activity activity = Robolectric.buildActivity(ActivityIllustrationSplash.class).setup().get();
		show(activity, "splash");
		Intent next = null;
		// Up to 150 rounds of real sleep plus 100 ms of looper time give the splash about 15
		// seconds to start something; the sleep lets work on other threads post its results before
		// the looper runs them.
		for (int i = 0; i < 150 && next == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// Robolectric only records started activities and launches none; each call takes the
			// next recorded intent off the queue.
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		if (next == null) {
			System.out.println("The splash started nothing.");
			return;
		}
		Class<?> cls = Class.forName(next.getComponent().getClassName());
		// The activity is built with the captured intent so that its extras reach it as they would
		// on a device.
		activity = (Activity) Robolectric.buildActivity(cls.asSubclass(Activity.class), next).setup().get();
		// About three seconds (30 rounds of 100 ms) for the second screen to load before it is
		// captured.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		show(activity, "locker");
	}

	private static void show(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("=== " + activity.getClass().getName() + " shows:");
		print(root);
		// Bitmap.createBitmap throws if either size is zero, so this relies on the decor view
		// having been laid out by setup().
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, and FileOutputStream fails if
		// target/ doesn't exist.
		File file = new File("target/screen-" + name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("=== screenshot: " + file.getPath());
	}

	private static void print(View view) {
		// A hidden or gone view is skipped with all its children, so only visible text is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
