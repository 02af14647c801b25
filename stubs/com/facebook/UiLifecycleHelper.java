// Stand-in for the Facebook SDK (its sign-in service and Graph server can't be had here).
// Keeps an active session (reopened from the kept token when there is one) and hands its state
// changes to the callback while the screen is resumed.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
	private final Activity mActivity;
	private final Session.StatusCallback mCallback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}

	/**
	 * The bundle is ignored here; the SDK restores the session from it.
	 */
	public void onCreate(Bundle savedInstanceState) {
		if (Session.getActiveSession() == null && Session.openActiveSessionFromCache(mActivity) == null)
			Session.setActiveSession(new Session(mActivity));
	}

	public void onResume() {
		Session.addCallback(mCallback);
	}

	public void onPause() {
		Session.removeCallback(mCallback);
	}

	public void onDestroy() {
		Session.removeCallback(mCallback);
	}

	public void onSaveInstanceState(Bundle outState) {
		// the session is kept in preferences
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback dialogCallback) {
		// no sign-in or share dialog is shown, so there is no result to hand on
	}
}
