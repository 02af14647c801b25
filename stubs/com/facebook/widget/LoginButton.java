// Stand-in for the Facebook SDK (its sign-in service and Graph server can't be had here).
// A button that opens the active session with its read permissions, or closes it when open.
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;
import com.facebook.SessionState;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {
	private List<String> mReadPermissions = new ArrayList<String>();

	private final Session.StatusCallback mCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			refresh();
		}
	};

	public LoginButton(Context context) {
		this(context, null);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		refresh();
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Session session = Session.getActiveSession();
				// An open session is closed and its token cleared at once, with no prompt, whereas
				// the SDK's LoginButton by default first shows a logout confirmation dialog.
				if (session != null && session.isOpened()) {
					session.closeAndClearTokenInformation();
				} else {
					if (session == null || session.isClosed()) {
						session = new Session(getContext());
						Session.setActiveSession(session);
					}
					session.open(mReadPermissions);
				}
				refresh();
			}
		});
	}

	public void setReadPermissions(List<String> permissions) {
		mReadPermissions = new ArrayList<String>(permissions);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Session.addCallback(mCallback);
		refresh();
	}

	@Override
	protected void onDetachedFromWindow() {
		Session.removeCallback(mCallback);
		super.onDetachedFromWindow();
	}

	private void refresh() {
		Session session = Session.getActiveSession();
		setText(session != null && session.isOpened() ? "Log out" : "Log in");
	}
}
