/*
 * Supplies the locker's lower layer by inflating frag_locker_below; it has no state or logic of
 * its own.
 */
package com.brinedex.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinedex.R;

public class FragLockerBelow extends Fragment {
	public static final String TAG = "FragLockerBelow";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");
		
		return inflater.inflate(R.layout.frag_locker_below, container, false);
	}
	
}
