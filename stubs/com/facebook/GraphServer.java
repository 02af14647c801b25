// Stand-in for the Facebook SDK (its sign-in service and Graph server can't be had here).
// A local Graph of one user, pages, posts, photos and likes, loaded from the JSON file that the
// system property facebook.graph.data names. Posts carry their age in hours ("age_hours"); their
// created_time is worked out from it at load time, so the data stays recent whatever the date.
package com.facebook;

import android.os.Bundle;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GraphServer {
	private static final String DEFAULT_DATA = "stubs/data/facebook.json";
	private static final int DEFAULT_LIMIT = 25;
	private static final String PUBLISH = "publish_stream";

	private static GraphServer sInstance = null;
	private static String sDataPath = null;

	private final String mMeId;
	private final Map<String, JSONObject> mObjects = new HashMap<String, JSONObject>();
	// posts of each page (and of the user), newest first
	private final Map<String, List<JSONObject>> mPosts = new HashMap<String, List<JSONObject>>();
	// ids of the pages and posts the user likes
	private final Set<String> mLikes = new LinkedHashSet<String>();
	private final Set<String> mRevokedTokens = new HashSet<String>();
	private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
	private long mLastId = 900000;

	static synchronized GraphServer get() {
		String path = System.getProperty("facebook.graph.data", DEFAULT_DATA);
		if (sInstance == null || !path.equals(sDataPath)) {
			try {
				String json = new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
				sInstance = new GraphServer(new JSONObject(json));
			} catch (Exception e) {
				throw new IllegalStateException("can't load Graph data " + path + ": " + e, e);
			}
			sDataPath = path;
		}
		return sInstance;
	}

	private GraphServer(JSONObject data) throws JSONException {
		mDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		long now = System.currentTimeMillis();
		JSONObject user = data.getJSONObject("user");
		mMeId = user.getString("id");
		JSONArray likes = (JSONArray) user.remove("likes");
		for (int i = 0; likes != null && i < likes.length(); i++)
			mLikes.add(likes.getString(i));
		mObjects.put(mMeId, user);
		mPosts.put(mMeId, new ArrayList<JSONObject>());

		JSONArray pages = data.getJSONArray("pages");
		for (int i = 0; i < pages.length(); i++) {
			JSONObject page = pages.getJSONObject(i);
			String pageId = page.getString("id");
			JSONArray posts = (JSONArray) page.remove("posts");
			mObjects.put(pageId, page);
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (int j = 0; posts != null && j < posts.length(); j++) {
				JSONObject post = posts.getJSONObject(j);
				long age = (long) (((Number) post.remove("age_hours")).doubleValue() * 3600 * 1000);
				post.put("created_time", mDateFormat.format(new Date(now - age)));
				post.put("from", new JSONObject().put("id", pageId).put("name", page.getString("name")));
				mObjects.put(post.getString("id"), post);
				list.add(post);
			}
			// the UTC times sort as text
			Collections.sort(list, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject a, JSONObject b) {
					return b.optString("created_time").compareTo(a.optString("created_time"));
				}
			});
			mPosts.put(pageId, list);
		}

		JSONArray photos = data.optJSONArray("photos");
		for (int i = 0; photos != null && i < photos.length(); i++)
			mObjects.put(photos.getJSONObject(i).getString("id"), photos.getJSONObject(i));
	}

	synchronized Response handle(String token, List<String> permissions, String path, Bundle params, HttpMethod method) {
		if (token == null)
			return error(2500, "OAuthException", "An active access token must be used to query information about the current user.");
		if (mRevokedTokens.contains(token))
			return error(190, "OAuthException", "Error validating access token: the user has not authorized the application.");
		String[] parts = path.replaceAll("^/+|/+$", "").split("/");
		String id = parts[0].equals("me") ? mMeId : parts[0];
		String edge = parts.length > 1 ? parts[1] : null;
		if (parts.length > 2 || !mObjects.containsKey(id))
			return error(803, "OAuthException", "(#803) Some of the aliases you requested do not exist: " + path);
		try {
			if (method == HttpMethod.GET) {
				if (edge == null)
					return ok(new JSONObject(mObjects.get(id).toString()));
				// Here posts and feed give the same list, unlike the Graph API, where a page's
				// feed also holds posts that others made on it.
				if ((edge.equals("posts") || edge.equals("feed")) && mPosts.containsKey(id))
					return ok(list(mPosts.get(id), limit(params)));
				if (edge.equals("likes") && id.equals(mMeId))
					return ok(likedPages(limit(params)));
			} else if (method == HttpMethod.DELETE && "permissions".equals(edge) && id.equals(mMeId)) {
				mRevokedTokens.add(token);
				return ok(new JSONObject().put("success", true));
			} else if (permissions == null || !permissions.contains(PUBLISH)) {
				return error(200, "OAuthException", "(#200) The user hasn't authorized the application to perform this action");
			} else if (method == HttpMethod.POST && "feed".equals(edge) && id.equals(mMeId)) {
				return ok(new JSONObject().put("id", addToFeed(params)));
			} else if ("likes".equals(edge)) {
				if (method == HttpMethod.POST)
					mLikes.add(id);
				else
					mLikes.remove(id);
				return ok(new JSONObject().put("success", true));
			}
		} catch (JSONException e) {
			return error(1, "GraphMethodException", e.getMessage());
		}
		return error(100, "GraphMethodException", "Unsupported " + method + " request: " + path);
	}

	private String addToFeed(Bundle params) throws JSONException {
		String postId = mMeId + "_" + (++mLastId);
		JSONObject me = mObjects.get(mMeId);
		JSONObject post = new JSONObject().put("id", postId)
				.put("from", new JSONObject().put("id", mMeId).put("name", me.optString("name")))
				.put("type", params.getString("link") != null ? "link" : "status")
				.put("created_time", mDateFormat.format(new Date()));
		if (params.getString("message") != null)
			post.put("message", params.getString("message"));
		if (params.getString("link") != null)
			post.put("link", params.getString("link"));
		mObjects.put(postId, post);
		mPosts.get(mMeId).add(0, post);
		return postId;
	}

	private JSONObject likedPages(int limit) throws JSONException {
		List<JSONObject> pages = new ArrayList<JSONObject>();
		for (String id : mLikes) {
			JSONObject obj = mObjects.get(id);
			if (obj != null && obj.has("category"))
				pages.add(new JSONObject().put("id", id).put("name", obj.getString("name"))
						.put("category", obj.getString("category")));
		}
		return list(pages, limit);
	}

	private static JSONObject list(List<JSONObject> items, int limit) throws JSONException {
		JSONArray data = new JSONArray();
		for (int i = 0; i < items.size() && i < limit; i++)
			data.put(new JSONObject(items.get(i).toString()));
		// The answer holds only data, with no paging object of cursors as the Graph API sends, so
		// a caller can't ask for the next page of a list.
		return new JSONObject().put("data", data);
	}

	private static int limit(Bundle params) {
		Object limit = params.get("limit");
		try {
			return limit == null ? DEFAULT_LIMIT : Integer.parseInt(limit.toString());
		} catch (NumberFormatException e) {
			return DEFAULT_LIMIT;
		}
	}

	private static Response ok(JSONObject json) {
		return new Response(json, null);
	}

	private static Response error(int code, String type, String message) {
		return new Response(null, new FacebookRequestError(code, type, message));
	}
}
