// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry
// here serves: the player type and listeners that FragViewYouTube uses.
package com.google.android.youtube.player;

public interface YouTubePlayer {
	void cueVideo(String videoId);

	void play();

	void setFullscreenControlFlags(int flags);

	void setOnFullscreenListener(OnFullscreenListener listener);

	void setPlayerStateChangeListener(PlayerStateChangeListener listener);

	interface Provider {
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
	}

	interface OnFullscreenListener {
		void onFullscreen(boolean isFullscreen);
	}

	interface PlayerStateChangeListener {
		void onLoading();

		void onLoaded(String videoId);

		void onAdStarted();

		void onVideoStarted();

		void onVideoEnded();

		void onError(ErrorReason reason);
	}

	enum ErrorReason {
		/** The cued video id is empty or null. */
		NOT_PLAYABLE
	}
}
