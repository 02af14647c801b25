/*
 * Splits a list of FBPage objects into ViewPager pages of eight, each shown by a fresh
 * FragSelectPages built over a sublist of that list. setData must be called before the pager asks
 * for items, because getItem dereferences both the list and the fragment. POSITION_NONE makes
 * every page rebuild after notifyDataSetChanged.
 */
package com.brinedex;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.brinedex.frag.FragSelectPages;
import com.brinedex.frag.FragViewAllPages;
import com.brinedex.model.FBPage;

import java.util.List;

public class PagerAdapterViewAllPages extends FragmentStatePagerAdapter {
	
	private final String TAG = "PagerAdapterViewAllPages";
	public static final int ITEMS_PER_PAGE = 8;
	private List<FBPage> mPageList = null;
	private int mWhichList = 0;
	private FragViewAllPages mFragVAP = null;

	public PagerAdapterViewAllPages(FragmentManager fm) {
		super(fm);
	}
	
	public PagerAdapterViewAllPages setData(List<FBPage> list, int whichList, FragViewAllPages f) {
		mPageList = list;
		mWhichList = whichList;
		mFragVAP = f;
		return this;
	}

	@Override
	public Fragment getItem(int position) {
		// Position 2 on a 19-item list gives indices 16 up to 19 (exclusive), and 17 is passed as
		// the 1-based number of the first item shown.
		int firstIndex = position * ITEMS_PER_PAGE;
		int lastIndex = firstIndex + ITEMS_PER_PAGE > mPageList.size() ? 
				(mPageList.size()) : (firstIndex + ITEMS_PER_PAGE);
		// subList returns a view, so structural changes to mPageList after this point invalidate
		// it.
		List<FBPage> subList = mPageList.subList(firstIndex, lastIndex);
		return new FragSelectPages()
		.setData(subList, mWhichList, 
				firstIndex + 1, R.string.warning_no_liked_pages_exist)
		.setFragName(mFragVAP.getFragName());
	}

    @Override
    // Remove a page for the given position. 
    public void destroyItem(ViewGroup container, int position, Object object) {
    	Log.d(TAG, "destroyItem: pos=" + position + " mPostList.size()=" + mPageList.size());
    	super.destroyItem(container, position, object);
    }

	@Override
	public int getCount() {
		// Ceiling of size / 8: 16 items give 2 pages, 17 give 3, and an empty or null list gives
		// 0.
		return mPageList == null ? 0 : ((mPageList.size() == 0) ? 0 : ((mPageList.size() - 1) / ITEMS_PER_PAGE + 1));
	}

    @Override
    public int getItemPosition(Object object){
        return POSITION_NONE;	// forces pages to be recreated on notifyDataSetChanged
    }
}
