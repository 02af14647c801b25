/*
 * Shows a single link post: the page avatar, page name, relative post time, message, title and
 * description, above a background bitmap scaled to the screen width. setPost and setBitmap must be
 * called before the view is created, because onCreateView dereferences both. onAttach must also
 * have run, since it supplies the app and the ActivityLocker host. Tapping the title or image, or
 * choosing the external menu item, removes this fragment and opens the post in a browser, while
 * sharing is delegated to the FragViewAllPics given to setVAP. While resumed the action bar is
 * shown with a detail title, and onPause sends the viewing time to analytics.
 */
package com.brinedex.frag;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedex.ActivityLocker;
import com.brinedex.BrineDexApp;
import com.brinedex.R;
import com.brinedex.Util;
import com.brinedex.model.Post;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FragViewLink extends Fragment {
	private String TAG = "FragViewLink";
	
	// misc
	private BrineDexApp mApp = null;
	private EasyTracker mET = null;
	/**
	 * Set by casting the activity in onAttach; a host that is not an ActivityLocker makes that
	 * cast throw.
	 */
	private ActivityLocker mActivity = null;
	private ActionBar mActionBar = null;

	// ui
	private LinearLayout mLl = null;
	private TextView mTvTitle = null;
	private TextView mTvMsg = null;
	private TextView mTvDesc = null;
	private ImageView mIvBg = null;
	
	private ImageView mIvPagePic = null;
	private TextView mTvPageName = null;
	private TextView mTvPostTime = null;
	
	// data
	private Bitmap mBitmap = null;
	private Post mPost = null;
	
	// ui
	private View mHeader = null;
	private View mTail = null;
	
	// ga
	private long mTimeVisit = 0;
		
	private String mOrgTitle = null;
	
	// click listener
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Shared by the title and the background image: the fragment is removed first, then
			// the post is opened with the host activity.
			FragViewLink.this.getFragmentManager().beginTransaction().remove(FragViewLink.this).commit();
			Util.launchBrowser(mActivity, mPost);
		}
	};
	
	// frag
	private FragViewAllPics mFragVAP = null;
	private FragMenu mPopMenu = null;
	
	private float mX = -1;
	private float mY = -1;
	
	
	public void setBitmap(Bitmap bm) {
		mBitmap = bm; 
	}
	
	public void setPost(Post post) {
		mPost = post; 
	}
	
	public void setBanner(View header, View tail) {
		mHeader = header;
		mTail = tail;
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		Log.d(TAG, "onCreateView");
		
		mET = EasyTracker.getInstance(mActivity);
		mET.set(Fields.SCREEN_NAME, TAG); // for ga: screen name = class name
        mET.send(MapBuilder.createAppView().build());
		
		setHasOptionsMenu(true);

		mActionBar = mActivity.getActionBar();
		
		View v = inflater.inflate(R.layout.frag_link_viewer, container, false);
		
		mLl = (LinearLayout) v.findViewById(R.id.llLinkViewer);
		
		mIvPagePic = (ImageView) v.findViewById(R.id.ivLinkViewerPagePic);
		// The avatar URL is built from the post's page id outside any try block, so a null mPost
		// throws here.
		String picUrl = Util.constructPageProfilePicUrl(mPost.getPageId());
		mApp.getImageLoader().displayImage(picUrl, mIvPagePic, mApp.getDispImageOptions(), new SimpleImageLoadingListener() {
			// This list of already shown URIs belongs to this listener, which is created anew in
			// each onCreateView. The first completion for a URI fades in over 500 ms, and any
			// later completion for the same URI sets the bitmap directly.
			final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage != null) {
					ImageView imageView = (ImageView) view;
					boolean firstDisplay = !displayedImages.contains(imageUri);
					if (firstDisplay) {
						FadeInBitmapDisplayer.animate(imageView, 500);
					} else {
						imageView.setImageBitmap(loadedImage);
					}
					displayedImages.add(imageUri);
				}
			}
		}, null);
		
		mTvPageName = (TextView) v.findViewById(R.id.tvLinkViewerPageName);
		// Each text field falls back to "..." and reports the exception to analytics if reading
		// the post throws, so one bad field does not stop the layout.
		try {
			mTvPageName.setText(mPost.getPageName());
		} catch (Exception e) {
			Util.SendGACaughtException(e, false);
			mTvPageName.setText("...");
		}
		
		mTvPostTime = (TextView) v.findViewById(R.id.tvLinkViewerPostTime);
		try {
			// Both times are divided by 1000 before conversion, so getCreatedTime is treated as
			// milliseconds and the helper receives seconds.
			mTvPostTime.setText(Util.easyTimeConversion(mApp, mPost.getCreatedTime() / 1000, System.currentTimeMillis() / 1000));
		} catch (Exception e) {
			Util.SendGACaughtException(e, false);
			mTvPostTime.setText("...");
		}

		mTvMsg = (TextView) v.findViewById(R.id.tvLinkViewerMsg);
		try {
			mTvMsg.setText(mPost.getMessage());
		} catch (Exception e) {
			Util.SendGACaughtException(e, false);
			mTvMsg.setText("...");
		}
		
		mTvTitle = (TextView) v.findViewById(R.id.tvLinkViewerTitle);
		try {
			mTvTitle.setText(mPost.getTitle());
		} catch (Exception e) {
			Util.SendGACaughtException(e, false);
			mTvTitle.setText("...");
		}
		
		// Painting the title in the default link colour marks it as tappable, matching the
		// listener set next.
		mTvTitle.setTextColor(mTvTitle.getLinkTextColors().getDefaultColor());
		mTvTitle.setOnClickListener(mClickListener);
		
		mTvDesc = (TextView) v.findViewById(R.id.tvLinkViewerDesc);
		try {
			// A null or empty description leaves the view blank; otherwise "..." is appended, so
			// "Spring sale" becomes "Spring sale...".
			if (mPost.getDescription() == null || (mPost.getDescription() != null && mPost.getDescription().equals(""))) {
				mTvDesc.setText("");
			} else {
				mTvDesc.setText(mPost.getDescription() + "...");
			}
		} catch (Exception e) {
			Util.SendGACaughtException(e, false);
			mTvDesc.setText("");
		}
		
		mIvBg = (ImageView) v.findViewById(R.id.ivLinkViewerBg);
		mIvBg.setImageBitmap(mBitmap);
		mIvBg.setOnClickListener(mClickListener);
		
		// calculate scaled dimension
		float bmH = mBitmap.getHeight();
		float bmW = mBitmap.getWidth();

		// The ratio scales the bitmap to full screen width, and the resulting height is floored.
		// For example, width 1080 and a 540x400 bitmap give ratio 2 and ivH 800.
		float ratio = (float) mApp.mDisplayMetrics.widthPixels / bmW;
		float ivH = ratio * bmH;
		ivH = (float) Math.floor(ivH);
		
		Matrix m = mIvBg.getImageMatrix();
		RectF drawableRect = new RectF(0, 0, bmW, bmH);
		RectF viewRect = new RectF(0, 0, mApp.mDisplayMetrics.widthPixels, ivH);
		// Mapping the whole bitmap into the width-by-ivH rectangle with CENTER keeps the aspect
		// ratio, so the image exactly spans the screen width starting at the top.
		m.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
		mIvBg.setImageMatrix(m);
		mIvBg.setScaleType(ImageView.ScaleType.MATRIX);
		
		// god's ratio: height[golden ratio] width[full parent]
		float goldenRectHeight = (float) mApp.mDisplayMetrics.widthPixels / 1.618f;
		
		// set image view to exact height, capped at the golden ratio height
		LinearLayout.LayoutParams paramsBg = (LinearLayout.LayoutParams) mIvBg.getLayoutParams();
		paramsBg.width = LinearLayout.LayoutParams.MATCH_PARENT;
		// The height cap for width 1080 is 1080/1.618, about 667.5. The 800 example becomes 667
		// and its lower part falls outside the view, while a 1080x500 bitmap keeps 500.
		if (ivH > goldenRectHeight) {
			paramsBg.height = (int) (goldenRectHeight);
		} else {
			paramsBg.height = (int) ivH;
		}
		mIvBg.setLayoutParams(paramsBg);
		
		// Marks the start of this visit; onPause sends the elapsed time only while this value is
		// above 0.
		mTimeVisit = System.currentTimeMillis();
		
		return v;
    }
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mApp = (BrineDexApp) BrineDexApp.getAppContext();
		mActivity = (ActivityLocker) activity;
	}
	
	@Override
	public void onPause() {
		// Cancels any pending avatar load and clears the view, so a late result is not drawn into
		// it.
		mApp.getImageLoader().cancelDisplayTask(mIvPagePic);
		mIvPagePic.setImageBitmap(null);
		mIvPagePic.setImageDrawable(null);
		
		if (mTimeVisit > 0) {
			// Sends the milliseconds since onCreateView, with the page id and post id as custom
			// dimensions 4 and 5. Resetting mTimeVisit to 0 afterwards means a second pause
			// without a new onCreateView sends nothing.
			mET.send(MapBuilder.createTiming(
					// Timing (app measurement)
					"Link View",
					// Milliseconds to record in this hit
					(System.currentTimeMillis() - mTimeVisit),
					// Timing category (app measurement)
					"detail",
					// Timing label (app measurement)
					null)
					.set(Fields.customDimension(4), mPost.getPageId())
					.set(Fields.customDimension(5), mPost.getFbId())
			.build());
			mTimeVisit = 0;
		}

		// restore org action bar title
		if (mActionBar != null) {
    		mActionBar.setTitle(mOrgTitle);
    		
    		// Hidden after the title is restored; onResume shows it again, so the bar is visible
    		// only while this fragment is resumed.
    		mActionBar.hide();
    	}
		
		// Switches the host's menu items off, undoing the switch made in onCreateOptionsMenu.
		mActivity.toggleMenuItem(false);
		
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();

		if (mActionBar != null) {
			mActionBar.show();

			// save org action bar title
    		mOrgTitle = (String) mActionBar.getTitle();
    		// The previous title was saved just before this line so onPause can put it back.
    		mActionBar.setTitle(R.string.detail);
    	}
	}
	
	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// setHasOptionsMenu(true) in onCreateView leads the host to call this, which switches its
		// menu items on.
		mActivity.toggleMenuItem(true);

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (mActivity instanceof ActivityLocker) {
			int id = item.getItemId();
			if (id == R.id.action_share) {
				// Sharing needs the fragment given to setVAP; without it the tap is only logged.
				if (mFragVAP == null) {
					Log.w(TAG, "onOptionsItemSelected: frag vap is null");
				} else {
					mFragVAP.sharePost();
				}
			} else if (id == R.id.action_external) {
				this.getFragmentManager().beginTransaction().remove(this).commit();
				Util.launchBrowser(mActivity, mPost);
			}
		}
		
		// Returns true for every item, including ones not matched above.
		return true;
	}
	 
	/**
	 * Returns this so it can be chained after construction.
	 */
	public FragViewLink setVAP(FragViewAllPics fragVAP) {
		mFragVAP = fragVAP;
		return this;
	}
}
