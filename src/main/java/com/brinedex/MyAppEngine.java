/*
 * Runs calls to the backend held in mServerApi as AsyncTasks and turns the server's model objects
 * into the app's own FBPage, Post and Common types. Each request is built and executed on a
 * background thread. Results are applied on the main thread, in onPostExecute or, for
 * GetPostsTask, through a Handler on the main looper. Lists owned by BrineDexApp are cleared and
 * refilled in place, so code holding references to them sees the new contents. Failures are logged
 * and become -1, null or an empty list, and callbacks still run afterward. The conversion helpers
 * mostly copy only non-null server fields, so absent values keep what is already there.
 */
package com.brinedex;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.appspot.carnect_alpha.lockr.model.GetCommonReq;
import com.appspot.carnect_alpha.lockr.model.GetCommonResp;
import com.appspot.carnect_alpha.lockr.model.GetPageReq;
import com.appspot.carnect_alpha.lockr.model.GetPageResp;
import com.appspot.carnect_alpha.lockr.model.GetPostListsReq;
import com.appspot.carnect_alpha.lockr.model.GetPostListsResp;
import com.appspot.carnect_alpha.lockr.model.GetPostsReq;
import com.appspot.carnect_alpha.lockr.model.GetPostsResp;
import com.appspot.carnect_alpha.lockr.model.ListPageReq;
import com.appspot.carnect_alpha.lockr.model.ListPageResp;
import com.appspot.carnect_alpha.lockr.model.Page;
import com.appspot.carnect_alpha.lockr.model.PostList;
import com.appspot.carnect_alpha.lockr.model.SearchPageReq;
import com.appspot.carnect_alpha.lockr.model.SearchPageResp;
import com.appspot.carnect_alpha.lockr.model.UpdateUserReq;
import com.brinedex.asynctask.UpdatePostCacheTask;
import com.brinedex.model.Common;
import com.brinedex.model.FBPage;
import com.brinedex.model.Post;
import com.brinedex.model.ServerPostList;
import com.brinedex.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tasks that talk to the app's backend through mApp.mServerApi. Each task calls its callback on
 * success and on failure alike; shared lists of the app are refilled in place on the UI thread.
 */
public class MyAppEngine {

	private static BrineDexApp app() {
		return (BrineDexApp) BrineDexApp.getAppContext();
	}

	private static Integer appVer() {
		return app().getAppVersionCode();
	}

	/**
	 * Copies the server's page settings onto an app page; absent values keep the page's own.
	 */
	private static void updatePage(FBPage page, Page p) {
		if (p.getLevel() != null) page.mLevel = p.getLevel();
		if (p.getLimitpost() != null) page.mLimitPost = p.getLimitpost();
		if (p.getLimitday() != null) page.mLimitDay = p.getLimitday();
		// Unlike the other fields, the keyword is copied even when null, which clears any keyword
		// the page had before.
		page.mKeyword = p.getKeyword();
		// numbered as android:scaleType (matrix 0 ... centerInside 7)
		Integer st = p.getScaletype();
		// The index is checked against the enum's size. For example, 6 picks values()[6], while 8
		// or -1 leave mScaleType as it was.
		if (st != null && st >= 0 && st < ImageView.ScaleType.values().length) {
			page.mScaleType = ImageView.ScaleType.values()[st];
		}
		if (p.getLikes() != null) page.mLikes = p.getLikes();
		if (p.getTalking() != null) page.mTalking = p.getTalking();
	}

	/**
	 * A page starts at LEVEL_SUGGESTED_PAGE with the given category as a fallback. updatePage then
	 * replaces the level with the server's value when one is present.
	 */
	private static FBPage toFBPage(String id, Page p, String defCategory) {
		FBPage page = new FBPage(p.getName(), id,
				p.getCategory() != null ? p.getCategory() : defCategory, FBPage.LEVEL_SUGGESTED_PAGE);
		updatePage(page, p);
		return page;
	}

	private static void updateCommon(Common c, com.appspot.carnect_alpha.lockr.model.Common s) {
		if (s.getMaxchosenpages() != null) c.mMaxChosenPages = s.getMaxchosenpages();
		if (s.getRecentdays() != null) c.mMaxRecentDays = s.getRecentdays();
		if (s.getMaxpostperpage() != null) c.mMaxPostPerPage = s.getMaxpostperpage();
		if (s.getBlockversion() != null) c.mBlockVersion = s.getBlockversion();
		if (s.getBlockall() != null) c.mBlockAll = s.getBlockall();
		if (s.getLatestversioncode() != null) c.mLatestVersionCode = s.getLatestversioncode();
		if (s.getLatestversionname() != null) c.mLatestVersionName = s.getLatestversionname();
		if (s.getBinum() != null) c.mBINum = s.getBinum();
		if (s.getBannercd() != null) c.mBannerCD = s.getBannercd();
		if (s.getIniterstitialcd1() != null) c.mInterstitialCD1 = s.getIniterstitialcd1();
		if (s.getIniterstitialcd2() != null) c.mInterstitialCD2 = s.getIniterstitialcd2();
	}

