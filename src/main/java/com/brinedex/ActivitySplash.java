/*
 * Shows a splash screen with a blinking label and the app version, then opens ActivityLocker once
 * two things have happened: at least 1.5 seconds have passed, and the posts fetch started in
 * onResume has reported completion. A CountDownLatch of two counts joins them. FinishTask's timer
 * thread counts it down once and onGetPostsTaskComplete counts it down once, while FinishTask
 * waits on it off the main thread for at most 10 seconds. With no network the activity shows a
 * warning and finishes itself after 3 seconds, and onDestroy cancels FinishTask.
 */
package com.brinedex;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ActivitySplash extends FragmentActivity implements MyAppEngine.GetPostsTask.OnGetPostsTaskComplete {

	private final String TAG = "ActivitySplash";

	private BrineDexApp mApp = null;

	private RelativeLayout	mRl = null;
	private TextView mTvAppName = null;
	private TextView mTvAppLastName = null;
	private TextView mTvStatus = null;
	private TextView mTvBlink = null;
	private TextView mTvVersion = null;
	private boolean mFromLocker = false;

	private CountDownLatch mLatch = null;
	private Handler mHandler = null;
	private FinishTask mFinishTask = null;
	
	private class FinishTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... args) {
			// The timer runs on its own thread, so the minimum display time overlaps the wait
			// below. Posts arriving at 0.4 s still hold the splash until 1.5 s, while posts
			// arriving at 6 s open the locker at 6 s.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mLatch.countDown();
				}
			}).start();
			Log.d(TAG, "doInBackground waiting...");
			try {
				// Result codes are 0 when both counts arrived, -1 when the 10-second wait expired,
				// and -2 when the wait was interrupted. An interrupt happens when onDestroy
				// cancels the task, and a cancelled task gets onCancelled instead of
				// onPostExecute.
				if (!mLatch.await(10, TimeUnit.SECONDS)) {
					Log.d(TAG, "doInBackground wait time-out");
					return -1;
				}
			} catch (InterruptedException e) {
				Log.d(TAG, "doInBackground latch await() interruppted");
				return -2;
			}
			Log.d(TAG, "doInBackground leave wait");
			return 0;
		}

		@Override
		protected void onCancelled(Integer res) {
			Log.d(TAG, "onCancelled res==" + res);
		}
		
		@Override
		protected void onPostExecute(Integer res) {
			Log.d(TAG, "onPostExecute res==" + res);
			// Every result reaching here closes the splash; only 0 opens the locker, and only -1
			// warns about network lag.
			if (res == -1) {
				Toast.makeText(mApp, R.string.warning_network_lag, Toast.LENGTH_LONG).show();
			} else if (res == 0) {
				if (!isCancelled()) {
					Intent intent = new Intent(ActivitySplash.this, ActivityLocker.class);
					startActivity(intent);
				}
			}
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);

		mApp = (BrineDexApp) BrineDexApp.getAppContext();

		setContentView(R.layout.activity_splash);

		mRl = (RelativeLayout) findViewById(R.id.rlActivitySplash);

		mTvStatus = (TextView) findViewById(R.id.tvActivitySplashStatus);

		mTvBlink = (TextView) findViewById(R.id.tvActivitySplashProcessing);
		// Alpha goes from 0 to 1 over 500 ms and back, repeating forever, so the label blinks once
		// a second.
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(500);
		anim.setStartOffset(20);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
		mTvBlink.startAnimation(anim);

		mTvVersion = (TextView) findViewById(R.id.tvActivitySplashVersion);
		mTvVersion.setText("ver_" + mApp.getAppVersionName());

		mTvAppName = (TextView) findViewById(R.id.tvActivitySplashAppName);
		mTvAppLastName = (TextView) findViewById(R.id.tvActivitySplashAppLastName);
		if (mApp.getResourceAppName() == R.string.app_name_fl) {
			mTvAppName.setVisibility(View.INVISIBLE);
		}

		Intent intent = getIntent();
		boolean fromLocker = intent.getBooleanExtra("from_locker", false);
		if (fromLocker) {
			// A fully transparent background with the texts hidden leaves only the blinking label
			// visible over what lies beneath.
			mRl.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
			mTvAppName.setVisibility(View.INVISIBLE);
			mTvVersion.setVisibility(View.INVISIBLE);
			mTvStatus.setVisibility(View.INVISIBLE);
			mTvAppLastName.setVisibility(View.INVISIBLE);
			mFromLocker = true;
		}
		
		mHandler = new Handler();
		// Created before FinishTask starts, because its timer thread and the posts callback both
		// count this latch down.
		mLatch = new CountDownLatch(2);
		mFinishTask = new FinishTask();
		mFinishTask.execute();
	}

	@Override
	public void onGetPostsTaskComplete() {
		Log.d(TAG, "onGetPostsTaskComplete");

		mLatch.countDown();
	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume enter");
		super.onResume();

		int netStatus = Util.checkNetworkStatus();
		if (netStatus != Util.NETWORK_CONNECTED) {
			Toast.makeText(this, getString(R.string.warning_no_network), Toast.LENGTH_LONG).show();
			mTvStatus.setText(R.string.warning_no_network);
			
			if (mFromLocker) {
				Toast.makeText(this, R.string.warning_no_network, Toast.LENGTH_SHORT).show();
			}
			
			// wait a few seconds before finishing
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 3000);

			return;
		} else {

			String cat = null;
			// Category passed to the fetch is "1" for the illustration app name and "0" for every
			// other name.
			if (mApp.getResourceAppName() == R.string.app_name_illustration) {
				cat = "1";
			} else if (mApp.getResourceAppName() == R.string.app_name_girl) {
				cat = "0";
			} else {
				cat = "0";
			}
			// The activity passes itself as the completion callback, and its
			// onGetPostsTaskComplete supplies the latch's second count.
			final MyAppEngine.GetPostsTask getPostsTask = new MyAppEngine.GetPostsTask(this, cat);
			Util.runAsyncTask(getPostsTask);
		}
	}

	@Override
	public void onPause() {
		Log.w(TAG, "onPause enter");
		super.onPause();
	}

	@Override
	public void onDestroy() {
		Log.w(TAG, "onDestroy enter");
		super.onDestroy();
		// cancel(true) interrupts the waiting thread, so await throws and the task ends with -2
		// instead of holding on for the full 10 seconds.
		mFinishTask.cancel(true);
	}

	@Override
	protected void onSaveInstanceState(Bundle icicle) {
		Log.w(TAG, "onSaveInstanceState enter");
		super.onSaveInstanceState(icicle);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.w(TAG, "onActivityResult enter");
		super.onActivityResult(requestCode, resultCode, data);
	}

}
