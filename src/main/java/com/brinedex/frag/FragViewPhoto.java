/*
 * Shows one post's image full screen with pinch zoom and the post's message under it, and reports
 * the visit to Google Analytics. The caller fills it through chained setters before it is shown.
 * onAttach stores the host ActivityLocker, and onCreateView builds the view from the stored bitmap
 * and post. onResume and onPause swap the action bar title, toggle the activity's menu item and
 * send the time spent. Share and open-in-browser menu actions go to the FragViewAllPics given
 * through setVAP.
 */
package com.brinedex.frag;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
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

import uk.co.senab.photoview.PhotoViewAttacher;

public class FragViewPhoto extends Fragment {

	/**
	 * Serves both as the log tag and as the screen name sent to Analytics in onCreateView.
	 */
	private String TAG = FragViewPhoto.class.getSimpleName();

	private BrineDexApp mApp = null;
	private EasyTracker mET = null;
	private ActivityLocker mActivity = null;
	private ActionBar mActionBar = null;

	private LinearLayout mLl = null;
	private TextView mTvMsg = null;
	private ImageView mIvBg = null;
	private ImageView mIvTailBg = null;

	private Bitmap mBitmap = null;
	private Post mPost = null;
	private PhotoViewAttacher mAttacher = null;

	private View mHeader = null;
	private View mTail = null;
	private boolean mShowActionBar = true;
	private AnimationSet mAnimSetMoveTailIn, mAnimSetMoveTailOut;
	private long mTimeVisit = 0;
	/**
	 * Holds the action bar title that was showing before onResume, so that onPause can put it
	 * back.
	 */
	private String mOrgTitle = null;

	private FragViewAllPics mFragVAP = null;

	private FragMenu mPopMenu = null;

	/*helpers*/
	private float mX = -1, mY = -1;
	MenuItem[] menuItems;

	/**
	 * Each setter returns this so they can be chained, and they must run before onCreateView,
	 * which reads mBitmap and mPost.
	 */
	public FragViewPhoto setBitmap(Bitmap bm){
		this.mBitmap = bm;
		return this;
	}

	public FragViewPhoto setPost(Post post){
		this.mPost = post;
		return this;
	}

	/**
	 * mTail is animated in every onResume, so setBanner must be called before the fragment
	 * resumes.
	 */
	public FragViewPhoto setBanner(View header, View tail){
		mHeader = header;
		mTail = tail;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		Log.d(this.TAG, "onCreateView");
		// mActivity comes from onAttach, which the framework calls before onCreateView.
		mET = EasyTracker.getInstance(mActivity);
		mET.set(Fields.SCREEN_NAME, TAG);
		mET.send(MapBuilder.createAppView().build());

		setHasOptionsMenu(true);

		View v = inflater.inflate(R.layout.frag_photo_viewer, container, false);

		mActionBar = mActivity.getActionBar();

		mLl = (LinearLayout)v.findViewById(R.id.llPhotoViewer);

		mTvMsg = (TextView)v.findViewById(R.id.tvPhotoViewerMsg);
		// Any exception while reading the message, such as a null mPost, is reported to Analytics
		// and "..." is shown instead.
		try{
			mTvMsg.setText(mPost.getMessage());
		}catch (Exception e){
			Util.SendGACaughtException(e, false);
			mTvMsg.setText("...");
		}

		mIvBg = (ImageView)v.findViewById(R.id.ivPhotoViewerBg);
		mIvBg.setImageBitmap(mBitmap);

		mIvTailBg = (ImageView)v.findViewById(R.id.ivPhotoViewerTailBG);
		// This read is not guarded like the one above, so mPost must be non-null here. INVISIBLE,
		// not GONE, hides the tail background for a null or empty message while keeping its space
		// in the layout.
		if(mPost.getMessage() == null || (mPost.getMessage() != null && mPost.getMessage().equals(""))){
			mIvTailBg.setVisibility(View.INVISIBLE);
		}else{
			mIvTailBg.setVisibility(View.VISIBLE);
		}

		/*Attach a PhotoViewAttacher, which takes care of the zooming functionality.*/
		mAttacher = new PhotoViewAttacher(mIvBg);
		mAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);

