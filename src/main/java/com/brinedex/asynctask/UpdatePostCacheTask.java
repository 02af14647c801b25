package com.brinedex.asynctask;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.brinedex.BrineDexApp;
import com.brinedex.model.FBPage;
import com.brinedex.model.Post;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Merges like/hate flags and view counts between freshly fetched posts and the posts cached as
 * JSON in SharedPreferences, for the user list and the curated list. The result is returned only
 * by doItSync()/doItSync2(); the async path always returns null.
 */
public class UpdatePostCacheTask extends AsyncTask<Void, Void, List<Post>> {
	private final String TAG = "UpdatePostCacheTask";
	
	private List<Post> mOrgDirtyPostList = null;
	private List<Post> mOrgDirtyPostListCurated = null;
	private int mMergeDirection = 0;  // 0: fetched posts update the cache, else cache updates the fetched posts
	
    EasyTracker mET = null;  // for timing tracking
	
	public UpdatePostCacheTask(List<Post> postList, List<Post> curatedPostList, int direction) {
		mOrgDirtyPostList = postList;
		mOrgDirtyPostListCurated = curatedPostList;
		mMergeDirection = direction;

		mET = EasyTracker.getInstance(BrineDexApp.getAppContext());		
	}

	@Override
	protected synchronized List<Post> doInBackground(Void... param) {
		Thread.currentThread().setName(TAG);
		Log.d(TAG, "doInBackground  %%%%%%%%%%%%%%%%%%%%%%%%%");
		
		// cache the post fetched in this periodic task
		doItSync();
		
		// cache the curated post fetched in this periodic task
		doItSync2();
		
		return null;
	}	
	
	@Override
	protected void onPostExecute(List<Post> dstPostList) {
		Log.d(TAG, "onPostExecute");
	}
	
	/**
	 *  Merge the dirty post list with the cached post list and store the result.
	 */
	public List<Post> doItSync() {
		long startTime = System.currentTimeMillis();
		final BrineDexApp app = (BrineDexApp)BrineDexApp.getAppContext();
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
		Log.d(TAG, "doItSync  %%%%%%%%%%%%%%%%%%%%%%%%%");

		// make a copy as dirty post may be modified
		List<Post> dirtyPostList = new ArrayList<Post>();
		if (null != mOrgDirtyPostList) {
			dirtyPostList.addAll(mOrgDirtyPostList);
		}
		
		// deserialize from SharedPreference
		List<Post> listCachedPost;
		// A missing key and an empty string both mean "no cache"; the empty string is what
		// resetToInitState writes to clear it.
		String jsonStrings = sp.getString("last_fetched_post", null);
		if (jsonStrings==null || jsonStrings.equals("")) {
			listCachedPost = new ArrayList<Post>();
		}
		else{
			Gson gson = new Gson();
			Type type = new TypeToken<List<Post>>(){}.getType();
			listCachedPost = gson.fromJson(jsonStrings, type);
		}
		
		// merge
		List<Post> srcPostList, dstPostList;
		// Whichever list is dst is the one that gets pruned, sorted and written back, so with a
		// nonzero direction the stored cache is replaced by the fetched posts, not appended to.
		if (mMergeDirection == 0) {
			// fetched --> cache
			// flags of the dirty posts update the cached posts
			srcPostList = dirtyPostList;	
			dstPostList = listCachedPost;
		}
		else {
			// cache --> fetched
			// flags of the cached posts update the dirty posts
			srcPostList = listCachedPost;
			dstPostList = dirtyPostList;
		}
		
		Log.d(TAG, "mergePostList user post list");
		mergePostList(dstPostList, srcPostList, false);  
		
		// An empty list skips sorting but is still written, which stores "[]" and refreshes the
		// fetch timestamp.
		if (dstPostList.size() > 0) {
			boolean picOrder = sp.getBoolean("pref_picture_order", false);
			if (!picOrder) {
				dstPostList = sortPostList(dstPostList, SORT_POST_UNREAD_FIRST);
			}
			else {
				dstPostList = sortPostList(dstPostList, SORT_POST_GROUP_PAGE);
			}
		}
		
		// store to SharedPreference
		Gson gson = new Gson();
		jsonStrings = gson.toJson(dstPostList);
		// commit() writes synchronously, acceptable here because this runs off the UI thread when
		// executed as a task.
		sp.edit().putString("last_fetched_post", jsonStrings)
					.putLong("key_time_last_fetch_post", System.currentTimeMillis())
					.commit();	
		// Both doItSync and doItSync2 report under the same timing label, so their durations
		// cannot be told apart in analytics.
		mET.send(MapBuilder
				.createTiming("TimeConsumingTask",
							System.currentTimeMillis() - startTime,
							"CacheFetchedPostTask",
							null)
				.build());
		return dstPostList;
	}
	
