/*
 * Orders FBPage objects ascending by the natural String order of mCategory; a null category on
 * either page throws NullPointerException.
 */
package com.brinedex;

import com.brinedex.model.FBPage;

import java.util.Comparator;

class FBPageCategoryComparator implements Comparator<FBPage> {
	final MyAppEngine.GetSuggestedPagesTask task;
	
	FBPageCategoryComparator(MyAppEngine.GetSuggestedPagesTask task) {
		this.task = task;
	}
	
	@Override
    public int compare(FBPage p1, FBPage p2) {
		// ascending by category
		return p1.mCategory.compareTo(p2.mCategory);
	}
}
