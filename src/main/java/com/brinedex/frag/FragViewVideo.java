/*
 * Plays a post's video inside the app. A still bitmap is shown at the requested size until the
 * player is ready, and the visit is reported to Google Analytics. The caller fills it through
 * chained setters before it is shown. onAttach stores the host ActivityLocker, and onCreateView
 * looks up the views and then calls setupVideoView, which sizes the player, attaches playback
 * controls and starts loading. Listeners on the player hide the progress bar once playback is
 * ready or fails. onResume and onPause swap the action bar title, toggle the activity's menu item
 * and send the time spent. Share and open-in-browser menu actions go to the FragViewAllPics given
 * through setVAP.
 */
package com.brinedex.frag;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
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
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.brinedex.ActivityLocker;
import com.brinedex.BrineDexApp;
import com.brinedex.R;
import com.brinedex.Util;
import com.brinedex.model.Post;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

public class FragViewVideo extends Fragment {

	/**
	 * Serves both as the log tag and as the screen name sent to Analytics.
	 */
	private String TAG = FragViewVideo.class.getSimpleName();

	private BrineDexApp mApp = null;
	private EasyTracker mET = null;
	private ActivityLocker mActivity = null;
	private ActionBar mActionBar = null;

	private LinearLayout mLl = null;
	private RelativeLayout mRl = null;
	private TextView mTvMsg = null;
	private VideoView mVv = null;
	private ImageView mIvTailBg = null;
	private ProgressBar mPb = null;

	private Post mPost = null;
	private View mHeader = null;
	private View mTail = null;
	private Bitmap mBitmap = null;
	/**
	 * Set only by setBitmap and used as the VideoView's layout width and height in pixels. Left at
	 * 0, the player would be laid out with zero size.
	 */
	private int mTargetW = 0, mTargetH = 0;

	private MediaController mVideoController = null;
	private AnimationSet mAnimSetMoveTailIn, mAnimSetMoveTailOut;
	private long mTimeVisit = 0;
	private String mOrgTitle = null;

	private FragViewAllPics mFragVAP = null;
	private FragMenu mPopMenu = null;

	/*helpers*/
	private float mX = -1, mY = -1;

	/**
	 * Each setter returns this for chaining, and they must run before onCreateView, which reads
	 * the bitmap, size and post.
	 */
	public FragViewVideo setBitmap(Bitmap bm, int targetW, int targetH){
		this.mBitmap = bm;
		this.mTargetW = targetW;
		this.mTargetH = targetH;
		return this;
	}

	public FragViewVideo setPost(Post post){
		this.mPost = post;
		return this;
	}

	public FragViewVideo setBanner(View header, View tail){
		mHeader = header;
		mTail = tail;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		Log.d(this.TAG, "onCreateView");
		mET = EasyTracker.getInstance(mActivity);
		mET.set(Fields.SCREEN_NAME, TAG);
		mET.send(MapBuilder.createAppView().build());

		setHasOptionsMenu(true);
		
		View v = inflater.inflate(R.layout.frag_video_viewer, container, false);

		mActionBar = mActivity.getActionBar();

		mLl = (LinearLayout)v.findViewById(R.id.llVideoViewer);

		mRl = (RelativeLayout)v.findViewById(R.id.rlVideoViewer);
		// A touch anywhere on this container brings the playback controls back; see
		// mOnTouchListener.
		mRl.setOnTouchListener(mOnTouchListener);

		mVv = (VideoView)v.findViewById(R.id.vvVideoViewer);

		mTvMsg = (TextView)v.findViewById(R.id.tvVideoViewerMsg);
		// Any exception while reading the message, such as a null mPost, is reported to Analytics
		// and "..." is shown instead.
		try{
			mTvMsg.setText(mPost.getMessage());
		}catch (Exception e){
			Util.SendGACaughtException(e, false);
			mTvMsg.setText("...");
		}

		mPb = (ProgressBar)v.findViewById(R.id.pbVideoViewer);
		// The progress bar stays visible from creation until the player calls either onPrepared or
		// onError.
		mPb.setVisibility(View.VISIBLE);

		mIvTailBg = (ImageView)v.findViewById(R.id.ivVideoViewerTailBG);

		// The tail background is shown only for a non-empty message. INVISIBLE keeps its space in
		// the layout, and this read assumes mPost is non-null.
		if(mPost.getMessage() != null && !mPost.getMessage().equals("")){
			mIvTailBg.setVisibility(View.VISIBLE);
		}else{
			mIvTailBg.setVisibility(View.INVISIBLE);
		}

		// Moves the view from one of its own heights below its place up to 0 over 150 ms; the out
		// animation below runs the reverse.
		TranslateAnimation animTransTailIn = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
				animTransTailIn.setDuration(150);

		TranslateAnimation animTransTailOut = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		animTransTailOut.setDuration(150);
		
		mAnimSetMoveTailIn = new AnimationSet(true);
		mAnimSetMoveTailIn.addAnimation(animTransTailIn);
		mAnimSetMoveTailOut = new AnimationSet(true);
		mAnimSetMoveTailOut.addAnimation(animTransTailOut);

		// setupVideoView runs after the lookups above because it uses mVv and mPb and the activity
		// from onAttach.
		setupVideoView();
		// Marks the start of the visit; onPause subtracts it to get the time spent.
		mTimeVisit = System.currentTimeMillis();

		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);