	/**
	 * Text fields are copied as they are, nulls included. Type, time and counts are set only when
	 * present, and each level of the nested likes and comments counts is null-checked.
	 */
	private static Post toPost(com.appspot.carnect_alpha.lockr.model.Post s) {
		Post p = new Post().setFbId(s.getId()).setFbObjectId(s.getObjectid()).setPicUrl(s.getPicurl())
				.setLink(s.getLink()).setVideoSource(s.getSource()).setTitle(s.getTitle())
				.setMessage(s.getMessage()).setDescription(s.getDescription())
				.setPageId(s.getPageid()).setPageName(s.getPagename());
		if (s.getType() != null) p.setType(s.getType());
		if (s.getCreatedtime() != null) p.setCreatedTime(s.getCreatedtime());
		if (s.getLikes() != null && s.getLikes().getSumm() != null && s.getLikes().getSumm().getCount() != null)
			p.setNumLikes(s.getLikes().getSumm().getCount());
		if (s.getComments() != null && s.getComments().getSumm() != null && s.getComments().getSumm().getCount() != null)
			p.setNumComments(s.getComments().getSumm().getCount());
		if (s.getShares() != null && s.getShares().getCount() != null)
			p.setNumShared(s.getShares().getCount());
		return p;
	}

	private static List<String> pageIds(List<FBPage> pages) {
		List<String> ids = new ArrayList<String>();
		// Copies the ids while holding the list's lock, the same lock GetPagesTask.onPostExecute
		// takes while updating pages. The id order follows the list order.
		synchronized (pages) {
			for (FBPage page : pages) {
				ids.add(page.mId);
			}
		}
		return ids;
	}

	/**
	 * Curated posts of a category: fills mApp.getCuratedPosts() and the curated post cache.
	 */
	public static class GetPostsTask extends AsyncTask<Void, Void, Integer> {
		private final String TAG = "GetPostsTask";

		public interface OnGetPostsTaskComplete {
			void onGetPostsTaskComplete();
		}

		private OnGetPostsTaskComplete mCallback = null;
		private String mCategory = null;

		public GetPostsTask(OnGetPostsTaskComplete callback, String category) {
			mCallback = callback;
			mCategory = category;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			Thread.currentThread().setName(TAG);
			// The count is returned only for AsyncTask; onPostExecute ignores it and just calls
			// back.
			return doItSync().size();
		}

