/*
 * Runs the post-fetching pipeline and hosts the ReceiverLocker broadcast receiver. On first start
 * it registers that receiver for screen on/off and "service_to_fetch_pictures"; bound clients get
 * the service through MyBinder. fetchPosts reloads the saved user, then GetPagePost runs
 * GetPagesTask, whose completion starts a GetPagePostTask kept on the app. That task's progress
 * and completion are passed to up to five registered listeners and shown in one replaceable
 * notification. mGettingPosts is set when a fetch starts and cleared when posts complete or a post
 * task is already running, so overlapping fetches are dropped, not queued.
 */
package com.brinedex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.facebook.Session;
import com.brinedex.asynctask.GetPagePostTask;
import com.brinedex.model.FBPage;
import com.brinedex.model.User;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

public class ServiceFB extends Service implements
        MyAppEngine.GetPagesTask.OnGetPagesTaskComplete,
        GetPagePostTask.OnGetPostTaskComplete {
    static final String TAG = "ServiceFB";
    /**
     * Static pointer to the live service, set in onCreate and cleared in onDestroy;
     * isInstanceCreated only tests it for null.
     */
    private static ServiceFB mInstance = null;
    private BrineDexApp mApp = null;
    private MyBinder mBinder = null;
    private boolean mIsBound = false;
    private Session mSession = null;
    /**
     * Five fixed listener slots allocated in onCreate, where a null entry means the slot is free.
     */
    private GetPagePostTask.OnGetPostTaskComplete mCbGetPosts[] = null;
    /**
     * Guard that makes GetPagePost return at once while a fetch is already in progress.
     */
    private boolean mGettingPosts = false;
    private BroadcastReceiver mReceiver;

    public class MyBinder extends Binder {
        ServiceFB getService() {
            return ServiceFB.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate");
        mInstance = this;
        mApp = (BrineDexApp) BrineDexApp.getAppContext();
        mCbGetPosts = new GetPagePostTask.OnGetPostTaskComplete[5];
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand: " + startId);
        super.onStartCommand(intent, flags, startId);

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction("service_to_fetch_pictures");
        // The receiver is created and registered once, on the first start command; later starts
        // leave that registration as it is.
        if (mReceiver == null) {
            Log.e(TAG, "create ReceiverLocker");
            mReceiver = new ReceiverLocker();
            Log.d(TAG, "registerReceiver");
            registerReceiver(mReceiver, filter);
        }

        // Debuggable builds put Google Analytics in dry-run mode, so events are built but not
        // sent.
        if (BrineDexApp.isDebuggable()) {
            GoogleAnalytics.getInstance(this).setDryRun(true);
        } else {
            GoogleAnalytics.getInstance(this).setDryRun(false);
        }

        // START_STICKY lets the system recreate a killed service and call this method again, which
        // registers the receiver anew on the fresh instance.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        mInstance = null;
        mBinder = null;
        // Pairs with the one-time registration in onStartCommand; after this, screen and fetch
        // broadcasts no longer reach ReceiverLocker.
        if (mReceiver != null) {
            Log.e(TAG, "unregisterReceiver");
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        Log.e(TAG, "onBind");
        mIsBound = true;
        mBinder = new MyBinder();
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e(TAG, "onUnbind");
        mIsBound = false;

        super.onUnbind(intent);
        // Returning true makes the system call onRebind rather than onBind when clients bind
        // again, and onRebind sets mIsBound back to true.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        Log.e(TAG, "onRebind");
        mIsBound = true;
        super.onRebind(intent);
    }

    public ServiceFB setSession(Session s) {
        mSession = s;
        return this;
    }

    public Session getSession() {
        return mSession;
    }

    public static boolean isInstanceCreated() {
        return mInstance != null;
    }

    public boolean isBound() {
        return mIsBound;
    }

    public void GetPagePost(User u) {
        if (mGettingPosts) {
            Log.d(TAG, "Currently getting posts, return");
            return;
        } else {
            mGettingPosts = true;
        }

         // The pages task calls back into onGetPagesTaskComplete, which launches the post task;
         // the notification below is posted at once, without waiting for either task.
         Util.runAsyncTask(new MyAppEngine.GetPagesTask(u, u.getChosenPages(), this));

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mApp);
        if (sp.getBoolean("pref_enable_notification", true)) {
            try {
                Notification.Builder mBuilder =
                        new Notification.Builder(this)
                                .setContentTitle(getString(R.string.app_last_name))
                                .setContentText(getString(R.string.action_fetch))
                                .setAutoCancel(true)
                                .setSmallIcon(R.drawable.ic_notification_logo);
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Every notification in this class uses id 1234, so the start, progress and done
                // messages replace one another instead of stacking; failures in building or
                // posting them are only printed.
                nm.notify(1234, mBuilder.getNotification());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
	public void onGetPostTaskProgress(Integer[] params) {
        // Listeners are called in slot order, before the notification is updated.
        for (int i = 0; i < mCbGetPosts.length; i++) {
            if (mCbGetPosts[i] != null) {
                Log.e("onGetPostTaskProgress", "cb slot " + i + " " + mCbGetPosts[i].toString());
                mCbGetPosts[i].onGetPostTaskProgress(params);
            }
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mApp);
        if (sp.getBoolean("pref_enable_notification", true)) {
            try {
                // params[0] is shown plus one and params[1] unchanged, so progress {2, 5} reads
                // "3/5".
                Notification.Builder mBuilder =
                        new Notification.Builder(this)
                                .setContentTitle(getString(R.string.app_last_name))
                                .setContentText(getString(R.string.action_fetch) + " " + (params[0] + 1) + "/" + params[1])
                                .setAutoCancel(true)
                                .setSmallIcon(R.drawable.ic_notification_logo);
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.notify(1234, mBuilder.getNotification());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

	@Override
	public void onGetPostTaskComplete(int numPhotos) {
        for (int i = 0; i < mCbGetPosts.length; i++) {
            if (mCbGetPosts[i] != null) {
				Log.e("onGetPostTaskComplete", "cb slot " + i + " " + mCbGetPosts[i].toString());
				mCbGetPosts[i].onGetPostTaskComplete(numPhotos);
            }
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mApp);
        if (sp.getBoolean("pref_enable_notification", true)) {
            try {
                Notification.Builder mBuilder =
                        new Notification.Builder(this)
                                .setContentTitle(getString(R.string.app_last_name))
                                .setContentText(getString(R.string.update_cache_done))
                                .setAutoCancel(true)
                                .setSmallIcon(R.drawable.ic_notification_logo);
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.notify(1234, mBuilder.getNotification());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

		// Cleared only after the listeners have run, so a listener that calls GetPagePost from
		// this callback is still turned away as a fetch in progress.
		mGettingPosts = false;
	}

	public void setOnGetPostTaskComplete(GetPagePostTask.OnGetPostTaskComplete cb)
	{
        // Takes the first free slot; when all five are taken, the listener is logged and dropped.
        // Registering the same listener twice fills two slots.
        for (int i = 0; i < mCbGetPosts.length; i++) {
            if (mCbGetPosts[i] == null) {
				Log.e("setOnGetPostTaskComplete", "cb slot " + i + " set to " + cb.toString());
				mCbGetPosts[i] = cb;
				return;
			}
        }
        Log.e("setOnGetPostTaskComplete", "cb slot full");
	}

	public void resetOnGetPostTaskComplete(GetPagePostTask.OnGetPostTaskComplete cb)
	{
        // Matches by reference and clears only the first matching slot, so a listener registered
        // twice needs two resets.
        for (int i = 0; i < mCbGetPosts.length; i++) {
            if (mCbGetPosts[i] == cb) {
				Log.e("setOnGetPostTaskComplete", "cb slot " + i + " reset");
				mCbGetPosts[i] = null;
                return;
            }
        }
        Log.e("setOnGetPostTaskComplete", "cb slot for " + cb.toString() + " not found");
	}

    @Override
    public void onGetPagesTaskComplete(int result, List<FBPage> listPages) {
        // If the app still holds an unfinished post task, no second task starts and the guard is
        // cleared. Otherwise a new GetPagePostTask with this service as its listener replaces the
        // stored one.
        if ((mApp.mRefreshPostTask != null)
           &&(mApp.mRefreshPostTask.getStatus() != AsyncTask.Status.FINISHED)) {
            mGettingPosts = false;
        }
        else {
            mApp.mRefreshPostTask = new GetPagePostTask(this);
            Util.runAsyncTask(mApp.mRefreshPostTask);
        }
    }

	public void fetchPosts()
	{
		Log.d(TAG, "fetchPictures enter ----------------");
		// This needs exactly NETWORK_CONNECTED, which is stricter than ReceiverLocker's check,
		// where only negative statuses are rejected.
		if (Util.checkNetworkStatus() != Util.NETWORK_CONNECTED)
		{
			Log.w(TAG, "network not connected");
			Log.d(TAG, "fetchPictures leave ----------------");
			return;
		}

		Log.d(TAG, "time to update group post");
		// The JSON saved under "key_user" replaces the current user only when it parses to a
		// non-null User; for an empty or missing entry Gson returns null and the loaded user is
		// kept.
		synchronized (mApp.getCurrentUser()) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mApp);
            String jsonUser = sp.getString("key_user", "");
            Gson gson = new Gson();
            User userSaved = gson.fromJson(jsonUser, User.class);
			if (userSaved != null)
				mApp.setUser(userSaved);
		}
		Log.d(TAG, "call GetGroupPost, user id == " + mApp.getCurrentUser().getUserId());
		GetPagePost(mApp.getCurrentUser());

		int hourMostlyFetch = 0;

		int n = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		try {
			// Each device gets a fixed fetch hour from the hash of its pseudo ID: a hash of -25
			// becomes 25, and 25 % 12 gives hour 1, paired with 13. Any exception falls back to
			// hours 0 and 12.
			hourMostlyFetch = Util.getUniquePsuedoID().hashCode();
			if (hourMostlyFetch < 0) hourMostlyFetch = -hourMostlyFetch;
			hourMostlyFetch %= 12;
		} catch (Exception e) {
			hourMostlyFetch = 0;
		}
		mApp.mListFetchHours[0] = hourMostlyFetch;
		mApp.mListFetchHours[1] = hourMostlyFetch+12;
		// The user update and statistics run only when fetchPosts is called during the first of
		// the two hours, and then on every call within that hour; the +12 hour is stored but not
		// checked here.
		if (n == mApp.mListFetchHours[0]) {
			Util.runAsyncTask(new MyAppEngine.UpdateUserTask(mApp.getCurrentUser()));
            sendStatistics();
		}

		Log.d(TAG, "fetchPictures leave ----------------");
	}

    private void sendStatistics() {
        Log.d(TAG, "sendStatistics to GA");
        EasyTracker et = EasyTracker.getInstance(this);
        // One event is sent per chosen page, with the page id as its label and its name in custom
        // dimension 6, followed by one event whose value is the page count.
        int n = mApp.getChosenPages().size();
        for(int i=0; i<n; i++) {
            FBPage page = mApp.getChosenPages().get(i);
            et.send(MapBuilder.createEvent("User", // Category
                    "chosen page id", // Action
                    page.mId, // Label
                    null) // Value
                    .set(Fields.customDimension(6), page.mName)
                    .build());
        }
        et.send(MapBuilder.createEvent("User", // Category
                "# of pages chosen", // Action
                null, // Label
                (long)n) // Value
                .build());
    }
}
