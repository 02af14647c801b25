// Stand-in for the Facebook SDK (its sign-in service and Graph server can't be had here).
package com.facebook;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONObject;

public class Response {
	private final GraphObject mGraphObject;
	private final FacebookRequestError mError;

	Response(final JSONObject json, FacebookRequestError error) {
		mError = error;
		// Every result is typed as a GraphUser, whatever it holds, so newMeRequest's cast never
		// fails here.
		mGraphObject = json == null ? null : new GraphUser() {
			@Override
			public JSONObject getInnerJSONObject() {
				return json;
			}
		};
	}

	public FacebookRequestError getError() {
		return mError;
	}

	public GraphObject getGraphObject() {
		return mGraphObject;
	}
}
