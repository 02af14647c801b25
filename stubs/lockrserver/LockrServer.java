/*
 * Stand-in for the app's own backend, the Lockr endpoints service ("lockr/v1"), which can't be had
 * here. A small HTTP server on 127.0.0.1 answers the POST methods the app calls with JSON worked out
 * from a data file (stubs/data/lockr.json: common record, pages, post lists, posts by category) and
 * keeps the users it is sent in memory. Request bodies may be gzip-compressed.
 */
package lockrserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class LockrServer {
	private static final String PATH = "/_ah/api/lockr/v1/";
	// Pages at or above this level are server-made lists, not Facebook pages to suggest.
	private static final int LEVEL_SERVER_LIST = 1000;

	private final HttpServer mServer;
	private final JsonObject mCommon;
	private final Map<String, JsonObject> mPages = new HashMap<String, JsonObject>();
	private final JsonObject mPostLists;
	private final JsonObject mPosts;
	private final Map<String, JsonObject> mUsers = new HashMap<String, JsonObject>();
	private final File mDataDir;

	private LockrServer(int port, File dataFile) throws IOException {
		JsonObject data;
		try (Reader r = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(r).getAsJsonObject();
		}
		mCommon = data.getAsJsonObject("common");
		JsonObject pages = data.getAsJsonObject("pages");
		for (String id : pages.keySet()) {
			mPages.put(id, pages.getAsJsonObject(id));
		}
		mPostLists = data.getAsJsonObject("postlists");
		mPosts = data.getAsJsonObject("posts");
		mDataDir = dataFile.getAbsoluteFile().getParentFile();
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext(PATH, new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		});
		// pictures named in the data by a path under its folder, such as img/9001.png
		mServer.createContext("/img/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				File file = new File(mDataDir, ex.getRequestURI().getPath().substring(1));
				byte[] out = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
				ex.sendResponseHeaders(out.length > 0 ? 200 : 404, out.length > 0 ? out.length : -1);
				try (OutputStream os = ex.getResponseBody()) {
					os.write(out);
				}
			}
		});
	}

	public static LockrServer start(int port, File dataFile) throws IOException {
		LockrServer server = new LockrServer(port, dataFile);
		server.mServer.start();
		return server;
	}

	public String getRootUrl() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/_ah/api/";
	}

	public void stop() {
		mServer.stop(0);
	}

	private void serve(HttpExchange ex) throws IOException {
		int status = 200;
		JsonObject resp;
		try {
			if (!"POST".equals(ex.getRequestMethod())) {
				throw new IllegalArgumentException("POST only");
			}
			InputStream in = ex.getRequestBody();
			if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
				in = new GZIPInputStream(in);
			}
			JsonElement body = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String method = ex.getRequestURI().getPath().substring(PATH.length());
			resp = answer(method, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
			if (resp == null) {
				status = 404;
				resp = error(status, "no method " + method);
			}
		} catch (RuntimeException e) {
			status = 400;
			resp = error(status, String.valueOf(e.getMessage()));
		}
		byte[] out = new Gson().toJson(resp).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private synchronized JsonObject answer(String method, JsonObject req) {
		JsonObject resp = new JsonObject();
		if (method.equals("getcommonrecord")) {
			resp.add("common", mCommon);
		} else if (method.equals("getposts")) {
			JsonArray posts = mPosts.getAsJsonArray(str(req, "category"));
			posts = posts == null ? new JsonArray() : posts.deepCopy();
			for (JsonElement post : posts) {
				String picUrl = str(post.getAsJsonObject(), "picurl");
				if (!picUrl.isEmpty() && !picUrl.contains("://")) {
					post.getAsJsonObject().addProperty("picurl", "http://127.0.0.1:" + mServer.getAddress().getPort() + "/" + picUrl);
				}
			}
			resp.add("posts", posts);
			resp.add("common", mCommon);
		} else if (method.equals("getsuggestedpage")) {
			List<String> ids = new ArrayList<String>();
			for (Map.Entry<String, JsonObject> e : mPages.entrySet()) {
				if (e.getValue().get("level").getAsInt() < LEVEL_SERVER_LIST
						&& str(e.getValue(), "category").equals(str(req, "category"))) {
					ids.add(e.getKey());
				}
			}
			Collections.sort(ids, new Comparator<String>() {
				@Override
				public int compare(String a, String b) {
					return Float.compare(score(b), score(a));
				}
			});
			int limit = req.has("limit") ? req.get("limit").getAsInt() : ids.size();
			addPages(resp, "ids", "items", ids.subList(0, Math.min(limit, ids.size())));
		} else if (method.equals("getpage")) {
			List<String> ids = new ArrayList<String>();
			if (req.has("pageids")) {
				for (JsonElement id : req.getAsJsonArray("pageids")) {
					if (mPages.containsKey(id.getAsString())) ids.add(id.getAsString());
				}
			}
			addPages(resp, "ids", "items", ids);
			return resp; // GetPageResp.resp is a list; leave it out
		} else if (method.equals("getpostlists")) {
			JsonArray listIds = new JsonArray();
			JsonArray lists = new JsonArray();
			int limit = req.has("limit") ? req.get("limit").getAsInt() : Integer.MAX_VALUE;
			for (String id : mPostLists.keySet()) {
				if (lists.size() >= limit) break;
				listIds.add(id);
				lists.add(mPostLists.get(id));
			}
			resp.add("listids", listIds);
			resp.add("lists", lists);
			List<String> ids = new ArrayList<String>();
			for (Map.Entry<String, JsonObject> e : mPages.entrySet()) {
				if (e.getValue().get("level").getAsInt() >= LEVEL_SERVER_LIST) ids.add(e.getKey());
			}
			Collections.sort(ids);
			addPages(resp, "pageids", "pages", ids);
		} else if (method.equals("searchpage")) {
			String keyword = str(req, "keyword").toLowerCase(Locale.US);
			JsonArray ids = new JsonArray();
			JsonArray items = new JsonArray();
			for (Map.Entry<String, JsonObject> e : mPages.entrySet()) {
				if (!keyword.isEmpty() && str(e.getValue(), "name").toLowerCase(Locale.US).contains(keyword)) {
					JsonObject doc = new JsonObject();
					doc.addProperty("Name", str(e.getValue(), "name"));
					doc.addProperty("Category", str(e.getValue(), "category"));
					ids.add(e.getKey());
					items.add(doc);
				}
			}
			resp.add("ids", ids);
			resp.add("items", items);
		} else if (method.equals("createuser") || method.equals("updateuser")) {
			String userId = str(req, "userid");
			if (userId.isEmpty()) throw new IllegalArgumentException("no userid");
			JsonObject user = req.deepCopy();
			user.remove("appver");
			mUsers.put(userId, user);
		} else if (method.equals("getuser")) {
			JsonObject user = mUsers.get(str(req, "userid"));
			if (user == null) throw new IllegalArgumentException("no such user");
			resp.add("user", user);
			resp.add("common", mCommon);
		} else {
			return null;
		}
		resp.addProperty("resp", "ok");
		return resp;
	}

	private void addPages(JsonObject resp, String idsKey, String itemsKey, List<String> ids) {
		JsonArray jIds = new JsonArray();
		JsonArray items = new JsonArray();
		for (String id : ids) {
			jIds.add(id);
			items.add(mPages.get(id));
		}
		resp.add(idsKey, jIds);
		resp.add(itemsKey, items);
	}

	private float score(String pageId) {
		JsonElement score = mPages.get(pageId).get("score");
		return score == null ? 0f : score.getAsFloat();
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static JsonObject error(int code, String message) {
		JsonObject err = new JsonObject();
		err.addProperty("code", code);
		err.addProperty("message", message);
		JsonObject resp = new JsonObject();
		resp.add("error", err);
		return resp;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File data = new File(args.length > 1 ? args[1] : "stubs/data/lockr.json");
		LockrServer server = start(port, data);
		System.out.println("Lockr stand-in at " + server.getRootUrl());
	}
}