		// Each tap flips mShowActionBar and makes the message match it: the first tap removes the
		// message (GONE) and the second brings it back.
		mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float x, float y) {
				Log.d(TAG, "onViewTap " + x + ", " + y);

				if(mShowActionBar){
					mShowActionBar = false;
				}else{
					mShowActionBar = true;
				}
				if(mShowActionBar) {
					mTvMsg.setVisibility(View.VISIBLE);
				}else{
					mTvMsg.setVisibility(View.GONE);
				}
			}
		});

		// Moves the view from one of its own heights below its place (Y from 1.0 relative to self)
		// up to 0 over 150 ms; the out animation below runs the reverse.
		TranslateAnimation animTransTailIn = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
				animTransTailIn.setDuration(150);

		TranslateAnimation animTransTailOut = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		animTransTailOut.setDuration(150);
		
		// AnimationSet(true) makes its child animations share the set's interpolator.
		mAnimSetMoveTailIn = new AnimationSet(true);
		mAnimSetMoveTailIn.addAnimation(animTransTailIn);
		mAnimSetMoveTailOut = new AnimationSet(true);
		mAnimSetMoveTailOut.addAnimation(animTransTailOut);

		// Marks the start of the visit; onPause subtracts it to get the time spent.
		mTimeVisit = System.currentTimeMillis();
		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);

		mApp = (BrineDexApp)BrineDexApp.getAppContext();
		mActivity = (ActivityLocker)activity;
	}

	@Override
	public void onPause(){

		//get visit time
		if(mTimeVisit > 0) {
			// Sends the elapsed milliseconds as a timing hit, with the post's page id and Fb id as
			// custom dimensions 4 and 5. For example, a visit started at 10000 and paused at 13500
			// reports 3500.
			mET.send(MapBuilder
					.createTiming(
							"Photo View",    // Timing category
							System.currentTimeMillis() - mTimeVisit,    // Timing interval in milliseconds
							"detail", // Timing name
							null)         // Timing label
							.set(Fields.customDimension(4), mPost.getPageId())
							.set(Fields.customDimension(5), mPost.getFbId())
							.build());
			// After zeroing, a later pause without a new onCreateView sends nothing, so each view
			// creation reports at most once.
			mTimeVisit = 0;
		}

		// Undoes onResume by restoring the saved title and hiding the bar again.
		if(mActionBar != null) {
			mActionBar.setTitle(mOrgTitle);
			mActionBar.hide();
		}

		// Passing false reverses the true that onCreateOptionsMenu passes to the activity.
		mActivity.toggleMenuItem(false);
		super.onPause();
	}

	@Override
	public void onResume(){
		super.onResume();
		mTail.startAnimation(mAnimSetMoveTailIn);

		if(mActionBar != null) {
			mActionBar.show();
			// The title is saved before it is replaced, so onPause can restore it.
			mOrgTitle = (String)mActionBar.getTitle();
			mActionBar.setTitle(R.string.detail);
		}
	}

	@Override
	public void onStop(){
		super.onStop();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();

		// cleanup releases the attacher's hold on the image view, and nulling the field stops a
		// later onDestroy from repeating it.
		if( mAttacher != null ) {
			mAttacher.cleanup();
			mAttacher = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
	}

	/*Below are for override menu*/
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		mActivity.toggleMenuItem(true);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Without a FragViewAllPics every item is only logged. The method returns true on every
		// path, so the item always counts as handled.
		if (mFragVAP == null) {
			Log.w(TAG, "onOptionsItemSelected: frag vap is null");
		} else {
			int id = item.getItemId();
			switch (id) {
				case R.id.action_share:
					mFragVAP.sharePost();
					break;
				case R.id.action_external:
					/*open background browser*/
					getFragmentManager().beginTransaction().remove(this).commit();
					Util.launchBrowser(mActivity, mPost);
					break;
			}
		}
		return true;
	}

	public FragViewPhoto setVAP(FragViewAllPics fragVAP){
		mFragVAP = fragVAP;
		return this;
	}

}
