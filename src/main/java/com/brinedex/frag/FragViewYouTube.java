/*
 * A support fragment plays one video in an embedded YouTube player and shows a post's message text
 * beneath it. Callers set the video id, post and FragViewAllPics through the chained setters
 * before it is shown, and onAttach must run before onCreateView because view creation reads the
 * host activity for analytics and the action bar. onCreateView adds the player as a child fragment
 * and registers this fragment as its initialization listener. On a fresh initialization the video
 * is cued, played once loaded, and on the first loading callback the layout is rearranged around
 * the centered player. onResume and onPause swap the action bar title and show or hide the bar,
 * and onPause reports the time spent on the screen.
 */
package com.brinedex.frag;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brinedex.ActivityLocker;
import com.brinedex.BrineDexApp;
import com.brinedex.R;
import com.brinedex.Util;
import com.brinedex.model.Post;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class FragViewYouTube extends Fragment implements YouTubePlayer.OnInitializedListener {
	/**
	 * Used both as the log tag and as the analytics screen name.
	 */
	private String TAG = "FragViewYouTube";
	private BrineDexApp mApp = null;
	private EasyTracker mET = null;
	private ActivityLocker mActivity = null;
	private ActionBar mActionBar = null;

	private LinearLayout mLl = null;
	private RelativeLayout mRl = null;
	private TextView mTvMsg = null;
	private ScrollView mSv = null;

	/**
	 * Cued in the player and also used as the tag of the player fragment, so it must be set before
	 * onCreateView.
	 */
	private String mYouTubeId = null;
	private YouTubePlayerSupportFragment mYouTubePlayerFragment = null;
	private YouTubePlayer mYTPlayer = null;

	/**
	 * Supplies the message text, the analytics dimensions in onPause and the target of the
	 * external browser action.
	 */
	private Post mPost = null;
	private View mHeader = null;
	private View mTail = null;
	private Bitmap mBitmap = null;
	private int mTargetW = 0;
	private int mTargetH = 0;
	private MediaController mVideoController = null;
	/**
	 * Start time of the current visit; 0 means there is no visit left to report.
	 */
	private long mTimeVisit = 0;
	/**
	 * Title the action bar had before onResume replaced it, put back by onPause.
	 */
	private String mOrgTitle = null;
	private FragViewAllPics mFragVAP = null;

	// menu items
	private FragMenu mPopMenu = null;
	private float mX = -1f;
	private float mY = -1f;

	public FragViewYouTube setId(String id) {
		mYouTubeId = id;
		return this;
	}

	public FragViewYouTube setBitmap(Bitmap bm, int targetW, int targetH) {
		mBitmap = bm;
		mTargetW = targetW;
		mTargetH = targetH;
		return this;
	}

	public FragViewYouTube setPost(Post post) {
		mPost = post;
		return this;
	}

	public FragViewYouTube setBanner(View header, View tail) {
		mHeader = header;
		mTail = tail;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");

		// Reads mActivity, so this depends on onAttach having run first.
		mET = EasyTracker.getInstance(mActivity);
		mET.set(Fields.SCREEN_NAME, TAG);
		mET.send(MapBuilder.createAppView().build());

		// set action bar
		setHasOptionsMenu(true);
		// May be null when the activity has no action bar; onPause and onResume check for that.
		mActionBar = mActivity.getActionBar();

		// inflate the viewer layout
		View v = inflater.inflate(R.layout.frag_youtube_viewer, container, false);
		mLl = (LinearLayout) v.findViewById(R.id.llYouTubeViewer);
		mRl = (RelativeLayout) v.findViewById(R.id.rlYouTubeViewer);
		mSv = (ScrollView) v.findViewById(R.id.svYouTubeViewer);
		mTvMsg = (TextView) v.findViewById(R.id.tvYouTubeViewerMsg);

		// add you tube player
		mYouTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
		// The result comes back through onInitializationSuccess or onInitializationFailure on this
		// fragment.
		mYouTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
		// The player fragment is tagged with the video id and goes into rlYouTubeViewer, the
		// layout whose touches drive auto hiding. As a child of this viewer it goes when the
		// viewer goes, and a re-created view replaces the player it had.
		getChildFragmentManager().beginTransaction().replace(R.id.rlYouTubeViewer, mYouTubePlayerFragment, mYouTubeId).commit();

		// plant a content if not null
		try {
			// A null mPost throws here; the exception is reported through Util and the text falls
			// back to "...".
			mTvMsg.setText(mPost.getMessage());
		} catch (Exception e) {
			Util.SendGACaughtException(e, false);
			mTvMsg.setText("...");
		}

		// touch listner for auto hiding
		mRl.setOnTouchListener(mOnTouchListener);
		mTimeVisit = System.currentTimeMillis();
		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mApp = (BrineDexApp) BrineDexApp.getAppContext();
		mActivity = (ActivityLocker) activity;
	}

	@Override
	public void onPause() {
		// Only the first pause after onCreateView reports, since only onCreateView sets the start
		// time; for example, a view created at 1000 ms and paused at 6000 ms sends a timing of
		// 5000 ms.
		if (mTimeVisit > 0) {
			mET.send(MapBuilder.createTiming("YouTube View", System.currentTimeMillis() - mTimeVisit,
					"detail", null)
					.set(Fields.customDimension(4), mPost.getPageId())
					.set(Fields.customDimension(5), mPost.getFbId()).build());
			mTimeVisit = 0;
		}
		super.onPause();
		// Restores the title saved in onResume before hiding the bar.
		if (mActionBar != null) {
			mActionBar.setTitle(mOrgTitle);
			mActionBar.hide();
		}
		// Reverses the toggleMenuItem(true) done in onCreateOptionsMenu.
		mActivity.toggleMenuItem(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mActionBar != null) {
			mActionBar.show();
			mOrgTitle = (String) mActionBar.getTitle();
			mActionBar.setTitle(R.string.detail);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		mActivity.toggleMenuItem(true);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (mActivity instanceof ActivityLocker) {
			// Both actions work through the fragment given to setVAP; without it the selection is
			// only logged.
			if (mFragVAP == null) {
				Log.w(TAG, "onOptionsItemSelected: frag vap is null");
			} else {
				int itemId = item.getItemId();
				if (itemId == R.id.action_share) {
					mFragVAP.sharePost();
				} else if (itemId == R.id.action_external) {
					// dismiss this layer
					getFragmentManager().beginTransaction().remove(this).commit();
					Util.launchBrowser(mActivity, mPost);
				}
			}
		}
		// Every item, even an unknown one or an ignored one, is reported as handled.
		return true;
	}

	// need to call this from outside before make this frag
	public FragViewYouTube setVAP(FragViewAllPics fragVAP) {
		mFragVAP = fragVAP;
		return this;
	}

	/**
	 * On a press it shows the media controller when one is set, and it consumes every touch on the
	 * layout.
	 */
	private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				Log.d(TAG, "ACTION_DOWN");
				if (mVideoController != null) {
					mVideoController.show();
				}
			}
			return true;
		}
	};

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
	}

	/**
	 * Makes the layout change in onLoading run once per fragment instance.
	 */
	private boolean mViewAdjusted = false;

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		// When the player restored its own state, nothing is cued and no listeners are set again.
		if (!wasRestored) {
			mYTPlayer = player;
			// Cueing loads without starting; onLoaded then calls play.
			mYTPlayer.cueVideo(mYouTubeId);
			player.setFullscreenControlFlags(8);
			player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
				@Override
				public void onFullscreen(boolean arg0) {
				}
			});
			mYTPlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
				@Override
				public void onAdStarted() {
					Log.d(TAG, "onAdStarted");
				}

				@Override
				public void onError(YouTubePlayer.ErrorReason arg0) {
					Log.d(TAG, "onError");
				}

				@Override
				public void onLoaded(String arg0) {
					Log.d(TAG, "onLoaded");
					mYTPlayer.play();
				}

				@Override
				public void onLoading() {
					Log.d(TAG, "onLoading");
					if (mViewAdjusted == false) {
						mViewAdjusted = true;
					} else {
						return;
					}
					ViewParent parent = mSv.getParent();
					View ypv = mYouTubePlayerFragment.getView();

					// center the frag
					RelativeLayout.LayoutParams fragParams = (RelativeLayout.LayoutParams) ypv.getLayoutParams();
					fragParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					ypv.setLayoutParams(fragParams);

					// With a layout 1000 px high and a player 600 px high, half is 300 and
					// viewHeight is 500 - 300 - 10 = 190, so the scroll view fills the space from
					// 10 px under the centered player to the bottom.
					int fragHalfHeight = ypv.getHeight() / 2;
					int rlHeight = mRl.getHeight();
					int viewHeight = (rlHeight / 2) - fragHalfHeight - 10;

					// put the message below the player
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSv.getLayoutParams();
					params.height = viewHeight;
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					mSv.setLayoutParams(params);
					// Brings the scroll view in front of the player and asks for a new layout so
					// the changed parameters take effect.
					parent.bringChildToFront(mSv);
					parent.requestLayout();
					mSv.invalidate();
				}

				@Override
				public void onVideoEnded() {
					Log.d(TAG, "onVideoEnded");
				}

				@Override
				public void onVideoStarted() {
					Log.d(TAG, "onVideoStarted");
				}
			});
		}
	}
}
