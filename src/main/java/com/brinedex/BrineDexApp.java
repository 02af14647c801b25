/*
 * Application subclass that sets up process-wide state at startup and holds it for the rest of the
 * app. That state covers the app-name resource chosen from the package name, version info, the
 * Lockr server client, default preferences, the image loader with its display options, and the
 * support SDK. Other code reaches it through the static getAppContext(), which is non-null only
 * after onCreate has run, and through getters over the user, page lists and post lists. Picture
 * fetching runs on an AlarmManager broadcast to ReceiverLocker. The three scheduling methods and
 * disableAlarm all build the same PendingIntent, so each new alarm replaces the pending one and
 * cancel() removes it.
 */
package com.brinedex;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.appspot.carnect_alpha.lockr.Lockr;
import com.brinedex.asynctask.GetLikedPagesTask;
import com.brinedex.asynctask.GetPagePostTask;
import com.brinedex.frag.FragPost;
import com.brinedex.model.Common;
import com.brinedex.model.FBPage;
import com.brinedex.model.Post;
import com.brinedex.model.ServerPostList;
import com.brinedex.model.User;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.gson.GsonFactory;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.uservoice.uservoicesdk.Config;
import com.uservoice.uservoicesdk.UserVoice;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BrineDexApp extends Application {
	
    // Light and dark theme colors
	public static final int DARK_BACKGROUND_COLOR = 0xff000000;
    public static final int DARK_GRID_BACKGROUND_COLOR = 0xff000000;
    public static final int DARK_GRID_TEXT_COLOR = 0xffffffff;
    public static final int DARK_GRID_PROFILE_BORDER_COLOR = 0xffffffff;
    public static final int DARK_TEXT_COLOR = 0xffffffff;
    public static final int DARK_PROFILE_BORDER_COLOR = 0xffffffff;

    public static final int LIGHT_BACKGROUND_COLOR = 0xffe6e3de;
    public static final int LIGHT_TEXT_COLOR = 0xff303030;
    public static final int LIGHT_PROFILE_BORDER_COLOR = 0xffe6e3de;
	
	private final String TAG = "BrineDexApp";
	/**
	 * Static so getAppContext() and getLock() can reach it without an instance; it stays null
	 * until onCreate assigns it.
	 */
	private static Context mContext = null;
	private ImageLoader mImageLoader = null;
	private DisplayImageOptions mOptions = null;
	/**
	 * Cached result of isDebuggable(): -1 means not checked yet, 0 means false, 1 means true.
	 */
	private static int mDebuggable = -1;
	private User mUser = null;
	private Common mCommon = null;
	private String mAppVersionName = null;
	private int mResAppName = -1;
	/**
	 * Stays -1, and mAppVersionName stays null, if the package lookup in onCreate fails.
	 */
	private int mAppVersionCode = -1;
	
	public String mCurrCategory = null;
	private ArrayList<FBPage> mCategories = null;
	private ArrayList<FBPage> mSuggestedPages = null;

    private List<ServerPostList> mServerPostLists = null;
    private List<Post> mServerCuratedPosts = null;

	public GetPagePostTask mRefreshPostTask = null;
	public GetLikedPagesTask mGetLikedPagesTask = null;
	public MyAppEngine.GetSuggestedPagesTask mGetSuggestedPagesTask = null;
	public MyAppEngine.GetPagesTask mGetPagesTask = null;
	
	public boolean mIsNewlyInstall = false;
	public DisplayMetrics mDisplayMetrics = null;
	public Lockr mServerApi = null;

	public boolean mShowCameraIcon = false;
	public boolean mLaunchCamera = false;

	public Post mCurrPost = null;
	public FragPost mCurrFragPost = null;
	public long mLastTimeShare = 0;
	public boolean mLockerON = false;

	// the two daily fetch hours, 12 hours apart; shifted per device when scheduling
	public int[] mListFetchHours = { 0, 12 };	
	private int mLayoutHeight = -1;
	
	// User-specified options
	public boolean mGetCurationPrefDirty = false;
	/**
	 * Changed only through setGetCurationPosts, which also raises mGetCurationPrefDirty; nothing
	 * in this class clears that flag, and the same holds for mUseCover and mUseCoverPrefDirty.
	 */
	private boolean mGetCurationPosts = false;
	public boolean mUseCoverPrefDirty = false;
	private boolean mUseCover = false;

    /**
     * Volatile and created lazily inside the synchronized getLock(), so every caller gets the same
     * wake lock.
     */
    private static volatile PowerManager.WakeLock mStaticWakeLock = null;
	
	@Override
	public void onCreate() {
		super.onCreate();

		// Retrieve and cache the system's default "application context" once
		// (returns the unique instance of the subclass)
        mContext = this.getApplicationContext();
        
        // The checks run in order, so a package name containing both "illustration" and "girl"
        // gets the illustration name; any other package falls back to app_name_fl.
        String packageName = this.getPackageName();
		if (packageName.contains("illustration")) {
			this.setResourceAppName(R.string.app_name_illustration);
		} else if (packageName.contains("girl")) {
			this.setResourceAppName(R.string.app_name_girl);
		} else {
			this.setResourceAppName(R.string.app_name_fl);
		}

        try {
			// On NameNotFoundException only the stack trace is printed, and both version fields
			// keep their defaults.
			mAppVersionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
			mAppVersionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

        // Empty lists are created here so the getters never return null after onCreate; callers
        // fill these same list objects in place.
        mSuggestedPages = new ArrayList<FBPage>();
        mCategories = new ArrayList<FBPage>();
        mServerPostLists = new ArrayList<ServerPostList>();
        mServerCuratedPosts = new ArrayList<Post>();
        mUser = new User();
        
        // Turns off HTTP keep-alive for HttpURLConnection, so each request opens a fresh
        // connection.
        System.setProperty("http.keepAlive", "false");

        Lockr.Builder lockrEndpointBuilder = new Lockr.Builder(
                AndroidHttp.newCompatibleTransport(),
                new GsonFactory(),
                null
				);
        // The root URL can be overridden through the lockr.root_url system property; otherwise the
        // Lockr default is used.
        lockrEndpointBuilder.setRootUrl(System.getProperty("lockr.root_url", Lockr.DEFAULT_ROOT_URL));
        mServerApi = lockrEndpointBuilder.build();
        mCommon = new Common();
        
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Runs once per install: it stores the flag together with the default-on options, and
        // commit() writes synchronously so later readers see the values.
        if (sharedPref.getBoolean("key_not_first_launch", false) == false) {
        	Log.i(TAG, "first launch");
			SharedPreferences.Editor ed = sharedPref.edit();
			ed.putBoolean("key_not_first_launch", true)
					.putBoolean("pref_enable_locker", true)
					.putBoolean("pref_enable_notification", true)
					.putBoolean("pref_tutorial_locker", true)
					.putBoolean("pref_append_download_link", true)
					.putBoolean("pref_append_hashtag", true);
			ed.commit();
        }

		// first launch of new version
		if (sharedPref.getBoolean("key_not_first_launch_new", false) == false) {
			Log.i(TAG, "first launch -new-");
			SharedPreferences.Editor ed = sharedPref.edit();
			ed.putBoolean("key_not_first_launch_new", true)
					.putBoolean("pref_enable_locker", true)
					.putBoolean("pref_enable_curation", true)
					.putBoolean("pref_append_download_link", true)
					.putBoolean("pref_append_hashtag", true)
					.putBoolean("pref_drawer_gesture", true);
			ed.commit();
		}
		
		// The image loader runs at thread priority 3 (NORM_PRIORITY 5 minus 2) and keeps one size
		// per image in memory. It caps the disc cache at 50 MB (52,428,800 bytes) with MD5 file
		// names and serves the newest request first (LIFO).
		ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(getAppContext())
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.denyCacheImageMultipleSizesInMemory()
		.discCacheFileNameGenerator(new Md5FileNameGenerator())
		.discCacheSize(50 * 1024 * 1024)
		.tasksProcessingOrder(QueueProcessingType.LIFO);

		ImageLoaderConfiguration config = configBuilder.build();
		mImageLoader = ImageLoader.getInstance();
		mImageLoader.init(config);
		
     	// A 4x4 opaque black bitmap wrapped as a drawable is the placeholder shown while an image
     	// loads; loaded images are decoded as RGB_565, at 2 bytes per pixel instead of 4.
     	Bitmap bitmap= Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        canvas.drawARGB(255, 0, 0, 0);
        Drawable dab = new BitmapDrawable(bitmap);

        // on loading image
        mOptions = (new DisplayImageOptions.Builder())
        .showImageOnLoading(dab)
        .showImageForEmptyUri(R.drawable.ic_launcher)	// uri为空
        .showImageOnFail(R.drawable.ic_launcher)
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .considerExifParams(true)	// 图片方向进行设置
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();

        // Starts the support SDK with no user identity; calling initUserVoice again with a User
        // attaches that user's id, name and email.
        initUserVoice(null);
	}
	
	/**
	 * readonly
	 * @return Context
	 */
	public static Context getAppContext() {
	    // Returns null if called before onCreate has run.
	    return mContext;
	}
    
	public Common getCommon() {
		return mCommon;
	}
	
	public User getCurrentUser() {
		return mUser;
	}
	
	public void setUser(User u) {
		mUser = u;
	}
	
	/**
	 * These delegate to the current User, so after setUser they reflect the new user's lists and
	 * dirty flags.
	 */
	public List<FBPage> getLikedPages() {
		return mUser.getLikedPages();
	}
	
	public List<FBPage> getSuggestedPages() {
		return mSuggestedPages;
	}
	
	public List<FBPage> getCategories() {
		return mCategories;
	}

	public List<ServerPostList> getServerPostLists() {
		return mServerPostLists;
	}

	public List<Post> getCuratedPosts() {
		return mServerCuratedPosts;
	}

	public List<FBPage> getChosenPages() {
		return mUser.getChosenPages();
	}
	
	public void setLikedPagesDirty(boolean t) {
		mUser.setLikedPagesDirty(t);
	}
	
	public void setChosenPagesDirty(boolean t) {
		mUser.setChosenPagesDirty(t);
	}
	
	/**
	 * Also marks the preference dirty so other code can tell the value changed; clearing the flag
	 * is left to that code.
	 */
	public void setGetCurationPosts(boolean t) {
		mGetCurationPosts = t;
		mGetCurationPrefDirty = true;
	}
	
	public void setUseCover(boolean t) {
		mUseCover = t;
		mUseCoverPrefDirty = true;
	}
	
	public boolean isLikedPagesDirty() {
		return mUser.isLikedPagesDirty();
	}
	
	public boolean isChosenPagesDirty() {
		return mUser.isChosenPagesDirty();
	}
	
	public boolean isGetCurationPosts() {
		return mGetCurationPosts;
	}
	
	public boolean isUseCover() {
		return mUseCover;
	}
	
	public ImageLoader getImageLoader(){
		return mImageLoader;
	}

    public DisplayImageOptions getDispImageOptions() {

        return mOptions;
    }
    
    public String getAppVersionName() {
    	return mAppVersionName;
    }
    
    public int getAppVersionCode() {
    	return mAppVersionCode;
    }

    public static boolean isDebuggable() {
        // Reads FLAG_DEBUGGABLE from the application info on the first call only and caches it as
        // 1 or 0; getAppContext() must already be non-null.
        if(mDebuggable < 0) {
        	boolean debuggable = (0 != (BrineDexApp.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
            mDebuggable = debuggable ? 1 : 0;
        }
        return (mDebuggable == 0) ? false : true;
    }

	/**
	 * <p>Set an alarm for immediate.
	 * <p>Use <code>PendingIntent.FLAG_UPDATE_CURRENT</code> so that the
	 * existing PendingIntent has its extra data replaced with the new one
	 */
	public void setAnImmediateAlarm() {
		Log.i(TAG, "setAnImmediateAlarm");
		// Calendar.getInstance() is the current time, and an RTC_WAKEUP alarm whose time is not in
		// the future is delivered right away.
		Calendar cal = Calendar.getInstance();

		Intent intent = new Intent(this, ReceiverLocker.class);
		intent.setAction("service_to_fetch_pictures");
		
		// Request code 0, the same action and FLAG_UPDATE_CURRENT match the PendingIntent built in
		// the other alarm methods, so this alarm replaces any pending fetch alarm.
		PendingIntent pi = PendingIntent.getBroadcast(
				this, 
				0, 
				intent, 
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
	}
	
	/**
	 * Set an alarm for the next fetching
	 */
	public void enableNextAlarm() {
		AlarmManager am = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(this, ReceiverLocker.class);
		intent.setAction("service_to_fetch_pictures");
		
		PendingIntent pendingIntent = 
				PendingIntent.getBroadcast(
						this, 
						0, 
						intent, 
						PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar cal = Calendar.getInstance();

        // These fields are read only for the log line; the scheduling below changes cal directly.
        int mon = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        int sec = cal.get(Calendar.SECOND);

        Log.i(TAG, "enableNextAlarm: now is " + (mon + 1) + "/" + day + ", " + hour + ":" + min + ":" + sec);
        
        // Debuggable builds use short delays: 10 minutes when checkNetworkStatus() is negative,
        // else 30. Calendar is lenient, so 12:55 plus 30 becomes 13:25.
        if (isDebuggable()) {
        	if (Util.checkNetworkStatus() < 0) {
        		Log.d(TAG, "network is available, set 10 min later");
        		cal.set(Calendar.MINUTE, min + 10);
        	} else {
        		Log.d(TAG, "network is available, set 30 min later");
        		cal.set(Calendar.MINUTE, min + 30);
        	}
        } else {
            // Release builds retry one hour later when checkNetworkStatus() is negative; at 23:xx,
            // hour 24 normalises to 00:xx of the next day.
            if (Util.checkNetworkStatus() < 0) {
        		Log.w(TAG, "network not available, set 1 hour later");
        		cal.set(Calendar.HOUR_OF_DAY, hour + 1);
        	} else {
        		int hashcode = 0;
        		int h = 0;
        		int m = 0;
        		try {
            		// The hour and minute come from the pseudo ID's hash: hash 100 gives h = 4 and
            		// m = 40, so fetch hours 4 and 16 at minute 40. On any exception both stay 0,
            		// giving hours 0 and 12.
            		hashcode = Util.getUniquePsuedoID().hashCode();
        			if (hashcode < 0) {
        				hashcode = -hashcode;
        			}
        			h = hashcode % 12;
        			m = hashcode % 60;
        		} catch (Exception ignore) {
        		
        		}
        		mListFetchHours[0] = h;
        		mListFetchHours[1] = h + 12;
    			Log.d(TAG, "fetch pictures at hour " + mListFetchHours[0] + ", " + mListFetchHours[1]);
        		// Picks the first fetch hour later than now, else the first one tomorrow. At 10:xx
        		// with hours {4, 16} the alarm is 16:40 today; at 16:05 or 17:xx it is 04:40
        		// tomorrow. Seconds carry over from the current time.
        		for (int i = 0; i < mListFetchHours.length; ++i) {
        			if (mListFetchHours[i] > hour) {
                		Log.i(TAG, "hour == " + mListFetchHours[i]);
        				cal.set(Calendar.HOUR_OF_DAY, mListFetchHours[i]);
        				cal.set(Calendar.MINUTE, m);
        				break;	// stop at the first valid hour
        			} else if (i == (mListFetchHours.length - 1) && hour >= mListFetchHours[i]) {
                		Log.i(TAG, "hour==" + mListFetchHours[0]);
        				// past the last fetch hour today: schedule tomorrow at mListFetchHours[0]
        				cal.set(Calendar.DAY_OF_MONTH, day + 1);
        				cal.set(Calendar.HOUR_OF_DAY, mListFetchHours[0]);
        				cal.set(Calendar.MINUTE, m);
        				break;
        			}
        		}
        	}
        }

        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
        mon = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        min = cal.get(Calendar.MINUTE);
        sec = cal.get(Calendar.SECOND);
    	Log.i(TAG, "enableNextAlarm: next alarm is at " + (mon + 1) + "/" + day + ", " + hour + ":" + min + ":" + sec);
	}
	
	/**
	 * Enable the next alarm in the next hour
	 */
	public void delayCurrentAlarm() {
    	Log.i(TAG, "delayCurrentAlarm");
		
		AlarmManager am = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(this, ReceiverLocker.class);
		intent.setAction("service_to_fetch_pictures");
		
		PendingIntent pendingIntent = 
				PendingIntent.getBroadcast(
						this, 
						0, 
						intent, 
						PendingIntent.FLAG_UPDATE_CURRENT);
        
        // Debuggable builds simply fire one hour from now.
        if (isDebuggable()) {
        	Log.d(TAG, "Enabling Alarm " + 60 + " min later");
        	am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, pendingIntent);
        } else {
        	int hashcode = 0;
        	int h = 0;
        	try {
        		hashcode = Util.getUniquePsuedoID().hashCode();
        		if (hashcode < 0) {
        			hashcode = -hashcode;
        		}
        		// The same per-device hour as in enableNextAlarm is recomputed here and written to
        		// the shared mListFetchHours.
        		h = hashcode % 12;
        	} catch (Exception ignore) {	

        	}
        	mListFetchHours[0] = h;
        	mListFetchHours[1] = h + 12;
        	Log.d(TAG, "fetching pictures is scheduled at hour " + mListFetchHours[0] + ", " + mListFetchHours[1]);

        	// the next hour
            Calendar cal = Calendar.getInstance();
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            // With hours {4, 16}: at 15:20 the next hour 16 is a fetch hour, so the alarm is
            // 16:20. At 10:20 it is 11:00 today; at 23:20 it is 00:00 tomorrow.
            int nextHour = (hour + 1) % 24; 
            // When the next hour is itself a fetch hour, the alarm is set an hour from now.
            if (nextHour != mListFetchHours[0] && nextHour != mListFetchHours[1]) {
            	Log.i(TAG, "hour==" + nextHour);
            	// True only at hour 23, where nextHour wraps to 0.
            	if (nextHour < hour) {
            		// next day
            		cal.set(Calendar.DAY_OF_MONTH, day + 1);
            		cal.set(Calendar.HOUR_OF_DAY, nextHour);
            		cal.set(Calendar.MINUTE, 0);
            	} else {
            		cal.set(Calendar.HOUR_OF_DAY, nextHour);
            		cal.set(Calendar.MINUTE, 0);
            	}
            } else {
            	// cal.add keeps the current minutes, unlike the top-of-hour branch above.
            	cal.add(Calendar.HOUR_OF_DAY, 1);
            }

            Log.d(TAG, "current hour is " + hour);
            Log.d(TAG, "next wake alarm is at " + cal.toString());
            am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
        }
	}
	
	/*
	 * Cancel the picture fetching alarm
	 */
	public void disableAlarm() {
    	Log.i(TAG, "Canceling Alarms");
		Intent intent = new Intent(this, ReceiverLocker.class);
		intent.setAction("service_to_fetch_pictures");
		
		// This intent equals the one used when scheduling, so cancel() matches and removes the
		// pending fetch alarm.
		PendingIntent pi = PendingIntent.getBroadcast(
				this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am.cancel(pi);
	}
    
	synchronized public static PowerManager.WakeLock getLock() {
		// Needs mContext set by onCreate. The lock is reference counted, so it is freed only after
		// every acquire() has been paired with a release().
		if (mStaticWakeLock == null) {
			Log.d("BrineDexApp", "null wake lock, create a new one");
			PowerManager mgr = (PowerManager) mContext.getSystemService(
					Context.POWER_SERVICE);
			mStaticWakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, 
					"BrineDex's wake lock");
			mStaticWakeLock.setReferenceCounted(true);
		}
		return mStaticWakeLock;
	}

    public void initUserVoice(User user) {
        Config config = new Config("support-site.example");
        config.setForumId(246055);
        if (user != null) {
            config.identifyUser(user.getUserId(), user.getDisplayName(), user.getEmail());
        }
        UserVoice.init(config, this);
    }

	/**
	 * Overwrites the name resource chosen in onCreate from the package name.
	 */
	public void setResourceAppName(int resId) {
		mResAppName = resId;
	}
	
	public int getResourceAppName() {
		return mResAppName;
	}

	/**
	 * Stays -1 until a caller stores a measured height.
	 */
	public void setLayoutHeight(int h) {
		mLayoutHeight = h;
	}
	
	public int getLayoutHeight() {
		return mLayoutHeight;
	}
}
