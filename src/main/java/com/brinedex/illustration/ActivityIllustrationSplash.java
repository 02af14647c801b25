/*
 * A splash screen variant keeps ActivitySplash's behavior and replaces the app-name text with this
 * variant's own string.
 */
package com.brinedex.illustration;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.brinedex.ActivitySplash;

public class ActivityIllustrationSplash extends ActivitySplash {
	private final String TAG = "ActivityIllustrationSplash";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		// The lookup comes after super.onCreate, which must supply the layout holding this view.
		TextView tvAppName = (TextView) findViewById(R.id.tvActivitySplashAppName);
		tvAppName.setText(getString(R.string.app_name_illustration_postfix));
	}

}
