/*
 * Supplies the rows of the locker's left drawer from two fixed arrays indexed by the same
 * position. mTitles gives each row's string resource, and mTypes marks the row as a header (0) or
 * an item (1). getItemViewType returns that type so the list recycles header and item views
 * separately, and getView inflates or reuses the matching layout and sets its text.
 */
package com.brinedex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class AdapterLeftDrawerLocker extends BaseAdapter {
	
	private final String TAG = "AdapterLeftDrawerLocker";
	
	private Context mContext;
	private LayoutInflater mInflater = null;

	// 0 for header.
	private int[] mTypes = new int[] { 0,  1, 1, 1,  0, 1,  0, 1, 1, 1 };
	/**
	 * Must stay the same length as mTypes, since both are read at the same position; getCount
	 * bases the row count on this array.
	 */
	private int[] mTitles = new int[] { 
			R.string.locker_drawer_item_post, 
			R.string.locker_drawer_item_save, 
			R.string.locker_drawer_item_go_link,
			R.string.locker_drawer_item_send,
			
			R.string.locker_drawer_item_setting,
			R.string.locker_drawer_item_setting,
			R.string.drawer_item_feedback,
			
			R.string.drawer_item_idea,
			R.string.drawer_item_rate_us,
			R.string.drawer_item_follow_us,
			};

	public AdapterLeftDrawerLocker(Context context) {
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// Non-debuggable builds drop the last title, giving 9 rows; debuggable builds show all 10.
		if (BrineDexApp.isDebuggable()) {
			return mTitles.length;
		} else {
			return mTitles.length - 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
    public int getViewTypeCount() {
        // baseview, separator
        return 2;
    }

	@Override
    public int getItemViewType(int position) {
        // Must stay within 0 to getViewTypeCount() - 1, which the 0 and 1 entries of mTypes do.
        return mTypes[position];
    }
	
	/**
	 * Make a view to hold each row.
	 * 
	 * @see android.widget.ListAdapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tvTitle;
		if (convertView == null) {
			if (mTypes[position] == 0) {
				convertView = mInflater.inflate(R.layout.item_drawer_header, parent, false);
				tvTitle = (TextView) convertView.findViewById(R.id.tvDrawerItemHeader);
			} else {
				convertView = mInflater.inflate(R.layout.item_locker_drawer, parent, false);
				tvTitle = (TextView) convertView.findViewById(R.id.tvLockerDrawerItemTitle);
			}
			
		} else {
			// A recycled view has the same type as this position because getItemViewType drives
			// recycling, so the matching text view id can be looked up without inflating.
			if (mTypes[position] == 0) {
				tvTitle = (TextView) convertView.findViewById(R.id.tvDrawerItemHeader);
			} else {
				tvTitle = (TextView) convertView.findViewById(R.id.tvLockerDrawerItemTitle);
			}
		}
		
		tvTitle.setText(mTitles[position]);
		return convertView;
	}

}
