/*
 * Reacts to system and app broadcasts. On screen-off it opens the locker activity when the
 * "pref_enable_locker" preference is on, and on screen-on it sends an analytics event. After boot
 * it also starts ServiceFB and arms the next alarm. The "service_to_fetch_pictures" action runs a
 * chain: it re-arms the alarm, takes the app's power lock and runs GetCommonRecordTask. When that
 * completes, it binds ServiceFB, joins the service's post listeners and asks it to fetch posts,
 * then unbinds and releases the lock when posts are done. Binding state lives in instance fields,
 * so the chain needs one receiver instance to get every callback.
 */
package com.brinedex;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.brinedex.asynctask.GetPagePostTask;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class ReceiverLocker extends BroadcastReceiver implements GetPagePostTask.OnGetPostTaskComplete,
	MyAppEngine.GetCommonRecordTask.OnGetCommonRecordTaskComplete
{
	private static final String TAG = "ReceiverLocker";
	private ServiceConnection mServiceConn = null;
	private ServiceFB mServiceFB = null;
	private boolean mIsBound = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		BrineDexApp app = (BrineDexApp) BrineDexApp.getAppContext();
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
		intent.getExtras();

		if (intent.getAction() == null) {
			Log.d(TAG, "onReceive null action");
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			Log.d(TAG, "onReceive Intent.ACTION_SCREEN_OFF");
			// Defaults to false, so the locker stays off until the preference is explicitly
			// enabled.
			if (sp.getBoolean("pref_enable_locker", false)) {
				Log.d(TAG, "onReceive start locker activity");
				Intent newIntent = new Intent(context, ActivityLocker.class);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				// The "from_receiver" extra marks launches made by this receiver; the screen-off
				// and boot paths both set it.
				newIntent.putExtra("from_receiver", true);
				context.startActivity(newIntent);
			}
			else {
				Log.d(TAG, "onReceive locker not enabled");
			}
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			Log.d(TAG, "onReceive Intent.ACTION_SCREEN_ON");
			EasyTracker et = EasyTracker.getInstance(app);
			et.send(MapBuilder.createEvent("System",
					"screen on",
					null, null).build());
		} else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			Log.d(TAG, "onReceive Intent.ACTION_BOOT_COMPLETED");
			if (sp.getBoolean("pref_enable_locker", false)) {
				Intent intentService = new Intent(context, ServiceFB.class);
				app.startService(intentService);

				Intent newIntent = new Intent(context, ActivityLocker.class);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				newIntent.putExtra("from_receiver", true);
				context.startActivity(newIntent);
				// Alarms do not survive a reboot, so the next fetch alarm is armed again here, but
				// only when the locker preference is on.
				app.enableNextAlarm();
			}
		} else if (intent.getAction().equals("service_to_fetch_pictures")) {
			Log.d(TAG, "onReceive service_to_fetch_pictures");
			// The alarm is re-armed before the network check, so a round skipped for lack of
			// network still leaves a later fetch scheduled.
			app.enableNextAlarm();
			// Any negative status counts as no network; returning here means the power lock is
			// never taken for this round.
			if (Util.checkNetworkStatus() < 0) {
				Log.w(TAG, "network not available");
				return;
			}

			Log.d(TAG, "acquire power lock and run GetCommonRecordTask");
			// The lock taken here stays held across the async task and the service binding, and is
			// released only in onGetPostTaskComplete.
			BrineDexApp.getLock().acquire();
			Util.runAsyncTask(new MyAppEngine.GetCommonRecordTask(this));
		}
	}

	private void bindServiceFB() {
		if (mIsBound == false)
		{
			Log.d(TAG, "bindServiceFB");
			BrineDexApp app = (BrineDexApp) BrineDexApp.getAppContext();
			Intent i = new Intent(app, ServiceFB.class);
			mServiceConn = new ServiceConnection() {
				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					Log.e(TAG, "onServiceConnected" + name.toString());
					mIsBound = true;
					mServiceFB = ((ServiceFB.MyBinder) service).getService();
					// Registering in a callback slot before calling fetchPosts is what routes the
					// end of the fetch to onGetPostTaskComplete, which unbinds and releases the
					// lock.
					mServiceFB.setOnGetPostTaskComplete(ReceiverLocker.this);
					Log.w(TAG, "onServiceConnected fetchPosts()");
					mServiceFB.fetchPosts();
				}

				@Override
				public void onServiceDisconnected(ComponentName name) {
					Log.d(TAG, "onServiceDisconnected" + name.toString());
					mIsBound = false;
				}
			};
			app.bindService(i, mServiceConn, Context.BIND_AUTO_CREATE);
			// Set as soon as the bind is requested rather than waiting for onServiceConnected, so
			// a second completion callback arriving before the connection does not bind twice.
			mIsBound = true;
		}
	}

	private void unbindServiceFB() {
		if (mIsBound == true)
		{
			Log.e(TAG, "unbindServiceFB mIsBound==true");
			// The listener slot is freed before unbinding, so the service stops calling back into
			// this receiver once it is no longer bound.
			mIsBound = false;

			if (mServiceFB != null) {
				Log.e(TAG, "resetOnGetPostTaskComplete");
				mServiceFB.resetOnGetPostTaskComplete(this);
				mServiceFB = null;
			}

			if (mServiceConn != null) {
				Log.d(TAG, "mServiceConn != null, unbind it");
				BrineDexApp app = (BrineDexApp) BrineDexApp.getAppContext();
				app.unbindService(mServiceConn);
				mServiceConn = null;
			}
		}
	}

	@Override
	public void onGetPostTaskProgress(Integer[] params) {
	}

	@Override
	public void onGetPostTaskComplete(int numPhotos) {
		Log.d(TAG, "onGetPostTaskComplete unbindServiceFB() and release power lock");
		unbindServiceFB();
		BrineDexApp.getLock().release();
	}

	@Override
	public void onGetCommonRecordTaskComplete() {
		Log.d(TAG, "onGetCommonRecordTaskComplete bindServiceFB()");
		bindServiceFB();
	}
}
