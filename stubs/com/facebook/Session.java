// Stand-in for the Facebook SDK (its sign-in service and Graph server can't be had here).
// Opening a session signs in at once with a token made here; the token and permissions are kept
// in the app's SharedPreferences so that openActiveSessionFromCache reopens the session.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		private final Fragment mFragment;
		private final List<String> mPermissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this((Fragment) null, permissions);
		}

		public NewPermissionsRequest(Fragment fragment, List<String> permissions) {
			mFragment = fragment;
			mPermissions = permissions;
		}
	}

	// Request code of the permission dialog's result, handed to a requesting fragment.
	public static final int REQUEST_CODE = 0xface;
	private static final String PREFS = "com.facebook.standin.session";

	private static Session sActive = null;
	// Callbacks of whichever session is active
	private static final List<StatusCallback> sCallbacks = new CopyOnWriteArrayList<StatusCallback>();

	private final Context mContext;
	private SessionState mState = SessionState.CREATED;
	private String mToken = null;
	private final List<String> mPermissions = new CopyOnWriteArrayList<String>();

	public Session(Context context) {
		Context app = context.getApplicationContext();
		mContext = app != null ? app : context;
	}

	public static Session getActiveSession() {
		return sActive;
	}

	public static void setActiveSession(Session session) {
		// Unlike the SDK, changing the active session calls no callback; only a later state change
		// of that session does.
		sActive = session;
	}

	public static void addCallback(StatusCallback callback) {
		if (callback != null && !sCallbacks.contains(callback))
			sCallbacks.add(callback);
	}

	public static void removeCallback(StatusCallback callback) {
		sCallbacks.remove(callback);
	}

	/** Returns the reopened session, or null when no token is kept. */
	public static Session openActiveSessionFromCache(Context context) {
		Session session = new Session(context);
		SharedPreferences sp = session.prefs();
		String token = sp.getString("token", null);
		if (token == null)
			return null;
		session.mToken = token;
		String perms = sp.getString("permissions", "");
		if (perms.length() > 0)
			session.mPermissions.addAll(Arrays.asList(perms.split(",")));
		setActiveSession(session);
		session.setState(SessionState.OPENED);
		return session;
	}

	/** Signs in with the given read permissions. */
	public void open(List<String> readPermissions) {
		mToken = "standin-" + UUID.randomUUID();
		mPermissions.clear();
		if (readPermissions != null)
			mPermissions.addAll(readPermissions);
		save();
		setState(SessionState.OPENED);
	}

	public List<String> getPermissions() {
		return new ArrayList<String>(mPermissions);
	}

	public boolean isOpened() {
		return mState.isOpened();
	}

	public boolean isClosed() {
		return mState.isClosed();
	}

	public SessionState getState() {
		return mState;
	}

	public String getAccessToken() {
		return mToken;
	}

	public void closeAndClearTokenInformation() {
		mToken = null;
		mPermissions.clear();
		prefs().edit().clear().commit();
		setState(SessionState.CLOSED);
	}

	/**
	 * Grants the permissions at once. A fragment that asked gets the dialog's result in its
	 * onActivityResult, as after the real permission dialog.
	 */
	public void requestNewPublishPermissions(final NewPermissionsRequest request) {
		// As in the SDK, this throws for a session that isn't open. Granting is immediate, with no
		// dialog and no refusal.
		if (!isOpened())
			throw new UnsupportedOperationException("Session: new permissions can only be requested for an open session");
		for (String p : request.mPermissions) {
			if (!mPermissions.contains(p))
				mPermissions.add(p);
		}
		save();
		setState(SessionState.OPENED_TOKEN_UPDATED);
		if (request.mFragment != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					request.mFragment.onActivityResult(REQUEST_CODE, Activity.RESULT_OK, null);
				}
			});
		}
	}

	@Override
	public String toString() {
		return "{Session state:" + mState + ", permissions:" + mPermissions + "}";
	}

	private SharedPreferences prefs() {
		return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private void save() {
		prefs().edit().putString("token", mToken)
			.putString("permissions", TextUtils.join(",", mPermissions)).commit();
	}

	private void setState(SessionState state) {
		mState = state;
		if (this == sActive) {
			for (StatusCallback cb : sCallbacks)
				cb.call(this, state, null);
		}
	}
}
