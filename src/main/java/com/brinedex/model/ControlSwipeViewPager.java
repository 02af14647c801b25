package com.brinedex.model;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose touch paging can be switched off, e.g. while a pop menu is open.
 */
public class ControlSwipeViewPager extends ViewPager {
	private boolean mSwipeable = true;

	public ControlSwipeViewPager(Context context) {
		super(context);
	}

	public ControlSwipeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSwipeable(boolean swipeable) {
		mSwipeable = swipeable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Short-circuits before super: a locked pager never claims a drag, so its children keep
		// every touch.
		return mSwipeable && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false without calling super means no page change starts.
		return mSwipeable && super.onTouchEvent(ev);
	}
}
