// Stand-in for the Facebook SDK (its sign-in service and Graph server can't be had here).
// No share dialogs are shown, so no call is ever pending.
package com.facebook.widget;

import android.os.Bundle;

public class FacebookDialog {
	public interface Callback {
		void onError(PendingCall pendingCall, Exception error, Bundle data);

		void onComplete(PendingCall pendingCall, Bundle data);
	}

	public static class PendingCall {
		private PendingCall() {
		}
	}
}