	public List<Post> doItSync2() {
		// same as doItSync(), for the curated post list
		long startTime = System.currentTimeMillis();
		final BrineDexApp app = (BrineDexApp)BrineDexApp.getAppContext();
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
		Log.d(TAG, "doItSync2 %%%%%%%%%%%%%%%%%%%%%%%%%");

		// make a copy as dirty post may be modified
		List<Post> dirtyPostListCurated = new ArrayList<Post>();
		if (null != mOrgDirtyPostListCurated) {
			dirtyPostListCurated.addAll(mOrgDirtyPostListCurated);
		}
		
		// deserialize from SharedPreference
		List<Post> listCachedPostCurated;
		String jsonStrings = sp.getString("last_fetched_post_curated", null);
		if (jsonStrings==null || jsonStrings.equals("")) {
			listCachedPostCurated = new ArrayList<Post>();
		}
		else{
			Gson gson = new Gson();
			Type type = new TypeToken<List<Post>>(){}.getType();
			listCachedPostCurated = gson.fromJson(jsonStrings, type);
		}
		
		// merge
		List<Post> srcPostList2, dstPostList2;
		if (mMergeDirection == 0) {
			// fetched --> cache
			// flags of the dirty posts update the cached posts
			srcPostList2 = dirtyPostListCurated;	
			dstPostList2 = listCachedPostCurated;
		}
		else {
			// cache --> fetched
			// flags of the cached posts update the dirty posts
			srcPostList2 = listCachedPostCurated;
			dstPostList2 = dirtyPostListCurated;
		}
		
		Log.d(TAG, "mergePostList curated post list");
		mergePostList(dstPostList2, srcPostList2, true);
		
		if (dstPostList2.size() > 0) {
			boolean picOrder = sp.getBoolean("pref_picture_order", false);
			if (!picOrder) {
				dstPostList2 = sortPostList(dstPostList2, SORT_POST_UNREAD_FIRST);
			}
			else {
				dstPostList2 = sortPostList(dstPostList2, SORT_POST_GROUP_PAGE);
			}
		}
		
		// store to SharedPreference
		Gson gson2 = new Gson();
		jsonStrings = gson2.toJson(dstPostList2);
		sp.edit().putString("last_fetched_post_curated", jsonStrings)
					.putLong("key_time_last_fetch_post_curated", System.currentTimeMillis())
					.commit();	
		mET.send(MapBuilder
				.createTiming("TimeConsumingTask",
							System.currentTimeMillis() - startTime,
							"CacheFetchedPostTask",
							null)
				.build());
		return dstPostList2;
	}
	
