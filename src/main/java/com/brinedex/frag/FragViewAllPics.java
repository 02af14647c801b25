/*
 * Shows a swipeable pager of cached posts, with a cover page always at index 0, and overlays head
 * and tail panels for the current post: page name, profile picture, share count, message, and a
 * clock refreshed every two seconds while resumed. onCreateView starts GetPostCacheTask to fill
 * the user and curated lists. Its completion callback merges and sorts them, puts the cover back
 * in front, refreshes the adapter and picks a starting page. Each page selection goes through
 * updateUI, and scroll-state changes time how long a post stayed on screen for analytics. A pop-up
 * menu routes like, share, open and hate actions; sharing publishes through the Facebook SDK and
 * may defer the post until onActivityResult. onStop writes both lists back with
 * UpdatePostCacheTask.
 */
package com.brinedex.frag;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.widget.FacebookDialog;
import com.brinedex.AccessFB;
import com.brinedex.ActivityLocker;
import com.brinedex.BrineDexApp;
import com.brinedex.PagerAdapterViewAllPics;
import com.brinedex.R;
import com.brinedex.Util;
import com.brinedex.asynctask.GetPostCacheTask;
import com.brinedex.asynctask.UpdatePostCacheTask;
import com.brinedex.model.ControlSwipeViewPager;
import com.brinedex.model.Post;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class FragViewAllPics extends Fragment implements
		GetPostCacheTask.OnGetPostCacheTaskComplete, ViewPager.OnPageChangeListener,
		FragMenu.PopMenuListener {

	public static final String TAG = "FragViewAllPics";
	private BrineDexApp mApp = null;
	private SharedPreferences mSp = null;
	private EasyTracker mET = null;

	/**
	 * Seeded with the current time; used only by selectPostIndex to pick a random liked post or a
	 * random non-cover index.
	 */
	private Random mRandom = new Random(System.currentTimeMillis());

	/**
	 * Pager whose swiping setSwipeable turns off while the pop-up menu is open.
	 */
	private ControlSwipeViewPager mViewPager;
	/**
	 * Gets the same list object as mListPost; remixTwoLists replaces that list and passes the new
	 * one in again through setData.
	 */
	private PagerAdapterViewAllPics mPagerAdapterVAP;
	// parent layout
	private LinearLayout mLlVAP = null;
	// on page layout
	private RelativeLayout mRlVAP = null;
	/**
	 * Shown only by doAdapterNotifyDataSetChanged when no posts are loaded; updateUI hides it
	 * again on any page.
	 */
	private TextView mTvWarning = null;
	// head-tail
	private ImageView mIvNext = null;
	private ImageView mIvPrev = null;
	/**
	 * Visible while the cache loads or a share is being published; updateUI and mGraphCallback
	 * hide it.
	 */
	private ProgressBar mPb = null;
	private TextView mTvIndex = null;
	// head
	private RelativeLayout mRlHead = null;
	/**
	 * App title block, shown only on the cover page.
	 */
	private RelativeLayout mRlAppTitle = null;
	private RelativeLayout mRlHeadInner = null;
	private ImageView mIvHeadBg = null;
	private ImageView mIvPageProfileHead = null;
	private TextView mTvPageNameHead = null;
	private TextView mTvEZTime = null;
	private LinearLayout mLlShare = null;
	private TextView mTvShare = null;
	// tail
	private RelativeLayout mRlTail = null;
	// trailer type A
	private RelativeLayout mRlSubTailA = null;
	private TextView mTvPageName = null;
	private ImageView mIvPageProfile = null;
	private TextView mTvTimeA = null;
	private TextView mTvAMPM_A = null;
	private TextView mTvDateA = null;
	// trailer type B
	private RelativeLayout mRlSubTailB = null;
	private ScrollView mSvPostMsgB = null;
	private TextView mTvPostMsgB = null;

	/**
	 * True shows the head panel and the message tail (B); false shows tail A with page name and
	 * clock. It is read from preferences in onCreateView, flipped by toggleHeadTail and written
	 * back in onPause.
	 */
	private boolean mShowHeader = false;
	/**
	 * Read in onResume; picks 24-hour text from Util or a 12-hour time with a separate AM/PM
	 * label.
	 */
	private boolean mUse24Hour = false;

	/**
	 * List the pager displays. Index 0 holds the cover Post in both places that build it, so real
	 * posts run from 1 to size-1.
	 */
	List<Post> mListPost = null;
	/**
	 * Source lists filled by GetPostCacheTask, merged into mListPost by remixTwoLists and saved by
	 * UpdatePostCacheTask in onStop.
	 */
	List<Post> mListPostUser = null;
	List<Post> mListPostCurated = null;

	/**
	 * Action bar title and subtitle seen on resume, put back in onStop after this fragment has
	 * replaced them.
	 */
	private String mPrevActionBarTitle = null;
	private String mPrevActionBarSubTitle = null;

	/**
	 * The clock runnable posts itself again after this many milliseconds.
	 */
	private final int PERIOD_UPDATE_CLOCK = 2000; // in milli secs
	private Handler mTimerHandler = null;
	/**
	 * Gates the clock runnable: once false, the runnable returns without reposting, which ends the
	 * chain until onResume posts it again.
	 */
	private boolean mIsResumed = false;

	/**
	 * Counts onPageSelected calls; reported as "slides before unlock" and reset in onStop, and
	 * also reset in onCreateView.
	 */
	private int mSlideCount = 0;
	/**
	 * From preferences: false sorts unread first and starts at index 1 when nothing is liked; true
	 * groups by page and starts at a random post.
	 */
	private boolean mPictureOrder = false;
	public Bitmap mLastBlurredBG = null;

	/**
	 * Stays -1 until the first selection; doAdapterNotifyDataSetChanged treats any out-of-range
	 * value as "pick a new starting index".
	 */
	private int mCurrIdx = -1;
	/**
	 * Null while the cover page is showing, so every post action checks it first.
	 */
	private Post mCurrPost = null;

	/**
	 * onAttach calls notifyAll on this lock, which wakes any thread waiting on it for the fragment
	 * to be attached.
	 */
	private final Object attachingActivityLock = new Object();
	private ActivityLocker mActivity = null;
	/**
	 * Time the pager last settled. Zero means no page has been selected yet, so onPageSelected
	 * sets it on the first selection.
	 */
	private long mTimeSettle = 0;
	private ActionBar mActionBar;
	/**
	 * Set through setFragName; when non-null, onResume shows it as the action bar title.
	 */
	private String mFragName = null;

	/**
	 * Shared by both profile images; a tap toggles the head and tail only when the camera-icon
	 * mode is off.
	 */
	private View.OnClickListener mToggleHeaderListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.d(TAG, "mToggleHeaderListener");
			if (!mApp.mShowCameraIcon) {
				toggleHeadTail();
			}
		}
	};

	/**
	 * Page id whose profile picture was last requested. setProfilePics skips loading when the id
	 * is unchanged, and an empty value forces the next load.
	 */
	private String mCurrPageId = "";

	/**
	 * Facebook lifecycle helper. Each fragment lifecycle callback below forwards to it; it is
	 * created in onCreateView and dropped in onDestroy.
	 */
	private UiLifecycleHelper uiHelper;

	/**
	 * Rewrites the tail-A clock and date, then reposts itself every PERIOD_UPDATE_CLOCK ms on
	 * mTimerHandler while the fragment is resumed.
	 */
	private Runnable mTimerRunnable = new Runnable() {
		@Override
		public void run() {
			if (mIsResumed == false) {
				Log.d(TAG, "mTimerRunnable: not resumed, do nothing");
				return;
			}

			Calendar now = Calendar.getInstance();
			// 12-hour form, traced: at 15:07 the label is PM, the hour becomes 15-12=3 and the
			// text reads "03:07". At 12:30 the hour is not above 12, so it shows "12:30 PM".
			if (!mUse24Hour) {
				int hour = now.get(Calendar.HOUR_OF_DAY);
				String ampm = "";
				try {
					if (hour >= 12) {
						ampm = getString(R.string.pm);
					} else {
						ampm = getString(R.string.am);
					}
				} catch (Exception e) {
					Util.SendGACaughtException(e, false);
					e.printStackTrace();
				}
				mTvAMPM_A.setText(ampm);
				if (hour > 12) {
					hour -= 12;
				}
				String time = String.format("%02d:%02d", hour,
						now.get(Calendar.MINUTE));
				mTvTimeA.setText(time);
				mTvDateA.setText(Util.getDateToday(now));
				mTvAMPM_A.setVisibility(View.VISIBLE);
			} else {
				mTvTimeA.setText(Util.getTimeNow(now));
				mTvDateA.setText(Util.getDateToday(now));
				mTvAMPM_A.setVisibility(View.INVISIBLE);
			}
			mTimerHandler.postDelayed(this, PERIOD_UPDATE_CLOCK);
		}
	};
	private boolean mShowTutorial = false;

	FragMenu mPopMenu = null;

	private final String PERMISSION_PUBLISH = "publish_stream";
	private String mMsgToPublish = null;
	private EditText mEditText = null;
	private boolean mPendingAction;

	/**
	 * Runs when a feed post finishes. It hides the progress bar, then shows a failure toast with
	 * the SDK error, or a success toast once the response carries an "id". A missing id is
	 * reported as a failure.
	 */
	private Request.Callback mGraphCallback = new Request.Callback() {
		@Override
		public void onCompleted(Response response) {
			FacebookRequestError error = response.getError();
			mPb.setVisibility(View.INVISIBLE);
			if (error != null) {
				Log.e(TAG, "mGraphCallback: " + error.getErrorMessage());
				Toast.makeText(
						mApp,
						mApp.getString(R.string.post_share_failed) + ": "
								+ error.getErrorMessage(), Toast.LENGTH_SHORT)
						.show();
			} else {
				final GraphObject go = response.getGraphObject();
				final JSONObject jso = go.getInnerJSONObject();
				String callId;
				try {
					callId = jso.getString("id");
					Log.d(TAG, "mGraphCallback: " + callId);

					Toast.makeText(mApp, mApp.getString(R.string.post_share_success),
							Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					Util.SendGACaughtException(e, false);
					Log.e(TAG, "mGraphCallback: JSON error " + e.getMessage());

					Toast.makeText(
							mApp,
							mApp.getString(R.string.post_share_failed) + ": "
									+ e.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	};

	/**
	 * Needs mActivity, mApp, mSp and mET, which onAttach sets, because findViews reads the action
	 * bar and the listeners use the tracker and preferences.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");

		mSlideCount = 0;

		View v = inflater.inflate(R.layout.frag_view_all_pics, container, false);
		findViews(v);

		// A TextView scrolls its marquee only while selected.
		mTvPageName.setSelected(true); // to support auto marquee
		// ACTION_DOWN sets the app-wide mLaunchCamera flag only in camera-icon mode, and ACTION_UP
		// always clears it. Returning false lets click and long-click handling still run.
		mIvPageProfile.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (mApp.mShowCameraIcon) {
						mApp.mLaunchCamera = true;
					}
					Log.d("OnTouchListener",
							"ACTION_DOWN mApp.mLaunchCamera =="
									+ (mApp.mLaunchCamera ? "true" : "false"));
					break;
				case MotionEvent.ACTION_UP:
					mApp.mLaunchCamera = false;
					Log.d("OnTouchListener",
							"ACTION_UP mApp.mLaunchCamera =="
									+ (mApp.mLaunchCamera ? "true" : "false"));
					break;
				default:
				}
				return false;
			}
		});
		mIvPageProfile.setOnClickListener(mToggleHeaderListener);
		mIvPageProfileHead.setOnClickListener(mToggleHeaderListener);

		mIvPageProfile.setLongClickable(true);
		// Flips camera-icon mode, logs it as an analytics event with value 1 or 0, vibrates for 25
		// ms, and stores the flag with a blocking commit on a background thread so the UI thread
		// does not wait on the disk write.
		mIvPageProfile.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {

				// toggle
				mApp.mShowCameraIcon = !mApp.mShowCameraIcon;
				mET.send(MapBuilder
						.createEvent("UI", "toggle camera", null,
								(long) (mApp.mShowCameraIcon ? 1 : 0)).build());

				Vibrator vb = (Vibrator) mApp
						.getSystemService(Context.VIBRATOR_SERVICE);
				vb.vibrate(25);

				new Thread(new Runnable() {
					@Override
					public void run() {
						Log.d("onLongClick",
								"put mApp.mShowCameraIcon == "
										+ (mApp.mShowCameraIcon ? "true"
												: "false")
										+ " into preference");
						mSp.edit()
								.putBoolean("key_show_camera_icon",
										mApp.mShowCameraIcon).commit();
						Log.d("onLongClick", "put preference done");
					}
				}).start();
				Log.d("onLongClick",
						"mApp.mShowCameraIcon == "
								+ (mApp.mShowCameraIcon ? "true" : "false"));
				// reset
				mCurrPageId = "";

				// recover profile picture
				if (mCurrPost != null) {
					// mCurrPageId was cleared just above, so setProfilePics loads again even for
					// the same page, and its listener redraws mIvPageProfile as the camera icon or
					// the picture for the new mode.
					setProfilePics(mCurrPost.getPageId(),
							mCurrPost.getPageName());
				} else {
					setProfilePics(null, null);
				}

				return true;
			}
		});

		// Until the cache task finishes, the pager has only the cover page.
		mListPost = new ArrayList<Post>();
		mListPost.add(new Post().setFbId(Post.COVER));

		mListPostUser = new ArrayList<Post>();
		mListPostCurated = new ArrayList<Post>();

		mPagerAdapterVAP = new PagerAdapterViewAllPics(
				mActivity.getSupportFragmentManager());
		mPagerAdapterVAP.setData(mListPost, mRlHead, mRlTail, this);
		mViewPager.setAdapter(mPagerAdapterVAP);
		mViewPager.setOnPageChangeListener(this);

		// Runs in the background and reports through onGetPostCacheTaskComplete; both lists are
		// passed in to be filled.
		new GetPostCacheTask(this, mListPostUser, mListPostCurated).execute();

		mET.set("&cd", "FragViewAllPics - All Pages");
		mET.send(MapBuilder.createAppView().build());

		// removeCallbacks before posting keeps a single clock chain if the runnable was already
		// queued on this handler.
		mTimerHandler = new Handler();
		mTimerHandler.removeCallbacks(mTimerRunnable);
		mTimerHandler.postDelayed(mTimerRunnable, PERIOD_UPDATE_CLOCK);

		mPb.setVisibility(View.VISIBLE);

		// The index label sits bottom-right when the header shows and top-left otherwise.
		// addRule(rule, 0) clears a rule, which is needed because the same params object is reused
		// and would otherwise keep conflicting alignments.
		mShowHeader = mSp.getBoolean("pref_vap_show_header", false);
		mPictureOrder = mSp.getBoolean("pref_picture_order", false);
		final RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mTvIndex
				.getLayoutParams();
		if (mShowHeader) {
			param.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			param.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else {
			param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		mTvIndex.setLayoutParams(param);

		// The session callback only logs state changes; publishing decisions read
		// Session.getActiveSession directly.
		uiHelper = new UiLifecycleHelper(mActivity,
				new Session.StatusCallback() {

					@Override
					public void call(Session session, SessionState state,
							Exception exception) {
						if (exception != null) {
							Log.e(TAG, exception.getMessage());
						} else {
							Log.w(TAG, "state " + state.name());
							if (state.isOpened()) {
								Log.w(TAG,
										"FB status cb: " + session.toString());
							} else if (state.isClosed()) {
								Log.w(TAG, "FB status cb: session closed");
							} else {
								Log.w(TAG, "FB status cb: " + state.toString());
							}
						}
					}
				});
		uiHelper.onCreate(savedInstanceState);

		return v;
	}

	@Override
	public void onStart() {
		Log.d(TAG, "onStart mListPost size==" + mListPost.size()
				+ ", adapter getcount==" + mPagerAdapterVAP.getCount());
		super.onStart();
	}

	/**
	 * Sets mApp, mSp and mActivity before onCreateView uses them. The cast requires the host to be
	 * an ActivityLocker, or a ClassCastException is thrown.
	 */
	@Override
	public void onAttach(Activity activity) {
		Log.d(TAG, "onAttach");
		super.onAttach(activity);
		synchronized (attachingActivityLock) {
			attachingActivityLock.notifyAll();
		}
		mApp = (BrineDexApp) BrineDexApp.getAppContext();
		mSp = PreferenceManager.getDefaultSharedPreferences(mApp);
		mActivity = (ActivityLocker) activity;
		// The tracker is created once and kept across later attaches.
		if (mET == null) {
			mET = EasyTracker.getInstance(mActivity);
		}
	}

	/**
	 * Cancels a pending profile-picture load, stops the clock chain and saves the header choice so
	 * the next onCreateView restores it.
	 */
	@Override
	public void onPause() {
		Log.d(TAG, "onPause mListPost size==" + mListPost.size()
				+ ", adapter getcount==" + mPagerAdapterVAP.getCount());
		mApp.getImageLoader().cancelDisplayTask(mIvPageProfileHead);
		super.onPause();
		mIsResumed = false;
		if (mTimerHandler != null)
			mTimerHandler.removeCallbacks(mTimerRunnable);
		mSp.edit().putBoolean("pref_vap_show_header", mShowHeader).commit();
		uiHelper.onPause();
	}

	/**
	 * Sends the slide count, restores the saved action bar text and saves both lists.
	 * SERIAL_EXECUTOR runs that save after earlier serial tasks, one at a time.
	 */
	@Override
	public void onStop() {
		Log.d(TAG, "onStop mListPost size==" + mListPost.size()
				+ ", adapter getcount==" + mPagerAdapterVAP.getCount());
		super.onStop();
		if (mET != null) {
			mET.send(MapBuilder
					.createEvent("UI", "slides before unlock", null,
							(long) mSlideCount).build());
		}
		mSlideCount = 0;
		if (mActionBar != null) {
			mActionBar.setTitle(mPrevActionBarTitle);
			mActionBar.setSubtitle(mPrevActionBarSubTitle);
		}
		new UpdatePostCacheTask(mListPostUser, mListPostCurated, 0)
				.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, null);
	}

	/**
	 * Draws the clock at once instead of waiting the first two seconds, using the same 12/24-hour
	 * rules as mTimerRunnable.
	 */
	@Override
	public void onResume() {
		Log.d(TAG, "onResume mListPost size==" + mListPost.size()
				+ ", adapter getcount==" + mPagerAdapterVAP.getCount());
		super.onResume();
		uiHelper.onResume();
		mUse24Hour = mSp.getBoolean("pref_time_format", false);
		Calendar now = Calendar.getInstance();
		if (!mUse24Hour) {
			int hour = now.get(Calendar.HOUR_OF_DAY);
			if (hour >= 12) {
				mTvAMPM_A.setText(getString(R.string.pm));
			} else {
				mTvAMPM_A.setText(getString(R.string.am));
			}
			if (hour > 12) {
				hour -= 12;
			}
			String time = String.format("%02d:%02d", hour,
					now.get(Calendar.MINUTE));
			mTvTimeA.setText(time);
			mTvDateA.setText(Util.getDateToday(now));
			mTvAMPM_A.setVisibility(View.VISIBLE);
		} else {
			mTvTimeA.setText(Util.getTimeNow(now));
			mTvDateA.setText(Util.getDateToday(now));
			mTvAMPM_A.setVisibility(View.INVISIBLE);
		}

		// Saves the current title and subtitle for onStop, then shows this fragment's name with a
		// "recent pictures" subtitle.
		if (mFragName != null && mActionBar != null) {
			if (mActionBar.getTitle() != null) {
				mPrevActionBarTitle = mActionBar.getTitle().toString();
			}
			if (mActionBar.getSubtitle() != null) {
				mPrevActionBarSubTitle = mActionBar.getSubtitle().toString();
			}
			mActionBar.setTitle(mFragName);
			mActionBar.setSubtitle(R.string.recent_pictures);
		}

		// The preference defaults to true, and createTutorialFragment sets it to false, so the
		// tutorial appears on the first resume only.
		mShowTutorial = mSp.getBoolean("pref_tutorial_locker", true);
		if (mShowTutorial) {
			createTutorialFragment();
		}
		// Set before posting so the runnable's first check lets the chain continue.
		mIsResumed = true;
		if (mTimerHandler != null) {
			mTimerHandler.removeCallbacks(mTimerRunnable);
			mTimerHandler.postDelayed(mTimerRunnable, PERIOD_UPDATE_CLOCK);
		}
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		super.onDestroy();
		uiHelper.onDestroy();
		uiHelper = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}

	/**
	 * Forwards the result to the Facebook helper. A publish-permission request from the share
	 * dialog sets mPendingAction, and this completes that post with the stored message and current
	 * post.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		uiHelper.onActivityResult(requestCode, resultCode, data,
				new FacebookDialog.Callback() {
					@Override
					public void onError(
							FacebookDialog.PendingCall pendingCall,
							Exception error, Bundle data) {
						Log.e(TAG, String.format("Error: %s", error.toString()));
					}

					@Override
					public void onComplete(
							FacebookDialog.PendingCall pendingCall, Bundle data) {
						Log.d(TAG, "onComplete");
					}
				});
		if (mPendingAction) {
			Log.d(TAG, "onComplete: pending publish to my wall");
			mPendingAction = false;
			if (mMsgToPublish != null && mCurrPost != null) {
				AccessFB.postToMyFeed(this, mCurrPost, mMsgToPublish,
						mGraphCallback);
				mPb.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}

	/**
	 * Settling stamps mTimeSettle; a later drag measures how long the post stayed on screen.
	 * Example: settled at 10,000 ms, drag at 13,500 ms gives 3,500 ms, so the view is counted and
	 * timed. Under 500 ms or a day (86,400,000 ms) or more is ignored.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			Log.d(TAG, "onPageScrollStateChanged idle");
		} else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			Log.d(TAG, "onPageScrollStateChanged dragging");
			if (mCurrPost != null) {
				long timeScrollStart = System.currentTimeMillis();
				long diff = timeScrollStart - mTimeSettle;
				Log.d("onPageScrollStateChanged", "eye on this for "
						+ timeScrollStart + " - " + mTimeSettle + " = " + diff
						+ " ms");
				if (diff > 500 && diff < 86400000) {
					mCurrPost.incNumViewed();
					mET.send(MapBuilder
							.createTiming("Post View", diff, "picture", null)
							.set(Fields.customDimension(4),
									mCurrPost.getPageId())
							.set(Fields.customDimension(5), mCurrPost.getFbId())
							.build());
				}
			} else {
				Log.w("onPageScrollStateChanged", "null mCurrPost");
			}
		} else { // ViewPager.SCROLL_STATE_SETTLING
			Log.d(TAG, "onPageScrollStateChanged settling");
			mTimeSettle = System.currentTimeMillis();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	/**
	 * The first selection also sets mTimeSettle, so the first drag has a start time. Every
	 * selection bumps mSlideCount and updates the current fragment and UI.
	 */
	@Override
	public void onPageSelected(int pos) {
		Log.d(TAG, "onPageSelected " + pos);
		if (mTimeSettle == 0) { // initial selection
			mTimeSettle = System.currentTimeMillis();
		}
		mSlideCount++;

		mCurrIdx = pos;
		mApp.mCurrFragPost = mPagerAdapterVAP.getFragment(pos);

		updateUI(pos);
	}

	/**
	 * Returns this so it can be chained on creation.
	 */
	public FragViewAllPics setFragName(String name) {
		mFragName = name;
		return this;
	}

	public Post getCurrentPost() {
		return mCurrPost;
	}

	/**
	 * Page 0 is the cover: no current post, black background, app title and clock tail. Other
	 * pages set mCurrPost from mListPost and pick panels by mShowHeader. The index reads
	 * "pos/(size-1)", so page 3 of a 6-entry list with the cover shows "3/5", and the next arrow
	 * hides on the last page.
	 */
	private void updateUI(int pos) {
		mPb.setVisibility(View.INVISIBLE);
		if (mListPost == null) {
			Log.e(TAG, "updateUI: null mListPost, return");
		}
		if (pos == 0) { // cover page
			Log.d(TAG, "updateUI: index " + pos);
			mCurrPost = null;
			mApp.mCurrPost = null;
			mTvWarning.setVisibility(View.GONE);
			mIvPrev.setVisibility(View.INVISIBLE);
			mIvNext.setVisibility(View.INVISIBLE);
			// upper view
			mRlVAP.setBackgroundColor(Color.BLACK);
			mRlHead.setVisibility(View.VISIBLE);
			mRlAppTitle.setVisibility(View.VISIBLE);
			mRlHeadInner.setVisibility(View.GONE);
			mTvIndex.setText(pos + "/" + (mListPost.size() - 1));
			// A null id resets mCurrPageId, so returning to a post loads its profile picture
			// again.
			setProfilePics(null, null);
			// top view
			mTvPageNameHead.setText("");
			mTvEZTime.setText("");
			mLlShare.setVisibility(View.INVISIBLE);
			mTvShare.setText("");
			// bottom view
			mRlSubTailA.setVisibility(View.VISIBLE);
			mRlSubTailB.setVisibility(View.GONE);
			mIvPageProfile.setVisibility(View.GONE);
			mTvPageName.setVisibility(View.GONE);
			mTvPageName.setText("");
			mTvPostMsgB.setText("");
		} else {
			Log.d(TAG, "updateUI: index " + pos + ", total "
					+ mListPost.size());
			if (mShowHeader == true) {
				mRlHead.setVisibility(View.VISIBLE);
				mRlAppTitle.setVisibility(View.GONE);
				mRlHeadInner.setVisibility(View.VISIBLE);
				mRlSubTailA.setVisibility(View.GONE);
				mIvPageProfile.setVisibility(View.VISIBLE);
				mTvPageName.setVisibility(View.VISIBLE);
				mRlSubTailB.setVisibility(View.VISIBLE);
			} else {
				mRlHead.setVisibility(View.GONE);
				mRlAppTitle.setVisibility(View.GONE);
				mRlHeadInner.setVisibility(View.VISIBLE);
				mRlSubTailA.setVisibility(View.VISIBLE);
				mIvPageProfile.setVisibility(View.VISIBLE);
				mTvPageName.setVisibility(View.VISIBLE);
				mRlSubTailB.setVisibility(View.GONE);
			}
			mCurrPost = mListPost.get(pos);
			mApp.mCurrPost = mCurrPost;
			mRlVAP.setBackgroundColor(Color.TRANSPARENT);
			mTvWarning.setVisibility(View.GONE);
			mIvPrev.setVisibility(View.VISIBLE);
			if (pos == mListPost.size() - 1)
				mIvNext.setVisibility(View.INVISIBLE);
			else {
				mIvNext.setVisibility(View.VISIBLE);
			}
			mTvIndex.setText(pos + "/" + (mListPost.size() - 1));
			setProfilePics(mCurrPost.getPageId(), mCurrPost.getPageName());
			mTvPageNameHead.setText(mCurrPost.getPageName());
			mTvEZTime.setText(Util.easyTimeConversion(mApp,
					mCurrPost.getCreatedTime() / 1000,
					(System.currentTimeMillis() / 1000)));
			if (mCurrPost.getNumShares() > 0) {
				mLlShare.setVisibility(View.VISIBLE);
				mTvShare.setText(Integer.toString(mCurrPost.getNumShares()));
			} else {
				mLlShare.setVisibility(View.INVISIBLE);
				mTvShare.setText("");
			}
			mTvPageName.setText(mCurrPost.getPageName());
			mTvPostMsgB.setText(mCurrPost.getMessage());

			// The adapter may not have created this page's fragment yet; then the head background
			// and blurred background key are left as they were.
			FragPost frag = mPagerAdapterVAP.getFragment(pos);
			mApp.mCurrFragPost = frag;
			if (frag != null) {
				// The head background image is shown only behind portrait pictures.
				if (frag.mImageType == FragPost.IMAGE_TYPE_PORTRAIT) {
					mIvHeadBg.setVisibility(View.VISIBLE);
				} else {
					mIvHeadBg.setVisibility(View.INVISIBLE);
				}
				mActivity.setBgKey(frag.mBlurBgKey);
			} else {
				Log.d(TAG, "mPagerAdapterLocker.getFragment get(" + pos
						+ ") is null");
			}
		}
	}

	/**
	 * Flips mShowHeader and swaps tail A for the head, tail B and message, moving the index label
	 * to the opposite corner. The profile image visibility set by updateUI is left unchanged.
	 */
	public void toggleHeadTail() {
		final RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mTvIndex
				.getLayoutParams();
		if (mShowHeader) {
			Log.d(TAG, "toggleHeadTail: hide header");
			mShowHeader = false;
			mRlSubTailA.setVisibility(View.VISIBLE); // pagename + profile
			mRlSubTailB.setVisibility(View.GONE); // post description
			mRlHead.setVisibility(View.GONE);
			mRlAppTitle.setVisibility(View.GONE);
			mRlHeadInner.setVisibility(View.GONE);
			mTvPostMsgB.setVisibility(View.GONE);
			mSvPostMsgB.setVisibility(View.GONE);
			mTvPostMsgB.setEnabled(false);
			mSvPostMsgB.setEnabled(false);
			param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else {
			Log.d(TAG, "toggleHeadTail: show header");
			mShowHeader = true;
			mRlSubTailA.setVisibility(View.GONE);
			mRlSubTailB.setVisibility(View.VISIBLE);
			mRlHead.setVisibility(View.VISIBLE);
			mRlAppTitle.setVisibility(View.GONE);
			mRlHeadInner.setVisibility(View.VISIBLE);
			param.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			param.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			mTvPostMsgB.setVisibility(View.VISIBLE);
			mSvPostMsgB.setVisibility(View.VISIBLE);
			mTvPostMsgB.setEnabled(true);
			mSvPostMsgB.setEnabled(true);
		}
		mTvIndex.setLayoutParams(param);
	}

	/**
	 * A null id only resets mCurrPageId. The same id as last time does nothing. A new id loads the
	 * page picture into the head image, and the listener copies it to the tail image, or shows the
	 * camera icon in camera mode.
	 */
	private void setProfilePics(String pageId, final String pageName) {
		if (pageId == null) {
			mCurrPageId = "";
		} else if (!mCurrPageId.equals(pageId)) {
			mCurrPageId = pageId;
			String url = Util.constructPageProfilePicUrl(mCurrPageId);

			mApp.getImageLoader().displayImage(
					url,
					mIvPageProfileHead,
					mApp.getDispImageOptions(),
					new SimpleImageLoadingListener() {
						// Belongs to this listener, which is created for each load call; it
						// records URIs already completed through it.
						final List<String> displayedImages = Collections
								.synchronizedList(new LinkedList<String>());

						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							Log.d(TAG, "onLoadingComplete");
							if (loadedImage != null) {
								ImageView imageView = (ImageView) view;
								boolean firstDisplay = !displayedImages
										.contains(imageUri);
								// On the first completion for a URI the head image fades in over
								// 500 ms; the tail image fades too only when the header is hidden.
								if (firstDisplay) {
									FadeInBitmapDisplayer.animate(imageView,
											500);
									if (mApp.mShowCameraIcon) {
										mIvPageProfile
												.setImageResource(R.drawable.ic_vap_camera);
										mIvPageProfile.invalidate();
									} else {
										mIvPageProfile
												.setImageBitmap(loadedImage);
										if (mShowHeader == false) {
											FadeInBitmapDisplayer.animate(
													mIvPageProfile, 500);

										}
									}
								} else {
									imageView.setImageBitmap(loadedImage);
									if (mApp.mShowCameraIcon) {
										mIvPageProfile
												.setImageResource(R.drawable.ic_vap_camera);
										mIvPageProfile.invalidate();
									} else {
										mIvPageProfile
												.setImageBitmap(loadedImage);
									}
								}
								displayedImages.add(imageUri);
							}
							// Redraws the current page after the load. The setProfilePics call
							// inside updateUI then finds mCurrPageId unchanged and returns, so
							// this does not repeat.
							updateUI(mCurrIdx);
						}
					}, null);
		}
	}

	/**
	 * Cache load finished: rebuild the list, refresh the pager and choose the shown page, then ask
	 * the activity to make its background transparent.
	 */
	@Override
	public void onGetPostCacheTaskComplete(int numPosts) {
		Log.d(TAG, "onGetLastTimePagePostsTaskComplete");

		Log.d(TAG,
				"onGetLastTimePagePostsTaskComplete mListPost size=="
						+ mListPost.size() + ", adapter getcount=="
						+ mPagerAdapterVAP.getCount());

		remixTwoLists();
		doAdapterNotifyDataSetChanged();
		mActivity.makeBGTransparent();
	}

	/**
	 * Clears first so refreshes do not duplicate posts, adds curated posts before user posts, then
	 * sorts. The cover goes back in at index 0 after sorting so it never moves, and the sorted
	 * list replaces mListPost in the adapter.
	 */
	private void remixTwoLists() {
		mListPost.clear();
		mListPost.addAll(mListPostCurated);
		mListPost.addAll(mListPostUser);
		if (!mPictureOrder) {
			mListPost = UpdatePostCacheTask.sortPostList(mListPost, UpdatePostCacheTask.SORT_POST_UNREAD_FIRST);
		} else {
			mListPost = UpdatePostCacheTask.sortPostList(mListPost, UpdatePostCacheTask.SORT_POST_GROUP_PAGE);
		}
		mListPost.add(0, new Post().setFbId(Post.COVER));
		mPagerAdapterVAP.setData(mListPost, mRlHead, mRlTail, this);
	}

	/**
	 * The preference is cleared before showing, so the tutorial is not shown again even when no
	 * FragmentManager is available. commitAllowingStateLoss does not throw if the activity state
	 * was already saved.
	 */
	private void createTutorialFragment() {
		if (mShowTutorial == true) {
			mShowTutorial = false;
			mSp.edit().putBoolean("pref_tutorial_locker", mShowTutorial)
					.commit();
			FragmentManager fm = getFragmentManager();
			if (fm == null) {
				return;
			}
			final String tag = "tutorial locker";
			FragmentTransaction fr = fm.beginTransaction();
			FragLockerTutorial frag = new FragLockerTutorial();
			fr.add(R.id.rlVAP, frag, tag);
			fr.addToBackStack(tag);
			fr.commitAllowingStateLoss();
		}
	}

	/**
	 * Picks the first page to show: the cover if the app uses it or there are no posts; else a
	 * random liked post; else index 1 for unread-first order; else a random post. Example, size 4:
	 * nextInt gives 0 to 3, and 0 is redrawn until a post index comes up.
	 */
	private int selectPostIndex() {
		int idxReturned = -1;
		if (mListPost == null) {
			Log.e(TAG, "selectPostIndex: mListPost == null, return -1");
			return idxReturned;
		}
		if (mApp.isUseCover() || mListPost.size() == 1) {
			idxReturned = 0;
		} else {
			List<Integer> listIdxLike = new ArrayList<Integer>();
			for (int i = 1; i < mListPost.size(); i++) {
				Post p = mListPost.get(i);
				if (p.isLiked()) {
					listIdxLike.add(i);
				}
			}
			if (listIdxLike.size() > 0) {
				int j = mRandom.nextInt(listIdxLike.size());
				idxReturned = listIdxLike.get(j);
				Log.d(TAG, "selectPostIndex: liked posts exist, select "
						+ idxReturned);
			} else if (!mPictureOrder) {
				idxReturned = 1;
				Log.d(TAG, "selectPostIndex: SORT_POST_UNREAD_FIRST, select "
						+ idxReturned);
			} else {

				do {
					idxReturned = mRandom.nextInt(mListPost.size());
				} while (idxReturned == 0);
				Log.d(TAG, "selectPostIndex: SORT_POST_GROUP_PAGE, select "
						+ idxReturned);
			}
		}
		return idxReturned;
	}

	/**
	 * Refreshes the adapter, then keeps a valid current index or chooses a new one. With no posts
	 * beyond the cover it shows the cover with a "no pictures fetched" warning.
	 */
	private void doAdapterNotifyDataSetChanged() {
		if (mPagerAdapterVAP != null) {
			Log.d(TAG, "doAdapterNotifyDataSetChanged adapter getcount=="
					+ mPagerAdapterVAP.getCount());
			mPagerAdapterVAP.notifyDataSetChanged();
		} else {
			Log.e("doAdapterNotifyDataSetChanged", "mPagerAdapterLocker == null!!");
		}
		if (mListPost != null && mListPost.size() > 1) {
			Log.d(TAG, "doAdapterNotifyDataSetChanged mListPost size=="
					+ mListPost.size());
			// The index is chosen again only when the current one falls outside the new list, for
			// example on first load while mCurrIdx is still -1. A valid index keeps the user on
			// the same position, and the post now there becomes the current one.
			if (mCurrIdx < 0 || mCurrIdx >= mListPost.size()) {
				Log.d(TAG,
						"doAdapterNotifyDataSetChanged improper mCurrIdx=="
								+ mCurrIdx + ", re-decide index");
				mCurrIdx = selectPostIndex();
				// Moves the pager to the chosen page; updateUI then runs directly as well, since
				// the pager need not call onPageSelected for an unchanged position.
				mViewPager.setCurrentItem(mCurrIdx);
				updateUI(mCurrIdx);
				if (mCurrPost != null) {
					// The automatically chosen post counts as viewed once on placement; later
					// views come from drags in onPageScrollStateChanged.
					mCurrPost.incNumViewed();
				}
			} else {
				updateUI(mCurrIdx);
				mTvWarning.setVisibility(View.GONE);
			}
		} else {
			Log.d("doAdapterNotifyDataSetChanged", "no post in post list");
			updateUI(0);
			mTvWarning.setText(R.string.warning_no_pic_fetched);
			mTvWarning.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Package-level access to the live list the pager shows.
	 */
	List<Post> getPostList() {
		return mListPost;
	}

	/**
	 * Rebuilds the order from the two source lists using mPictureOrder and refreshes the pager; a
	 * still-valid index stays, so the same position may now show a different post.
	 */
	public void reorderPostList(int method) {
		remixTwoLists();
		doAdapterNotifyDataSetChanged();
	}

	/**
	 * Returns null on the cover page. Otherwise it shows the menu for the current post in the
	 * given container, on the back stack so Back removes it, and turns off swiping until
	 * deletePopMenu.
	 */
	public FragMenu createPopMenu(int containerId, float x, float y) {
		Log.d(TAG, "createPopMenu: create pop menu");
		if (mCurrPost == null) {
			Log.d(TAG, "createPopMenu: null curr post");
			return null;
		}
		mPopMenu = new FragMenu().setOrigin(x, y).setPost(mCurrPost);
		mPopMenu.addListener(this);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(containerId, mPopMenu, "pop_menu");
		ft.addToBackStack("pop_menu");
		ft.commit();
		setSwipeable(false);
		return mPopMenu;
	}

	/**
	 * Must follow a createPopMenu that returned a menu, since it unregisters from mPopMenu before
	 * clearing it; swiping comes back on.
	 */
	public void deletePopMenu() {
		mPopMenu.removeListener(this);
		mPopMenu = null;
		setSwipeable(true);
	}

	/**
	 * Applies to both the pager and the hosting activity, so neither takes swipes while the menu
	 * is open.
	 */
	public void setSwipeable(final boolean flag) {
		if (mViewPager != null) {
			mViewPager.setSwipeable(flag);
		}
		mActivity.setSwipeable(flag);
	}

	/**
	 * Toggles the like flag and logs the event with page and post ids. Liking also clears hate, so
	 * a post is never both liked and hated.
	 */
	public void likePost(Post post) {
		if (post != null) {
			if (post.isLiked()) {
				mET.send(MapBuilder.createEvent("UI", "cancel like", null, null)
						.set(Fields.customDimension(4), post.getPageId())
						.set(Fields.customDimension(5), post.getFbId()).build());
				post.setLiked(false);

				Toast.makeText(mActivity,
						getString(R.string.post_liked_canceled),
						Toast.LENGTH_SHORT).show();
			} else {
				mET.send(MapBuilder.createEvent("UI", "like", null, null)
						.set(Fields.customDimension(4), post.getPageId())
						.set(Fields.customDimension(5), post.getFbId()).build());
				post.setLiked(true);
				post.setHated(false);

				Toast.makeText(mActivity, getString(R.string.post_liked),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(mActivity,
					getString(R.string.warning_no_post_to_shown),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Toggles the hate flag. Cancelling a hate also resets the view count to 0, and hating clears
	 * the like.
	 */
	public void hatePost(Post post) {
		if (post != null) {
			if (post.isHated()) {
				mET.send(MapBuilder.createEvent("UI", "cancel hate", null, null)
						.set(Fields.customDimension(4), post.getPageId())
						.set(Fields.customDimension(5), post.getFbId()).build());
				post.setHated(false);
				post.setNumViewed(0); // reset view count

				Toast.makeText(mActivity,
						getString(R.string.post_hated_canceled),
						Toast.LENGTH_SHORT).show();
			} else {
				mET.send(MapBuilder.createEvent("UI", "hate", null, null)
						.set(Fields.customDimension(4), post.getPageId())
						.set(Fields.customDimension(5), post.getFbId()).build());
				post.setHated(true);
				post.setLiked(false); // cancel like

				Toast.makeText(mActivity, getString(R.string.post_hated),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(mActivity,
					getString(R.string.warning_no_post_to_shown),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Stops only when a session exists but is not opened. With no session at all it still opens
	 * the dialog, and the OK handler reports "no active session" there.
	 */
	public void sharePost() {
		Session s = Session.getActiveSession();
		if (s == null) {
			Log.w(TAG, "openActiveSessionFromCache");
			s = Session.openActiveSessionFromCache(mApp);
		}
		if (s == null || s.isOpened()) {
			// do nothing
		} else {
			Toast.makeText(mActivity, getString(R.string.warning_login_before_share),
					Toast.LENGTH_SHORT).show();
			Log.w(TAG, "not login facebook yet, return;");
			return;
		}

		if (mCurrPost == null) {
			Toast.makeText(mActivity,
					getString(R.string.warning_no_post_to_shown),
					Toast.LENGTH_SHORT).show();
			return;
		}
		mET.send(MapBuilder.createEvent("UI", "fb share", null, null)
				.set(Fields.customDimension(4), mCurrPost.getPageId())
				.set(Fields.customDimension(5), mCurrPost.getFbId()).build());

		LayoutInflater inflater = mActivity.getLayoutInflater();
		View v = inflater.inflate(R.layout.dialog_share, null);
		mEditText = (EditText) v.findViewById(R.id.etDiaglogShare);
		ImageView iv = (ImageView) v.findViewById(R.id.ivDialogShareThumbnail);
		TextView tvTitle = (TextView) v.findViewById(R.id.tvDialogShareTitle);
		TextView tvDesc = (TextView) v.findViewById(R.id.tvDialogShareDesc);

		// Link posts show title and description, photos a fixed "Photo" title with the message,
		// and videos the message twice; other types keep the layout's text.
		if (mCurrPost.getType() == Post.TYPE_LINK) {
			tvTitle.setText(mCurrPost.getTitle());
			tvDesc.setText(mCurrPost.getDescription());
		} else if (mCurrPost.getType() == Post.TYPE_PHOTO) {
			tvTitle.setText("Photo");
			tvDesc.setText(mCurrPost.getMessage());
		} else if (mCurrPost.getType() == Post.TYPE_VIDEO) {
			tvTitle.setText(mCurrPost.getMessage());
			tvDesc.setText(mCurrPost.getMessage());
		}

		// Prefers a URL built from the object id and falls back to the post's picture URL; with
		// neither, a null address is passed to the loader.
		String addr = null;
		if (mCurrPost.getFbObjectId() != null
				&& !mCurrPost.getFbObjectId().equals("")) {
			addr = Util.constructPicUrl(mCurrPost.getFbObjectId());
		} else if (mCurrPost.getPicUrl() != null) {
			addr = mCurrPost.getPicUrl();
		}
		mApp.getImageLoader().displayImage(addr, iv,
				mApp.getDispImageOptions(), new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						ImageView iv = (ImageView) view;
						iv.setImageBitmap(loadedImage);
						iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
					}
				});

		// OK publishes right away when the session holds the publish permission. Otherwise it
		// requests the permission and sets mPendingAction, and onActivityResult posts
		// mMsgToPublish once the request returns.
		AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
		dialog.setView(v)
				.setMessage(R.string.post_share)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.d(TAG, "positive button clicked");
						if (mEditText == null) {
							Log.w(TAG, "onClick: edit text is null");
						} else {
							mMsgToPublish = mEditText.getText().toString();
							Session s = Session.getActiveSession();
							if (s == null) {
								Log.w(TAG, "openActiveSessionFromCache");
								s = Session.openActiveSessionFromCache(mApp);
							}
							if (s != null && s.isOpened()) {
								if (s.getPermissions().contains(
										PERMISSION_PUBLISH)) {
									AccessFB.postToMyFeed(FragViewAllPics.this,
											mCurrPost, mMsgToPublish, mGraphCallback);
									mPb.setVisibility(View.VISIBLE);
								} else {
									AccessFB.requestPublishPermissions(
											FragViewAllPics.this,
											Arrays.asList(PERMISSION_PUBLISH));
									mPendingAction = true;
								}
							} else if (s == null) {
								Toast.makeText(mApp, "no active session",
										Toast.LENGTH_SHORT).show();
								Log.w(TAG, "no active session");
							} else if (!s.isOpened()) {
								Toast.makeText(mApp, "session is not opened",
										Toast.LENGTH_SHORT).show();
								Log.w(TAG, "session not opened");
							}
						}
					}
				}).show();
	}

	/**
	 * Menu index 0 likes, 1 shares, 2 opens the post, and any other index hates. All are ignored
	 * on the cover page.
	 */
	@Override
	public void onPopItemChosen(int indexChosen) {
		if (mCurrPost == null) {
			Log.e(TAG, "post is null, do nothing");
			return;
		}
		if (indexChosen == 0) {
			likePost(mCurrPost);
		} else if (indexChosen == 1) {
			sharePost();
		} else if (indexChosen == 2) {
			final int type = mCurrPost.getType();
			if (type == Post.TYPE_PHOTO) {
				Util.launchFBApp(mActivity, mCurrPost);
			} else if (type == Post.TYPE_LINK) {
				Util.launchBrowser(mActivity, mCurrPost);
			} else if (type == Post.TYPE_VIDEO) {
				// A video with no YouTube id found in its source opens in the Facebook app; one
				// with an id opens in the browser.
				final String youtubeId = Util.findYouTubeId(mCurrPost
						.getVideoSource());
				if (youtubeId == null) {
					Util.launchFBApp(mActivity, mCurrPost);
				} else {
					Util.launchBrowser(mActivity, mCurrPost);
				}
			}
		} else { // hate
			hatePost(mCurrPost);
		}
	}

	/**
	 * Reloads both lists from the cache; the result arrives through onGetPostCacheTaskComplete
	 * like the first load.
	 */
	public void refreshData() {
		Log.d(TAG, "refreshData");
		new GetPostCacheTask(this, mListPostUser, mListPostCurated).execute();
	}

	/**
	 * Runs from onCreateView after onAttach has set mActivity, which supplies the action bar here.
	 */
	private void findViews(View v) {
		mActionBar = mActivity.getActionBar();
		mViewPager = (ControlSwipeViewPager) v.findViewById(R.id.vpVAP);
		mLlVAP = (LinearLayout) v.findViewById(R.id.llVAP);
		mRlVAP = (RelativeLayout) v.findViewById(R.id.rlVAP);
		mTvWarning = (TextView) v.findViewById(R.id.tvVAPWarning);
		mIvNext = (ImageView) v.findViewById(R.id.ivVAPNext);
		mIvPrev = (ImageView) v.findViewById(R.id.ivVAPPrev);
		mPb = (ProgressBar) v.findViewById(R.id.pbVAPLoading);
		mTvIndex = (TextView) v.findViewById(R.id.tvVAPIndex);
		// head
		mRlHead = (RelativeLayout) v.findViewById(R.id.rlVAPHead);
		mRlAppTitle = (RelativeLayout) v.findViewById(R.id.rlVAPAppTitle);
		mRlHeadInner = (RelativeLayout) v.findViewById(R.id.rlVAPInnerHeader);
		mIvHeadBg = (ImageView) v.findViewById(R.id.ivVAPHeadBG);
		mIvPageProfileHead = (ImageView) v
				.findViewById(R.id.ivVAPPageProfileHead);
		mTvPageNameHead = (TextView) v.findViewById(R.id.tvVAPPageNameHead);
		mTvEZTime = (TextView) v.findViewById(R.id.tvVAPEasyTime);
		mLlShare = (LinearLayout) v.findViewById(R.id.llVAPShare);
		mTvShare = (TextView) v.findViewById(R.id.tvVAPShare);
		// tail
		mRlTail = (RelativeLayout) v.findViewById(R.id.rlVAPTail);
		// tailer type A
		mRlSubTailA = (RelativeLayout) v.findViewById(R.id.rlVAPSubTailA);
		mTvPageName = (TextView) v.findViewById(R.id.tvVAPPageName);
		mIvPageProfile = (ImageView) v.findViewById(R.id.ivVAPPageProfile);
		mTvTimeA = (TextView) v.findViewById(R.id.tvVAPTimeA);
		mTvAMPM_A = (TextView) v.findViewById(R.id.tvVAPAMPM_A);
		mTvDateA = (TextView) v.findViewById(R.id.tvVAPDateA);
		// tailer type B
		mRlSubTailB = (RelativeLayout) v.findViewById(R.id.rlVAPSubTailB);
		mSvPostMsgB = (ScrollView) v.findViewById(R.id.svVAPPostMsgB);
		mTvPostMsgB = (TextView) v.findViewById(R.id.tvVAPPostMsgB);
	}
}
