/*
 * Wraps Facebook Graph API calls made through the SDK's active Session: publishing to the user's
 * feed, liking or unliking objects, choosing photo and cover image URLs, listing liked pages,
 * loading a page's posts, reading an object, and revoking permissions. Most methods first check
 * Util.checkNetworkStatus and the session, then build a Request. The read methods use
 * executeAndWait, so they block the calling thread, while posting, liking and revoking use
 * executeAsync and report only through a callback. getFBPosts chooses between the network and a
 * per-page SharedPreferences cache, passes fresh JSON to CachePageFeedTask, and then runs
 * parseFBFeed to turn raw posts into filtered Post objects.
 */
package com.brinedex;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.brinedex.asynctask.CachePageFeedTask;
import com.brinedex.model.FBPage;
import com.brinedex.model.Post;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessFB {

	private final static String TAG = "AccessFB";

	/**
	 * Returns -1 with no network, -3 with no active session, -2 when "publish_stream" was not
	 * granted, and 0 once the request is queued. A 0 does not mean the post succeeded; that
	 * outcome reaches only the supplied callback.
	 */
	public static int postToMyFeed(final Fragment fragment, final Post post, String msg, Request.Callback callback) {
		Log.d(TAG, "postToMyFeed");
		int ret = Util.checkNetworkStatus();
		if (ret < 0)
		{
			Log.d("postToMyWall", "no network");
			return -1;
		}

		Session session = Session.getActiveSession();
		if (session == null)
		{
			return -3;
		}

		List<String> PERMISSIONS = Arrays.asList("publish_stream");
		List<String> permissions = session.getPermissions();
		if (!isSubsetOf(PERMISSIONS, permissions))
		{
			Log.e(TAG, "postToMyWall: no publish permission");
			return -2;
		}

		BrineDexApp app = (BrineDexApp) BrineDexApp.getAppContext();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(app);
		// The download-link text depends on the package name: a name containing "illustration"
		// wins, then "girl", and any other name keeps the default string.
		boolean append_download_link = pref.getBoolean("pref_append_download_link", true);
		if (append_download_link) {
			String download_link = fragment.getString(R.string.download_brinedex);
			String pkg = app.getPackageName();
			if (pkg.contains("illustration")) {
				download_link = fragment.getString(R.string.download_brinedex_illustration);
			}
			else if (pkg.contains("girl")) {
				download_link = fragment.getString(R.string.download_brinedex_girl);
			}
			// A null or empty msg is replaced by the link alone.
			if (msg != null && !msg.contentEquals(""))
				msg += "\n\n" + download_link + "\n\n";
			else
				msg = download_link + "\n\n" ;
		}
		boolean append_hashtag = pref.getBoolean("pref_append_hashtag", true);
		if (append_hashtag) {
			// the hashtag is never added to a null string
			if (msg == null)
				msg = "";
			// The tag depends on whether the link was added. With msg "Hi", the link off and the
			// hashtag on, the message becomes "Hi\n\n#FansLock". With both options off and msg
			// null, a null message is sent.
			if (append_download_link)
				msg += "\n#BrineDex";
			else
				msg += "\n\n#FansLock";
		}
		
		Bundle postParams = new Bundle();
		postParams.putString("message", msg);
		// The post's own link is attached to the feed entry, so the shared item points at the
		// original post.
		postParams.putString("link", post.getLink());

	    Request reqPostToWall = new Request(session, "me/feed", postParams, 
	    		HttpMethod.POST, callback);
	         
	    reqPostToWall.executeAsync();
	    return 0;
	}

	/**
	 * Fetches the object synchronously and walks its "images" array. It stops at the first step
	 * where the previous width is at least displayWidth and the current width is below it, and
	 * returns the previous image. For widths 2048, 960, 720 and displayWidth 800, the check
	 * succeeds at j=2 and returns the 960 source. This picks the narrowest image still wide enough
	 * when the array runs from wide to narrow.
	 */
	public static String getPhotoUrl(String objectId, int displayWidth, int displayHeight) {
		String photoUrl = null;

		Session session = Session.getActiveSession();
		if (session == null)
		{
			return photoUrl;
		}

		Request req = new Request(session, objectId, null,
				HttpMethod.GET, null);
		Response response = req.executeAndWait();
		FacebookRequestError error = response.getError();
		if (error != null)
		{
			String message = error.getErrorMessage();
			Log.e("getPhotoUrl", "getPhotoUrl: " + message);
			return photoUrl;
		}

		GraphObject go  = response.getGraphObject();
		JSONObject jso = go.getInnerJSONObject();
		try {
			JSONArray ja = jso.getJSONArray("images");
			int size = ja.length();
			JSONObject jsObj = null;
			int currWidth = 0;
			for (int j = 0; j < size; j++) {
				JSONObject prev_obj = jsObj;
				int prev_width = currWidth;
				jsObj = ja.getJSONObject(j);
				currWidth = jsObj.getInt("width");
				int currHeight = jsObj.getInt("height");
				// At j=0 prev_obj is null and prev_width is 0, so the first entry can never be the
				// answer on its own step.
				if (prev_width >= displayWidth && displayWidth > currWidth && prev_obj != null) {
					photoUrl = prev_obj.getString("source");
					break;
				}
			}
			// No wide-to-narrow step was found (for example, every image is wider than the
			// display), so the object's top-level "source" is used instead.
			if (photoUrl == null) {
				photoUrl = jso.getString("source");
			}
		}
		catch (JSONException e) {
			Util.SendGACaughtException(e, false);
			Log.e("getPhotoUrl", "JSON error " + e.getMessage());
			photoUrl = null;
		}

		return photoUrl;
	}

	/**
	 * Uses the same wide-to-narrow selection as getPhotoUrl, but measures against the app's
	 * display width and has no fallback. For widths 720 and 480 on a 1080-pixel display, no step
	 * qualifies and null is returned. A single-image array also gives null.
	 */
	public static String getPageCoverUrl(String pageId) {
		String photoUrl = null;
		if (Util.checkNetworkStatus() < 0) return photoUrl;

		Session session = Session.getActiveSession();
		if (session == null || !session.isOpened())
		{
			return photoUrl;
		}

		Request req = new Request(session, pageId, null,
				HttpMethod.GET, null);
		Response response = req.executeAndWait();
		FacebookRequestError error = response.getError();
		if (error != null)
		{
			String message = error.getErrorMessage();
			Log.e("getPageCoverUrl", message);
			return photoUrl;
		}

		GraphObject go  = response.getGraphObject();
		JSONObject jso = go.getInnerJSONObject();
		BrineDexApp app = (BrineDexApp) BrineDexApp.getAppContext();
		int disp_width = app.mDisplayMetrics.widthPixels;
		try {
			JSONArray ja = jso.getJSONArray("images");
			int size = ja.length();
			Log.d("getPageCoverUrl", String.valueOf(size) + " cover images");
			// Pick the last image still at least as wide as the display
			int prev_width = 0;
			String prev_url = null;
			for (int j = 0; j < size; j++) {
				JSONObject jsObj = ja.getJSONObject(j);
				int currWidth = jsObj.getInt("width");
				String currUrl = jsObj.getString("source");
				// Unlike getPhotoUrl, prev_width starts at 0, so the first entry cannot match on
				// its own step.
				if (prev_width >= disp_width && currWidth < disp_width) {
					photoUrl = prev_url;
					break;
				}
				prev_width = currWidth;
				prev_url = currUrl;
			}
		}
		catch (JSONException e) {
			Util.SendGACaughtException(e, false);
			Log.e("getPageCoverUrl", "JSON error " + e.getMessage());
			photoUrl = null;
		}

		return photoUrl;
	}

	/**
	 * Returns 0 without touching the list when there is no network. The list is cleared only after
	 * a successful response, so an API error leaves the caller's old pages in place. One request
	 * with limit 999 is made and no further pages are followed. On a JSON error, the pages parsed
	 * before it stay in the list.
	 */
	public static int getMyLikedPages(List<FBPage> listPages, String locale)
	{
		int likedPages = 0;
		if (Util.checkNetworkStatus() < 0) return likedPages;

		Session session = Session.getActiveSession();
		if (session != null && session.isOpened())
		{
			Bundle params = new Bundle();
			params.putString("limit", "999");
			params.putString("locale", locale);
			Log.d("getMyLikedPages", "locale=" + locale);

			Request req = new Request(session, "me/likes", params, 
					HttpMethod.GET, null);
			Response response = req.executeAndWait();
			FacebookRequestError error = response.getError();
			if (error != null)
			{
				String message = error.getErrorMessage();
				Log.e("getMyLikedPages", message);
				return likedPages;
			}

			listPages.clear();
			GraphObject go  = response.getGraphObject();
			JSONObject jso = go.getInnerJSONObject();
			try {
				JSONArray ja = jso.getJSONArray("data");
				int size = ja.length();
				Log.d("getMyLikedPages", String.valueOf(size) + " pages found");
				for (int j = 0; j < size; j++) {
					JSONObject jsObj = ja.getJSONObject(j);
					String name = jsObj.getString("name");
					String id = jsObj.getString("id");
					String category = jsObj.getString("category");
					FBPage fb_page = new FBPage(name, id, category, FBPage.LEVEL_MY_LIKED_PAGE);
					listPages.add(fb_page);
				}			
			}
			catch (JSONException e) {
				Util.SendGACaughtException(e, false);
				Log.e("getMyLikedPages", "JSON error " + e.getMessage());
			}
		}

		// Sort likes by category in alphabetical order
		Collections.sort(listPages, new Comparator<FBPage>() {
			public int compare(final FBPage f1, final FBPage f2) {
				// Collections.sort is stable, so pages in the same category keep the order the API
				// returned them in.
				return f1.mCategory.compareTo(f2.mCategory);
			}
		});

		likedPages = listPages.size();
		return likedPages;
	}

	// Get facebook user's posts for a given page
	public static int getFBPosts(FBPage page, List<Post> listPost, boolean deleteAllPriorPosts )
	{			
		// The network is used when the cache is at least 15 minutes old or "pref_skip_cache" is
		// set. A missing timestamp reads as 0, so the first call for a page always fetches.
		// Returns -1 on any failure, otherwise the size of the list after parsing.
		BrineDexApp app = (BrineDexApp) BrineDexApp.getAppContext();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(app);
		long last_time = pref.getLong("time_disk_cache_of_page_" + page.mId, 0);
		long curr_time = System.currentTimeMillis();
		JSONObject rawObj = null;
		Log.d("getFBPosts", "page id " + page.mId);
		final long WANNA_FACEBOOK_REFRESH = 15 * 60 * 1000;
		// Example: a cache written 10 minutes ago gives 600000 < 900000 ms, so flag_timeout is
		// false and the cache is used.
		boolean flag_timeout = (curr_time - last_time < WANNA_FACEBOOK_REFRESH) ? false : true;
		boolean skip_cache = pref.getBoolean("pref_skip_cache", false);
		if (flag_timeout || skip_cache) {
			Log.d("getFBPosts", "fetch from network");
			int ret = Util.checkNetworkStatus();
			if (ret < 0)
			{
				Log.e("getFBPosts", "network not available");
				return -1;
			}

			Session session = Session.getActiveSession();
			if (session == null || !session.isOpened())
			{
				Log.e("getFBPosts", "null session");
				return -1;
			}

			Bundle params = new Bundle();

			// Only pages with a keyword request 100 posts; other pages take the Graph default page
			// size.
			if (page.mKeyword != null && !page.mKeyword.equals(""))
				params.putInt("limit", 100);

			Request req = new Request(session, page.mId + "/posts", params, 
					HttpMethod.GET, null);
			Response response = req.executeAndWait();
			FacebookRequestError error = response.getError();
			if (error != null)
			{
				String message = error.getErrorMessage();
				Log.e("getFBPosts", message);
				return -1;
			}

			GraphObject go  = response.getGraphObject();
			rawObj = go.getInnerJSONObject();

			// save the whole JSON obj to disk cache
			new CachePageFeedTask("disk_cache_of_page_" + page.mId, rawObj.toString()).execute();
		}
		else {
			Log.d("getFBPosts", "use disk cache");
			// If nothing is cached, the empty default makes JSONObject throw, and the method
			// returns -1.
			String raw = pref.getString("disk_cache_of_page_" + page.mId, "");
			try {
				rawObj = new JSONObject(raw);
			} catch (JSONException e) {
				e.printStackTrace();
				return -1;
			}
		}
		
		// A list created here is never seen by the caller; only the count returned below reflects
		// it.
		if (listPost == null)
			listPost = new ArrayList<Post>();

		// Without clearing, parsed posts are appended after the existing ones. Re-fetching the
		// same page can therefore add repeats, and the returned count includes the earlier
		// entries.
		if (deleteAllPriorPosts) listPost.clear();

		parseFBFeed(rawObj, listPost, page);

		return listPost.size();
	}

	/**
	 * Keeps any posts already in the list and appends to them.
	 */
	public static int getFBPosts(FBPage page, List<Post> listPost)
	{			
		return getFBPosts(page, listPost, false);
	}

	/**
	 * Returns the full JSON of the object with the given id. It returns null when there is no
	 * network, no open session, or a request error.
	 */
	public static JSONObject getComments(String objId)
	{			
		JSONObject jso = null;
		int ret = Util.checkNetworkStatus();
		if (ret < 0)
			return jso;

		Session session = Session.getActiveSession();
		if (session == null)
		{
			Log.e(TAG, "null session");
			return jso;
		}
		if (!session.isOpened())
		{
			Log.e(TAG, "session not opened");
			return jso;
		}

	    Request req = new Request(session, objId, null, 
	        HttpMethod.GET, null);
	     
	    Response resp = req.executeAndWait();
	    FacebookRequestError error = resp.getError();
	    if (error != null)
	    {
        	Log.e(TAG, "getComments" + error.getErrorMessage());
	    }
	    else {
		    GraphObject go = resp.getGraphObject();			     
		    jso = go.getInnerJSONObject(); 
	    }
	    return jso;
	}
	
	/**
	 * Likes with POST and unlikes with DELETE on objId + "/likes". It returns immediately, and
	 * failures are only logged in the callback. It does nothing silently when there is no network,
	 * no open session, or no "publish_stream" permission.
	 */
	public static void likePostOrComment(final Activity activity, final String objId, final boolean like)
	{			
		int ret = Util.checkNetworkStatus();
		if (ret < 0)
			return;

		final Session session = Session.getActiveSession();
		if (session == null)
		{
			Log.e(TAG, "null session");
			return;
		}
		if (!session.isOpened())
		{
			Log.e(TAG, "session not opened");
			return;
		}

		List<String> PERMISSIONS = Arrays.asList("publish_stream");
		List<String> permissions = session.getPermissions();
		if (!isSubsetOf(PERMISSIONS, permissions))
		{
			Log.e(TAG, "no publish permission");
			return;
		}

	    Request.Callback callback= new Request.Callback() {
         	@Override
 	        public void onCompleted(Response response) {
	         	FacebookRequestError error = response.getError();
	 	        if (error != null)
	 	        {
 	        	Log.e(TAG, "likePostOrComment: " + error.getErrorMessage());
	 	        }
         	}
	     };
	     
  		Request reqPostToPage = new Request(session, 
  				objId + "/likes", null, like ? HttpMethod.POST : HttpMethod.DELETE, callback);
  		
        reqPostToPage.executeAsync();
	}
	
	/**
	 * Dereferences the active session directly, so a session must exist before this is called.
	 */
	public static void requestPublishPermissions(Activity activity, List<String> permissions)
	{
	      Session.NewPermissionsRequest newPermissionsRequest = new Session
	              .NewPermissionsRequest(activity, permissions);
	      Session.getActiveSession().requestNewPublishPermissions(newPermissionsRequest);
	}
	
	public static void requestPublishPermissions(Fragment fragment, List<String> permissions)
	{
	      Session.NewPermissionsRequest newPermissionsRequest = new Session
	              .NewPermissionsRequest(fragment, permissions);
	      Session.getActiveSession().requestNewPublishPermissions(newPermissionsRequest);
	}

	/**
	 * Sends DELETE to me/permissions asynchronously. On success, the callback logs the response
	 * and the active session's current permission list.
	 */
	public static void revokePermissions()
	{
		Session session = Session.getActiveSession();
		if (session == null) return;

	    Request.Callback callback= new Request.Callback() {
         	@Override
 	        public void onCompleted(Response response) {
 	          
 	        FacebookRequestError error = response.getError();
 	        if (error != null)
 	        {
 	        	Log.e(TAG, error.getErrorMessage());
 	        }
 	        else {
 	     
 	        GraphObject go  = response.getGraphObject();
 	     JSONObject  jso = go.getInnerJSONObject(); 
 	     	Log.d(TAG, "callback " + jso.toString() + " " + Session.getActiveSession().getPermissions().toString());
 	        }
         	}
	     };
	     
	    Request request = new Request(session, "me/permissions", null,
    		HttpMethod.DELETE, callback);
	     
	    request.executeAsync();
	}
	
	public static void closeAndClearToken() {
		Session session = Session.getActiveSession();
		if (session != null) {
			// Closes the session and also clears the cached token, so the next login starts
			// without stored credentials.
			session.closeAndClearTokenInformation();
		}	
	}

	/**
	 * Returns true when subset is empty. Duplicates in subset are harmless because each one is
	 * only checked with contains.
	 */
	public static boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
		for (String string : subset) {

			if (!superset.contains(string))
				return false;
		}
		return true;
	}

	/**
	 * Converts the "data" array into Posts, skipping entries that fail any required-field or
	 * filter check. It stops once page.mLimitPost posts have been accepted. If "data" is missing,
	 * size stays 0 and nothing is added.
	 */
	private static void parseFBFeed(JSONObject raw, List<Post> listPost, FBPage page)
	{
		// The Z pattern parses numeric offsets written as +0000, which is the form the Graph API
		// uses in "created_time".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		long curr_time = System.currentTimeMillis();
		// Example: mLimitDay 7 gives 604800000 ms. A value of 0 or less turns the age filter off
		// (see the limit_days > 0 check below).
		long limit_days = 24L * 3600 * 1000 * page.mLimitDay;
		
		int size = 0;
		JSONArray ja = null;
		try {
			ja = raw.getJSONArray("data");
			size = ja.length();
		} catch (JSONException e) {
			Util.SendGACaughtException(e, false);
			e.printStackTrace();
		}
		int counter = 0;
		Log.d("parseFBFeed", String.valueOf(size) + " posts");
		// counter counts only accepted posts, so skipped entries do not use up the mLimitPost
		// quota.
		for (int p = 0; p < size && counter < page.mLimitPost; p++) {
			Log.d("parseFBFeed", "---- post " + p + "--------------------------------");
			JSONObject jso_post = null;
			Post post = new Post();

			try {
				jso_post = ja.getJSONObject(p);
			} catch (JSONException e1) {
				Util.SendGACaughtException(e1, false);
				Log.e("parseFBFeed", "p" + p + ", can't get json obj. break;");
				e1.printStackTrace();
				// A malformed element ends the whole parse rather than just being skipped.
				break;
			}
			// Post types: 1 = photo, 2 = link, 3 = video
			String type = null;
			try {
				type = jso_post.getString("type");
			} catch (JSONException e) {
				continue;
			}
			if (type == null) {
				Log.d("parseFBFeed", "no type found, skip");
				continue;
			}
			else if (type.equals("photo")) {
				post.setType(Post.TYPE_PHOTO);
			}
			else if (type.equals("link")) {
				post.setType(Post.TYPE_LINK);
			}
			else if (type.equals("video")) {
				post.setType(Post.TYPE_VIDEO);
			}
			else {
				Log.d("parseFBFeed", "not a photo/link/video, skip");
				continue;
			}
			
			// Photo posts need "object_id"; without it the post is dropped.
			if (post.getType() == Post.TYPE_PHOTO) {
				Log.d("parseFBFeed", "photo post");
				String obj_id = null;
				try {
					obj_id = jso_post.getString("object_id");
					post.setFbObjectId(obj_id);
				} catch (JSONException e) {
					obj_id = null;
				}
				if (obj_id == null) {
					Log.w("parseFBFeed", "no picture, skip");
					continue;
				}
			} else if (post.getType() == Post.TYPE_LINK) {
				Log.d("parseFBFeed", "link post");
				String title = null;
				try {
					title = jso_post.getString("name");
					post.setTitle(title);
				} catch (JSONException e) {
					Log.w("parseFBFeed", "no title");
					// link post w/o title is allowed
				}		

				// Extract the url= parameter of the picture link and URL-decode it; a direct picture
				// address without "url=" is kept as it is.
				String picUrl = null;
				try {
					picUrl = jso_post.getString("picture");
					// Example: "...&url=a%2Fb.jpg&w=1" becomes "a%2Fb.jpg" after the cut at the
					// next "&", and then "a/b.jpg" after decoding.
					int url_at = picUrl.indexOf("url=");
					if (url_at >= 0) {
						String remove_prefix = picUrl.substring(url_at + 4);
						int front_and = remove_prefix.indexOf("&");
						if (front_and >= 0)
							remove_prefix = remove_prefix.substring(0, front_and);
						picUrl = URLDecoder.decode(remove_prefix, "UTF-8");
					}
					post.setPicUrl(picUrl);
				} catch (JSONException e) {
					Log.w("parseFBFeed", "no picture");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String text = null;
				try {
					text = jso_post.getString("description");
					post.setDescription(text);
				} catch (JSONException e) {
					// No text is fine
					Log.w("parseFBFeed", "no description");
				}
			} else if (post.getType() == Post.TYPE_VIDEO) {
				Log.d("parseFBFeed", "video post");
				String picUrl = null;
				try {
					picUrl = jso_post.getString("picture");
					post.setPicUrl(picUrl);
				} catch (JSONException e) {
					Log.w("parseFBFeed", "no picture");
				}
				String vdoSrc = null;
				try {
					vdoSrc = jso_post.getString("source");
					// The host check is case-insensitive. A source matching none of the three
					// substrings drops the whole post.
					String tmp = vdoSrc.toLowerCase();
					if (tmp.contains("fbcdn-video") || tmp.contains("fbcdn.net") || tmp.contains("youtube.com"))
						post.setVideoSource(vdoSrc);
					else {
						Log.w("parseFBFeed", "invalid video source, skip");
						continue;
					}
				} catch (JSONException e) {
					Log.w("parseFBFeed", "no video source, skip");
					continue;
				}
				// Get video length (optional)
				JSONArray ja_prop = null;
				try {
					ja_prop = jso_post.getJSONArray("properties");
					// Only the first property's "text" is kept, and it is stored as the
					// description.
					JSONObject jso_prop = ja_prop.getJSONObject(0);
					String text = jso_prop.getString("text");
					post.setDescription(text);
				}
				catch (JSONException e) {
					Log.w("parseFBFeed", "no video length");
				}
			}
			String created_time = null;
			try {
				created_time = jso_post.getString("created_time");
				Date date = sdf.parse(created_time);
				long created = date.getTime();
				// Example: with a 7-day limit, a post created 8 days ago is skipped. A missing or
				// unparsable "created_time" also drops the post through the catches below.
				if (limit_days > 0 && (curr_time - created > limit_days)) {
					Log.d("parseFBFeed", "post too old, skip");
					continue;
				}
				post.setCreatedTime(created);
			} catch (JSONException e) {
				continue;
			}catch (ParseException e) {
				continue;
			}

			String overallLink = null;
			try {
				// Every kept post has a link; postToMyFeed later sends this value as the feed
				// link.
				overallLink = jso_post.getString("link");
				post.setLink(overallLink);
			} catch (JSONException e) {
				Log.w("parseFBFeed", "no link, skip");
				continue;
			}

			// Get fb id string (not object_id)
			String strId = null;
			try {
				strId = jso_post.getString("id");
				post.setFbId(strId);
			} catch (JSONException e) {
				Log.d("parseFBFeed", "p" + p + ", can't get string id. continue;");
				continue;
			}
			
			// Get message
			String msg = null;
			try {
				msg = jso_post.getString("message");
				// Keyword matching is a case-sensitive substring test. A post with no "message" is
				// kept only when the page has no keyword.
				if (page.mKeyword == null || page.mKeyword.equals("")) {
					post.setMessage(msg);
				}
				else if (msg.contains(page.mKeyword)) {
					post.setMessage(msg);
				}
				else {
					Log.w("parseFBFeed", "p" + p + ", not containing keyword. continue;");
					continue;
				}
			} catch (JSONException e) {
				if (page.mKeyword == null || page.mKeyword.equals("")) {
					
				}
				else {
					Log.w("parseFBFeed", "p" + p + ", not containing keyword. continue;");
					continue;
				}
			}

			// Get num shared
			try {
				// A missing "shares" object or "count" leaves the share count at its default.
				JSONObject jso_shares = jso_post.getJSONObject("shares");
				int num = jso_shares.getInt("count");
				post.setNumShared(num);
			} catch (JSONException e) {
				// no share count
			}

			// Page fields are copied onto each post, so later code does not need the FBPage to
			// show or scale it.
			post.setPageId(page.mId);
			post.setPageName(page.mName);
			post.setScaleType(page.mScaleType);
			
			counter++;
			listPost.add(post);
			Log.d("parseFBFeed", "(" + listPost.size() + ") " + String.format("post id %s", post.getFbId()) + " added");
		}	
		// final count
		Log.d("parseFBFeed", "Successfully parse " + listPost.size() + " posts");
	}

}
