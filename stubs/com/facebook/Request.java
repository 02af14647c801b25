// Stand-in for the Facebook SDK (its sign-in service and Graph server can't be had here).
// Requests are answered by GraphServer, a local graph loaded from a data file.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.List;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private final Session mSession;
	private final String mGraphPath;
	private final Bundle mParameters;
	private final HttpMethod mMethod;
	private final Callback mCallback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		mSession = session;
		mGraphPath = graphPath;
		mParameters = parameters != null ? new Bundle(parameters) : new Bundle();
		mMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
		mCallback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET, new Callback() {
			@Override
			public void onCompleted(Response response) {
				if (callback != null)
					callback.onCompleted((GraphUser) response.getGraphObject(), response);
			}
		});
	}

	public Response executeAndWait() {
		Response response = send(token(), permissions());
		if (mCallback != null)
			mCallback.onCompleted(response);
		return response;
	}

	/** Sends the request off the calling thread; the callback runs on the main thread. */
	public void executeAsync() {
		// the request goes out with the session as it is now
		final String token = token();
		final List<String> permissions = permissions();
		final Handler handler = new Handler(Looper.getMainLooper());
		// A plain thread, not the SDK's RequestAsyncTask, so AsyncTask status and executors never
		// show this request.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Response response = send(token, permissions);
				if (mCallback != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							mCallback.onCompleted(response);
						}
					});
				}
			}
		}, "Request " + mGraphPath).start();
	}

	private String token() {
		return mSession != null && mSession.isOpened() ? mSession.getAccessToken() : null;
	}

	private List<String> permissions() {
		return mSession != null ? mSession.getPermissions() : null;
	}

	private Response send(String token, List<String> permissions) {
		return GraphServer.get().handle(token, permissions, mGraphPath, mParameters, mMethod);
	}
}
