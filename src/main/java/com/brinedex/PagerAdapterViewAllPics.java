/*
 * Backs the picture ViewPager with one FragPost per Post, passing each the owning FragViewAllPics
 * and the shared header and tail banner views. Live fragments are tracked in a map keyed by
 * position, filled in getItem and emptied in destroyItem, so getFragment can return the fragment
 * at a position. POSITION_NONE makes every page rebuild after notifyDataSetChanged.
 */
package com.brinedex;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.brinedex.frag.FragPost;
import com.brinedex.frag.FragViewAllPics;
import com.brinedex.model.Post;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PagerAdapterViewAllPics extends FragmentStatePagerAdapter {
	private final String TAG = "PagerAdapterViewAllPics";
    private FragPost mFragPost = null;
    private List<Post> mPostList = null;
    private View mHeader = null;
    private View mTail = null;
    private FragViewAllPics mFragVAP = null;
    
    private final int AD_START_INTERVAL = 2;
    private final int AD_BASE_INTERVAL = 5;
	private Map<Integer, FragPost> mPageReferenceMap = null;

    // maintain a reference map of the currently shown fragments so that we can query them
    
    public PagerAdapterViewAllPics(FragmentManager fm) {
       super(fm);
    }
    
    public PagerAdapterViewAllPics setData(List<Post> list, View header, View tail, FragViewAllPics f) {
    	mPostList = list;
    	mHeader = header;
    	mTail = tail;
    	mFragVAP = f;
    	return this;
    }

    @Override
    public Fragment getItem(int position) {
    	// A new fragment is built on every call; mFragPost keeps only the most recently created
    	// one.
    	mFragPost = new FragPost();
		mFragPost.setVAP(mFragVAP);
    	// Without a list the fragment gets no post and no banners; with a list, position must be
    	// within its size.
    	if (mPostList != null) {
    		Post post = mPostList.get(position);
    		mFragPost.setPost(post).setBanner(mHeader, mTail);
    	}
    	// The map is created lazily here or in getFragment, and a later getItem at the same
    	// position replaces the earlier entry.
    	if (mPageReferenceMap == null) {
    		mPageReferenceMap = new HashMap<Integer, FragPost>();
    	}
    	mPageReferenceMap.put(position, mFragPost);
        return mFragPost;
    }

    @Override
    // Remove a page for the given position. position is the index in the PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
    	Log.d(TAG, "destroyItem: pos=" + position + " mPostList.size()=" + mPostList.size());
    	super.destroyItem(container, position, object);
    	if (mPageReferenceMap != null) {
    		// Drops the destroyed fragment so getFragment returns null for pages the pager no
    		// longer holds.
    		mPageReferenceMap.remove(Integer.valueOf(position));
    	}
    }

    @Override
    public int getCount() {
        return mPostList != null ? mPostList.size() : 0;
    }

    @Override
    public int getItemPosition(Object object){
        return POSITION_NONE;	// forces pages to be recreated on notifyDataSetChanged
    }
    
    /**
     * Returns null for any position whose fragment has not been created yet or has already been
     * destroyed.
     */
    public FragPost getFragment(int position) {
    	if (mPageReferenceMap == null) {
    		mPageReferenceMap = new HashMap<Integer, FragPost>();
    	}
    	return mPageReferenceMap.get(position);
    }
}