	/**
	 * Copy the like/hate flags and view counts of source posts into matching destination posts.
	 * Unless it is a curated list, destination posts of unchosen pages or older than the
	 * page's day limit are removed.
	 * 
	 * @param dstPostList
	 * @param srcPostList
	 * @param isCuratedList
	 */
	private void mergePostList(List<Post> dstPostList, List<Post> srcPostList, boolean isCuratedList) {
		// get current chosen fb pages
		final BrineDexApp app = (BrineDexApp) BrineDexApp.getAppContext();	
		final List<FBPage> chosenPages = app.getChosenPages();

		// merge fetched posts into raw posts
		if (null != srcPostList) {
			for (int i=0; i<srcPostList.size(); ++i) {
				// Matching relies on Post.equals; a src post with no equal in dst is dropped
				// silently rather than added.
				int ind = dstPostList.indexOf(srcPostList.get(i));
				if (ind >= 0) {
					Log.d("mergePostList", "update new post "+i+" to raw post "+ind);
					
					// update like/dislike flag, avoid voting again
					dstPostList.get(ind).setLiked(srcPostList.get(i).isLiked());
					dstPostList.get(ind).setHated(srcPostList.get(i).isHated());
					
					// update viewed number
					dstPostList.get(ind).setNumViewed(srcPostList.get(i).getNumViewed());
				}
			}
		}
		
		// delete raw post from un-chosen pages
		if (!isCuratedList) {
			Log.d("mergePostList", ""+chosenPages.size()+" chosen pages");
			long currTime = System.currentTimeMillis();
			for (int i=0; i<dstPostList.size(); ++i) {
				Post tmpRawPost = dstPostList.get(i);
				// Only name and id are filled in, so the lookup depends on FBPage.equals comparing
				// those fields.
				FBPage tmpPage = new FBPage(tmpRawPost.getPageName(), tmpRawPost.getPageId(), "", 0);
				int ind = chosenPages.indexOf(tmpPage); 
				if (ind < 0) {
					Log.d("mergePostList", "raw post "+i+" does not belong to chosen pages, remove it");
					// Removing while counting up needs the i-- so the element shifted into slot i
					// is not skipped.
					dstPostList.remove(i);
					i--;
				}
				else {
					// remove posts older than the page's day limit
					FBPage tmpPage2 = chosenPages.get(ind);		
					long postTimeStamp = tmpRawPost.getCreatedTime();
					long timePeriod = currTime - postTimeStamp;		
					// Day limit in milliseconds, with 24L forcing long arithmetic: a limit of 7
					// gives 7*86,400,000 = 604,800,000 ms.
					if (timePeriod > tmpPage2.mLimitDay*24L*60*60*1000) {
						Log.d("mergePostList", "raw post "+i+" is too old, remove it");
						dstPostList.remove(i);
						i--;
					}
				}
			}
		}
	}
	
	public static final int SORT_POST_UNREAD_FIRST = 0;
	public static final int SORT_POST_GROUP_PAGE = 1;
	public static List<Post> sortPostList(List<Post> postList, int sortType) {
		if (sortType == SORT_POST_UNREAD_FIRST) {
			Log.d("sortRawPostList", "SORT_POST_UNREAD_FIRST");
			// least viewed posts first
			// shuffle
			Collections.shuffle(postList, new Random(System.currentTimeMillis()));
			
			// liked posts have same priority as the post having minimal views
			int targetViewNum = Integer.MAX_VALUE;
			for (Post p : postList) {
				if (p.getNumViewed() < targetViewNum) {
					targetViewNum = p.getNumViewed();
				}
			}
			Log.d("sortRawPostList", "targetViewNum=="+targetViewNum);
			for (Post p : postList) {
				if (p.isLiked()) {
					// liked post have highest priority
					p.setNumViewed(targetViewNum);
				} else if (p.isHated()) {
					// hated post has lowest priority
					p.setNumViewed(Integer.MAX_VALUE);
				}
			}

			// sort by views
			Collections.sort(postList, new Comparator<Post>() {
				public int compare(Post arg0, Post arg1) {
					// Subtraction stays within int range because view counts here are non-negative
					// at most Integer.MAX_VALUE; a negative count could overflow.
					return arg0.getNumViewed() - arg1.getNumViewed();
				}			
			});
		}
		else if (sortType == SORT_POST_GROUP_PAGE) {
			Log.d("sortRawPostList", "SORT_POST_GROUP_PAGE");
			Collections.sort(postList, new Comparator<Post>() {
				public int compare(Post arg0, Post arg1) {
					// Grouping only; posts within a page keep their previous relative order.
					return arg0.getPageId().compareTo(arg1.getPageId());
				}			
			});
		}
		
		return postList;
	}
}
