// Stand-in for the UserVoice SDK (com.uservoice.uservoicesdk), which no registry here serves: the
// feedback site, forum and user that UserVoice.init keeps.
package com.uservoice.uservoicesdk;

public class Config {
	final String mSite;
	int mForumId = 0;
	String mUserId = null;
	String mUserName = null;
	String mUserEmail = null;

	public Config(String site) {
		mSite = site;
	}

	public void setForumId(int forumId) {
		mForumId = forumId;
	}

	public void identifyUser(String id, String name, String email) {
		mUserId = id;
		mUserName = name;
		mUserEmail = email;
	}
}
