// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry
// here serves: why a player could not be initialised.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
	/** initialize was given an empty or null developer key. */
	INVALID_KEY
}