		mApp = (BrineDexApp)BrineDexApp.getAppContext();
		mActivity = (ActivityLocker)activity;
	}

	@Override
	public void onPause(){

		//get visit time
		if(mTimeVisit > 0) {
			// Sends the elapsed milliseconds as a timing hit, with the post's page id and Fb id as
			// custom dimensions 4 and 5. For example, 10000 to 13500 reports 3500.
			mET.send(MapBuilder
					.createTiming(
							"Vide View",    // Timing category
							System.currentTimeMillis() - mTimeVisit,    // Timing interval in milliseconds
							"detail", // Timing name
							null)         // Timing label
							.set(Fields.customDimension(4), mPost.getPageId())
							.set(Fields.customDimension(5), mPost.getFbId())
							.build());
			// After zeroing, a later pause without a new onCreateView sends nothing, so each view
			// creation reports at most once.
			mTimeVisit = 0;
		}

		// Undoes onResume by restoring the saved title and hiding the bar; toggleMenuItem(false)
		// then reverses the true from onCreateOptionsMenu.
		if(mActionBar != null) {
			mActionBar.setTitle(mOrgTitle);
			mActionBar.hide();
		}

		mActivity.toggleMenuItem(false);
		super.onPause();
	}

	@Override
	public void onResume(){
		super.onResume();
		mTail.startAnimation(mAnimSetMoveTailIn);

		if(mActionBar != null) {
			mActionBar.show();
			// The title is saved before it is replaced, so onPause can restore it.
			mOrgTitle = (String)mActionBar.getTitle();
			mActionBar.setTitle(R.string.detail);
		}
	}

	@Override
	public void onStop(){
		super.onStop();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
	}

	/*Below are for override menu*/
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		mActivity.toggleMenuItem(true);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The field is already typed ActivityLocker, so this check only fails when mActivity is
		// null. The method returns true on every path.
		if(mActivity instanceof ActivityLocker){
			if(mFragVAP == null){
				Log.w(TAG, "onOptionsItemSelected: frag vap is null");
			}else {
				// Handle item selection
				int id = item.getItemId();

				switch (id) {
					case R.id.action_share:
						mFragVAP.sharePost();
						break;
					case R.id.action_external:
						/*open background browser*/
						getFragmentManager().beginTransaction().remove(this).commit();
						Util.launchBrowser(mActivity, mPost);
						break;
				}
			}
		}
		return true;
	}

	public FragViewVideo setVAP(FragViewAllPics fragVAP){
		this.mFragVAP = fragVAP;
		return this;
	}

	private void setupVideoView(){
		// The still bitmap serves as the player's background, so the view is not blank while the
		// video loads; onPrepared clears it.
		mVv.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), mBitmap));

		// The cast requires the VideoView's parent in the layout to be a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVv.getLayoutParams();
		params.width = mTargetW;
		params.height = mTargetH;
		mVv.setLayoutParams(params);

		mVideoController = new MediaController(mActivity);
		Log.d(this.TAG, "video path: " + mPost.getVideoSource());
		mVv.setVideoPath(mPost.getVideoSource());
		mVv.requestFocus();
		mVv.setMediaController(mVideoController);
		// The controller is shown at once, so the controls are visible from the start.
		mVideoController.show();
		// Calling start before the player is prepared only records that playback is wanted;
		// VideoView begins playing once preparation finishes.
		mVv.start();
		mVv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				Log.d(TAG, "onCompletion");
			}
		});
		mVv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Log.d(TAG, "onError");
				mPb.setVisibility(View.GONE);
				// Returning false leaves the error to VideoView's own default handling after the
				// progress bar is hidden.
				return false;
			}
		});
		mVv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				Log.d(TAG, "onPrepared");
				mPb.setVisibility(View.GONE);
				// Removing the placeholder background lets the video frames show through.
				mVv.setBackgroundDrawable(null);
				mVv.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Each ACTION_DOWN re-shows the controls, which hide themselves after a while. Other actions
	 * are ignored.
	 */
	private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				Log.d(TAG, "ACTION_DOWN");
				if(mVideoController != null){
					mVideoController.show();
				}
			}
			// Returning true consumes the touch, so the container keeps receiving the rest of the
			// gesture after ACTION_DOWN.
			return true;
		}
	};

}
