// Stand-in for the UserVoice SDK (com.uservoice.uservoicesdk), a feedback service that no registry
// here serves. init keeps the config; launchForum opens no forum: it records and logs the request.
package com.uservoice.uservoicesdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UserVoice {
	private static final String TAG = "UserVoice";
	private static Config sConfig = null;
	private static final List<String> sForumRequests = new ArrayList<String>();

	public static synchronized void init(Config config, Context context) {
		sConfig = config;
		Log.d(TAG, "init site " + config.mSite + ", forum " + config.mForumId
				+ (config.mUserId == null ? ", anonymous" : ", user " + config.mUserId));
	}

	/** Records a request to open the forum, as "site/forumId" plus " user id" when one is identified. */
	public static synchronized void launchForum(Context context) {
		if (sConfig == null) {
			Log.w(TAG, "launchForum before init");
			return;
		}
		String request = sConfig.mSite + "/" + sConfig.mForumId
				+ (sConfig.mUserId == null ? "" : " user " + sConfig.mUserId);
		sForumRequests.add(request);
		Log.d(TAG, "launchForum " + request);
	}

	/** The forum requests recorded so far, oldest first. */
	public static synchronized List<String> getForumRequests() {
		return new ArrayList<String>(sForumRequests);
	}
}
