// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry
// here serves. Not a player: it shows a dark box naming the cued video, and reports initialisation
// and the player states (loading, loaded, started, ended) to the listeners, on the main thread.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
	private static final String TAG = "YouTubePlayerSupportFragment";
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private String mKey = null;
	private YouTubePlayer.OnInitializedListener mInitListener = null;
	private TextView mTv = null;

	public static YouTubePlayerSupportFragment newInstance() {
		return new YouTubePlayerSupportFragment();
	}

	/** The result is reported once the fragment's view exists. */
	public void initialize(String key, YouTubePlayer.OnInitializedListener listener) {
		mKey = key;
		mInitListener = listener;
		reportInitialization();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout fl = new FrameLayout(inflater.getContext());
		fl.setBackgroundColor(Color.rgb(32, 32, 32));
		int height = (int) (200 * inflater.getContext().getResources().getDisplayMetrics().density);
		fl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		mTv = new TextView(inflater.getContext());
		mTv.setTextColor(Color.WHITE);
		mTv.setGravity(Gravity.CENTER);
		fl.addView(mTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return fl;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		reportInitialization();
	}

	private void reportInitialization() {
		if (mInitListener == null || getView() == null) {
			return;
		}
		final YouTubePlayer.OnInitializedListener listener = mInitListener;
		mInitListener = null;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(mKey)) {
					Log.d(TAG, "initialization failed: no developer key");
					listener.onInitializationFailure(YouTubePlayerSupportFragment.this,
							YouTubeInitializationResult.INVALID_KEY);
				} else {
					listener.onInitializationSuccess(YouTubePlayerSupportFragment.this, new Player(), false);
				}
			}
		});
	}

	private class Player implements YouTubePlayer {
		private YouTubePlayer.PlayerStateChangeListener mStateListener = null;
		private String mVideoId = null;

		@Override
		public void cueVideo(final String videoId) {
			mVideoId = videoId;
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mTv != null) {
						mTv.setText("YouTube video " + videoId);
					}
					if (mStateListener == null) {
						return;
					}
					if (TextUtils.isEmpty(videoId)) {
						mStateListener.onError(ErrorReason.NOT_PLAYABLE);
						return;
					}
					mStateListener.onLoading();
					mStateListener.onLoaded(videoId);
				}
			});
		}

		@Override
		public void play() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mStateListener == null || TextUtils.isEmpty(mVideoId)) {
						return;
					}
					Log.d(TAG, "play " + mVideoId);
					// Started and ended are reported back to back, with nothing played between
					// them, whereas the library's player reports onVideoEnded only once the video
					// has finished playing.
					mStateListener.onVideoStarted();
					mStateListener.onVideoEnded();
				}
			});
		}

		/**
		 * This method and the next are empty, so the control flags and fullscreen listener are
		 * ignored and onFullscreen is never called here, whereas the library's player applies the
		 * flags and reports fullscreen changes to the listener.
		 */
		@Override
		public void setFullscreenControlFlags(int flags) {
		}

		@Override
		public void setOnFullscreenListener(OnFullscreenListener listener) {
		}

		@Override
		public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
			mStateListener = listener;
		}
	}
}
