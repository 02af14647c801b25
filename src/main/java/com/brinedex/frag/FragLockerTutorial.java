/*
 * Shows the locker tutorial as an overlay fragment. The root layout takes every click with an
 * empty listener, so taps do not reach the views underneath. The OK button pops the back stack at
 * once, returning to whatever was shown before the tutorial was added.
 */
package com.brinedex.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brinedex.R;

public class FragLockerTutorial extends Fragment {
	public static final String TAG = "FragLockerTutorial";
	
	private RelativeLayout mRl = null;
	private Button mTvPrev = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");
		
		final View v = inflater.inflate(R.layout.frag_tutorial_locker, container, false);
		
		mRl = (RelativeLayout)v.findViewById(R.id.rlTutorialLocker);
		mRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// do nothing so that the click will not be passed down
			}
		});

		mTvPrev = (Button)v.findViewById(R.id.tvTutorialLockerOK);
		mTvPrev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// pop current fragment tutorial off the stack, back to previous fragment
				getFragmentManager().popBackStackImmediate();
			}
		});
		
		return v;
	}
}