		/**
		 * Fetches and caches the posts on the calling thread. Never null: empty on failure, and
		 * then the cache is left as it is.
		 */
		public List<Post> doItSync() {
			// Can also be called directly, from any thread other than the main one, since it
			// blocks on the network call.
			final BrineDexApp mApp = app();
			final GetPostsResp resp;
			try {
				resp = mApp.mServerApi.getposts(new GetPostsReq().setCategory(mCategory).setAppver(appVer())
						.setLocale(mApp.getResources().getConfiguration().locale.toString())).execute();
			} catch (Exception e) {
				Log.e(TAG, "getposts failed: " + e);
				return new ArrayList<Post>();
			}
			List<Post> fetched = new ArrayList<Post>();
			if (resp.getPosts() != null) {
				for (com.appspot.carnect_alpha.lockr.model.Post s : resp.getPosts()) {
					fetched.add(toPost(s));
				}
			}
			// The fetched posts go through UpdatePostCacheTask synchronously. Its returned list,
			// not fetched, is the one published and returned.
			final List<Post> list = (new UpdatePostCacheTask(null, fetched, 1)).doItSync2();
			// The shared curated list is refilled on the main thread. This runs later, so the
			// caller can receive the list before the app's copy has changed.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (resp.getCommon() != null) updateCommon(mApp.getCommon(), resp.getCommon());
					mApp.getCuratedPosts().clear();
					mApp.getCuratedPosts().addAll(list);
				}
			});
			Log.d(TAG, list.size() + " curated posts of category " + mCategory);
			return list;
		}

		@Override
		protected void onPostExecute(Integer res) {
			if (mCallback != null) {
				mCallback.onGetPostsTaskComplete();
			}
		}
	}

	/**
	 * Suggested pages of a category and the server's post lists: fills mApp.getSuggestedPages()
	 * (the lists' pages first, then sorted by category) and mApp.getServerPostLists().
	 */
	public static class GetSuggestedPagesTask extends AsyncTask<Void, Void, Integer> {
		private final String TAG = "GetSuggestedPagesTask";

		public interface OnGetSuggestedPagesTaskComplete {
			void onGetSuggestedPagesTaskComplete();
		}

		private OnGetSuggestedPagesTaskComplete mCallback = null;
		private String mCategory = null;
		/**
		 * Both lists are built in the background and published to the app only in onPostExecute,
		 * after a fully successful fetch.
		 */
		private List<FBPage> mPages = new ArrayList<FBPage>();
		private List<ServerPostList> mPostLists = new ArrayList<ServerPostList>();

		public GetSuggestedPagesTask(OnGetSuggestedPagesTaskComplete callback, String category) {
			mCallback = callback;
			mCategory = category;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			Thread.currentThread().setName(TAG);
			BrineDexApp mApp = app();
			try {
				GetPostListsResp lists = mApp.mServerApi.getpostlists(new GetPostListsReq().setAppver(appVer())).execute();
				// getListids is read by the same index as getLists. If it is shorter, get throws,
				// the catch returns -1 and all results are dropped.
				for (int i = 0; lists.getLists() != null && i < lists.getLists().size(); i++) {
					PostList pl = lists.getLists().get(i);
					ServerPostList spl = new ServerPostList().setId(lists.getListids().get(i)).setName(pl.getName())
							.setCoverUrl(pl.getCoverurl()).setLevel(pl.getLevel() != null ? pl.getLevel() : -1);
					if (pl.getPostids() != null) {
						for (String postId : pl.getPostids()) spl.addPostId(postId);
					}
					mPostLists.add(spl);
				}
				for (int i = 0; lists.getPages() != null && i < lists.getPages().size(); i++) {
					FBPage page = toFBPage(lists.getPageids().get(i), lists.getPages().get(i), mCategory);
					// From the post-list response, only pages whose level is at least
					// LEVEL_SERVER_POST_LIST are kept. The suggested pages below are all added.
					if (page.mLevel >= FBPage.LEVEL_SERVER_POST_LIST) mPages.add(page);
				}
				ListPageResp resp = mApp.mServerApi.getsuggestedpage(new ListPageReq().setCategory(mCategory)
						.setLimit(100).setUserid(mApp.getCurrentUser().getUserId()).setAppver(appVer())).execute();
				for (int i = 0; resp.getItems() != null && i < resp.getItems().size(); i++) {
					mPages.add(toFBPage(resp.getIds().get(i), resp.getItems().get(i), mCategory));
				}
			} catch (Exception e) {
				Log.e(TAG, "getsuggestedpage failed: " + e);
				return -1;
			}
			// Sorting runs in the background, before the lists are handed to the main thread.
			Collections.sort(mPages, new FBPageCategoryComparator(this));
			return mPages.size();
		}

		@Override
		protected void onPostExecute(Integer res) {
			// On -1 the app's lists keep their old contents, but the callback still runs.
			if (res >= 0) {
				BrineDexApp mApp = app();
				mApp.getServerPostLists().clear();
				mApp.getServerPostLists().addAll(mPostLists);
				mApp.getSuggestedPages().clear();
				mApp.getSuggestedPages().addAll(mPages);
			}
			if (mCallback != null) {
				mCallback.onGetSuggestedPagesTaskComplete();
			}
		}
	}

	/**
	 * Updates the given pages in place with the server's settings for them.
	 */
	public static class GetPagesTask extends AsyncTask<Void, Void, Integer> {
		private final String TAG = "GetPagesTask";

		public interface OnGetPagesTaskComplete {
			void onGetPagesTaskComplete(int result, List<FBPage> listPages);
		}

		private OnGetPagesTaskComplete mCallback = null;
		private User mUser = null;
		private List<FBPage> mPages = null;
		/**
		 * Kept from doInBackground so onPostExecute can read the items and their ids.
		 */
		private GetPageResp mResp = null;

		public GetPagesTask(User u, List<FBPage> pages, OnGetPagesTaskComplete callback) {
			mUser = u;
			mPages = pages;
			mCallback = callback;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			Thread.currentThread().setName(TAG);
			try {
				mResp = app().mServerApi.getpage(new GetPageReq().setUserid(mUser.getUserId())
						.setPageids(pageIds(mPages)).setAppver(appVer())).execute();
			} catch (Exception e) {
				Log.e(TAG, "getpage failed: " + e);
				return -1;
			}
			// 0 means the call worked but returned no items. onPostExecute then updates nothing.
			return mResp.getItems() == null ? 0 : mResp.getItems().size();
		}

		@Override
		protected void onPostExecute(Integer res) {
			if (res > 0) {
				synchronized (mPages) {
					for (int i = 0; i < res; i++) {
						// Items and ids are read by the same index. A probe FBPage carrying the
						// response id is looked up with indexOf, and -1 skips that item.
						int ind = mPages.indexOf(new FBPage(null, mResp.getIds().get(i), "", 0));
						if (ind >= 0) updatePage(mPages.get(ind), mResp.getItems().get(i));
					}
				}
			}
			if (mCallback != null) {
				// The callback gets -1, 0 or the item count, together with the same list that was
				// updated in place.
				mCallback.onGetPagesTaskComplete(res, mPages);
			}
		}
	}

	/**
	 * The common record: limits and switches into mApp.getCommon(), the server's categories into
	 * mApp.getCategories().
	 */
	public static class GetCommonRecordTask extends AsyncTask<Void, Void, Integer> {
		private final String TAG = "GetCommonRecordTask";

		public interface OnGetCommonRecordTaskComplete {
			void onGetCommonRecordTaskComplete();
		}

		private OnGetCommonRecordTaskComplete mCallback = null;
		private com.appspot.carnect_alpha.lockr.model.Common mCommon = null;

		public GetCommonRecordTask(OnGetCommonRecordTaskComplete callback) {
			mCallback = callback;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			Thread.currentThread().setName(TAG);
			try {
				GetCommonResp resp = app().mServerApi.getcommonrecord(new GetCommonReq().setAppver(appVer())).execute();
				mCommon = resp.getCommon();
			} catch (Exception e) {
				Log.e(TAG, "getcommonrecord failed: " + e);
			}
			// -1 covers both a failed call and a response without a common record.
			return mCommon == null ? -1 : 0;
		}

		@Override
		protected void onPostExecute(Integer res) {
			if (mCommon != null) {
				BrineDexApp mApp = app();
				updateCommon(mApp.getCommon(), mCommon);
				if (mCommon.getCategoryids() != null) {
					List<FBPage> categories = new ArrayList<FBPage>();
					for (String id : mCommon.getCategoryids()) {
						// Each category id serves as the page's name, id and category, at
						// LEVEL_SERVER_CATEGORY.
						categories.add(new FBPage(id, id, id, FBPage.LEVEL_SERVER_CATEGORY));
					}
					// The categories are replaced only when the server sends ids; otherwise the
					// previous ones are kept.
					mApp.getCategories().clear();
					mApp.getCategories().addAll(categories);
				}
			}
			if (mCallback != null) {
				mCallback.onGetCommonRecordTaskComplete();
			}
		}
	}

	/**
	 * Pages whose name holds a keyword; the callback gets null on failure.
	 */
	public static class SearchPageTask extends AsyncTask<Void, Void, SearchPageResp> {
		private final String TAG = "SearchPageTask";

		public interface OnSearchPageTaskTaskComplete {
			void onSearchPageTaskTaskComplete(SearchPageResp resp);
		}

		private OnSearchPageTaskTaskComplete mCallback = null;
		private String mKeyword = null;

		public SearchPageTask(OnSearchPageTaskTaskComplete callback, String keyword) {
			mCallback = callback;
			mKeyword = keyword;
		}

		@Override
		protected SearchPageResp doInBackground(Void... params) {
			Thread.currentThread().setName(TAG);
			try {
				// Unlike the other requests, this one carries no app version.
				return app().mServerApi.searchpage(new SearchPageReq().setKeyword(mKeyword)).execute();
			} catch (Exception e) {
				Log.e(TAG, "searchpage failed: " + e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(SearchPageResp resp) {
			if (mCallback != null) {
				mCallback.onSearchPageTaskTaskComplete(resp);
			}
		}
	}

	/**
	 * Sends the user and the ids of its chosen and liked pages; a logged-out user (id null or "0")
	 * is not sent.
	 */
	public static class UpdateUserTask extends AsyncTask<Void, Void, Integer> {
		private final String TAG = "UpdateUserTask";

		private User mUser = null;

		public UpdateUserTask(User u) {
			mUser = u;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			Thread.currentThread().setName(TAG);
			// Both null and "0" mean no logged-in user, so no request is sent.
			if (mUser.getUserId() == null || mUser.getUserId().equals("0")) {
				Log.d(TAG, "no logged-in user, skip");
				return -1;
			}
			try {
				// The chosen and liked page ids are copied through pageIds, which locks each list
				// while reading it.
				app().mServerApi.updateuser(new UpdateUserReq().setUserid(mUser.getUserId())
						.setDispname(mUser.getDisplayName()).setEmail(mUser.getEmail())
						.setChosenpage(pageIds(mUser.getChosenPages())).setLikepage(pageIds(mUser.getLikedPages()))
						.setAppver(appVer())).execute();
			} catch (Exception e) {
				Log.e(TAG, "updateuser failed: " + e);
				return -1;
			}
			return 0;
		}
	}
}
