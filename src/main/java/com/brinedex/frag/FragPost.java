/*
 * Shows one post as a full-screen card: its picture comes from the app's image loader, a blurred
 * background is shown only if it is already in the disc cache, and the title and meta views are
 * styled by post type. The hosting screen configures the fragment through chained setters before
 * onCreateView, which inflates the layout, wires the touch and long-press handlers, builds the
 * banner slide-out animations and fills the views through getPostData. A long press opens a pop
 * menu from FragViewAllPics that follows the finger and closes on release or after 5 seconds
 * without movement; a plain release calls viewDetail. viewDetail slides the header and tail
 * banners out, and when the header slide ends the activity's container is replaced by a detail
 * fragment chosen by post type. Once the picture loads, its width/height ratio sorts it as
 * landscape, square or portrait, which callers read through getters. onPause cancels pending
 * loads, and onResume restarts the picture load if it was cut short.
 */
package com.brinedex.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinedex.ActivityLocker;
import com.brinedex.BrineDexApp;
import com.brinedex.R;
import com.brinedex.Util;
import com.brinedex.model.Post;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.Random;

public class FragPost extends Fragment {
	public static final String TAG = "FragPost";
	private BrineDexApp			mApp 				= null;
	private ActivityLocker		mActivity			= null;
	private EasyTracker			mET					= null;
	
	private int					mHeadHeight			= 0;
	/**
	 * Becomes the bottom margin of the title strip in onCreateView, which keeps the strip above
	 * the tail banner.
	 */
	private int					mTailHeight			= 0;
	
	private Post				mPost				= null;
	private ImageView			mIvBg 				= null;
	private ImageView			mIvBlurBg			= null;
	private ImageView			mIvIconPlay			= null;
	private TextView				mTvAdHint			= null;
	private TextView				mTvTitle			= null;
	private TextView				mTvMeta				= null;
	private RelativeLayout		mRlPost				= null;
	private LinearLayout			mLlPostBg			= null;
	/**
	 * The loaded picture, null until onLoadingComplete runs. viewDetail does nothing while it is
	 * null, and the detail fragment receives it.
	 */
	private Bitmap 				mBitmap				= null;
	private Bitmap 				mBitmapBlurBg 		= null;
	/**
	 * Set in onPause only when the picture's load was still pending, so that onResume starts it
	 * again.
	 */
	private boolean				mLoadCancelled		= false;
	/**
	 * Header and tail banners belong to the hosting screen; viewDetail slides them out and the
	 * detail fragment receives them.
	 */
	private View					mHeader				= null;
	private View					mTail				= null;
	private FragViewAllPics 		mFragVAP			= null;	
	private ProgressBar 			mPb					= null;
	private Handler				mHandler			= null;
	public String				mBlurBgKey			= null;
	/**
	 * mImageType holds one of these values once a picture loads and stays -1 before that.
	 */
	public static int 			IMAGE_TYPE_LANDSCAPE= 0,
								IMAGE_TYPE_PORTRAIT	= 1,
								IMAGE_TYPE_SQUARE	= 2;
	/**
	 * Width divided by height of the loaded bitmap, -1 until it loads; for example, 1200x800 gives
	 * 1.5.
	 */
	float			 		mWHRatio			= -1;
	int						mImageType			= -1;
	/**
	 * Fired at most once and then cleared, and only from the non-link branches of
	 * onLoadingComplete.
	 */
	private LoadBitmapDone		mShowLightThemeTailBg = null;
	
	private AnimationSet			mAnimSetMoveUpOut	= null;
	private AnimationSet			mAnimSetMoveDownOut = null;
	
	public interface LoadBitmapDone {
		public void onLoadBitmapDone(int imageType);
	}
	
	/**
	 * Last finger position, reset to -1 on release; the long-press menu is anchored here.
	 */
	private float					mX					= -1;
	private float					mY					= -1;
	/**
	 * Returns false so that the view's own long-click detection still receives the same events.
	 */
	private View.OnTouchListener	mOnTouchListener	= new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Each new gesture clears the timeout flag, so a menu that timed out in an earlier
				// gesture does not block a tap.
				mMenuTimedOut = false;
				mX = event.getX();
				mY = event.getY();
				Log.d(TAG, "ACTION_DOWN " + mX + ", " + mY);
			}
			else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				mX = event.getX();
				mY = event.getY();
				// Each move restarts the 5 second timeout, so the menu closes only after 5 seconds
				// without movement.
				mHandler.removeCallbacks(mDestroyMenu);
				mHandler.postDelayed(mDestroyMenu, TIME_OUT_POP_MENU);
				if (mPopMenu != null)
					mPopMenu.fingerMove(mX, mY);
			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				Log.d(TAG, "ACTION_UP");
				mHandler.removeCallbacks(mDestroyMenu);
				// With the menu open, the release goes to the menu and the menu is torn down
				// instead of opening detail. Without a menu, a release opens detail unless the
				// timeout already closed a menu during this gesture.
				if (mPopMenu != null) {
					Log.d(TAG, "mPopMenu.fingerUp");
					mPopMenu.fingerUp(event.getX(), event.getY());
					mPopMenu = null;
					mFragVAP.deletePopMenu();
				}
				else if (!mMenuTimedOut)
					viewDetail();
				
				mX = -1;
				mY = -1;
			}
			return false;
		}
	};
	private FragMenu				mPopMenu			= null;
	private boolean				mMenuTimedOut		= false;
	/**
	 * Registered only in onCreateView's ActivityLocker branch. Returning true consumes the long
	 * click.
	 */
	private View.OnLongClickListener	mOnLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			if (mPost == null || mFragVAP == null) {
				Log.d(TAG, "onLongClick: null post");
				Toast.makeText(mApp, "null post", Toast.LENGTH_SHORT).show();
			}
			else {
				// The menu is placed at the last touch position recorded by the touch listener.
				mPopMenu = mFragVAP.createPopMenu(R.id.rlVAP, mX, mY);
				mHandler.removeCallbacks(mDestroyMenu);
				mHandler.postDelayed(mDestroyMenu, TIME_OUT_POP_MENU);
			}
			
			return true;
		}
	};
	
	/**
	 * Milliseconds of finger inactivity after which mDestroyMenu closes the pop menu.
	 */
	private final int TIME_OUT_POP_MENU 	= 5000;
	/**
	 * Closes the menu as if the finger had been lifted at the last recorded position.
	 */
	private Runnable mDestroyMenu = new Runnable() {
		@Override
		public void run() {
			if (mPopMenu != null) {
				Log.d(TAG, "mDestroyMenu");
				mPopMenu.fingerUp(mX, mY);
				mPopMenu = null;
				mFragVAP.deletePopMenu();
				mMenuTimedOut = true;	// the finger still down is no tap
			}
		}
	};
	
	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them;
	 * configuration comes from the setters.
	 */
	public FragPost() {
		
	}
	
	/**
	 * Returns this so the setters can be chained. The values are read in onCreateView, so set them
	 * before the view is created.
	 */
	public FragPost setBannerHeight(int headHeight, int tailHeight) {
		mHeadHeight = headHeight;
		mTailHeight = tailHeight;
		return this;
	}
	
	public FragPost setPost(Post post) {
		mPost = post;
		// mPb is only assigned in onCreateView; before the view exists getPostData shows the
		// placeholder. With a non-null post the progress bar is untouched here.
		if (mPost == null && mPb != null)
			mPb.setVisibility(View.INVISIBLE);
		return this;
	}
	
	public FragPost setBanner(View header, View tail) {
		mHeader 	= header;
		mTail 		= tail;
		return this;
	}
	
	public FragPost setVAP(FragViewAllPics fragVAP) {
		mFragVAP	= fragVAP;
		return this;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");
		
		View v = inflater.inflate(R.layout.frag_post, container, false);
		mRlPost					= (RelativeLayout) v.findViewById(R.id.rlPost);
		mLlPostBg				= (LinearLayout) v.findViewById(R.id.llPostBg);
		mTvAdHint				= (TextView) v.findViewById(R.id.tvPostAdHint);
		mTvTitle				= (TextView) v.findViewById(R.id.tvPostTitle);
		mTvMeta					= (TextView) v.findViewById(R.id.tvPostMeta);
		mIvBg					= (ImageView) v.findViewById(R.id.ivPostBg);
		mIvBlurBg				= (ImageView) v.findViewById(R.id.ivPostBlurBg);
		mIvIconPlay				= (ImageView) v.findViewById(R.id.ivPostVideoIcon);
		mPb						= (ProgressBar) v.findViewById(R.id.pbPostLoading);
		
		// The blur view starts out black and visible until a cover or a cached blurred image
		// replaces it.
		mIvBlurBg.setVisibility(View.VISIBLE);
		mIvBlurBg.setBackgroundColor(0xff000000);
		RelativeLayout.LayoutParams paramsTitle = (RelativeLayout.LayoutParams) mLlPostBg.getLayoutParams();
		paramsTitle.bottomMargin = mTailHeight;
		mLlPostBg.setLayoutParams(paramsTitle);
		
		mRlPost.setOnTouchListener(mOnTouchListener);
		if (mActivity instanceof ActivityLocker) {
			mRlPost.setOnLongClickListener(mOnLongClickListener);
			mRlPost.setLongClickable(true);
		}
		
		// Moves the view up by its own full height in 150 ms; the second animation moves it down
		// by the same amount.
		TranslateAnimation animTransUpOut = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, 	// x-axis
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);  	// y-axis
		animTransUpOut.setDuration(150);
		TranslateAnimation animTransDownOut = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, 	// x-axis
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);  	// y-axis
		animTransDownOut.setDuration(150);
		
		// True makes the animations in the set share its interpolator.
		mAnimSetMoveUpOut = new AnimationSet(true);
		mAnimSetMoveUpOut.addAnimation(animTransUpOut);
		mAnimSetMoveUpOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			// The detail screen opens only after the header has finished sliding out, so the
			// banners are off screen before the fragment is replaced.
			@Override
			public void onAnimationEnd(Animation animation) {
				FragmentActivity activity = getActivity();
				FragmentManager fm = activity.getSupportFragmentManager();
				FragmentTransaction trans = fm.beginTransaction();
				
				// create detail fragment
				Fragment detailFrag = null;
				if (mPost.getType() == Post.TYPE_LINK) {
					FragViewLink frag = new FragViewLink();
					frag.setBitmap(mBitmap);
					frag.setPost(mPost);
					frag.setBanner(mHeader, mTail);
					frag.setVAP(mFragVAP);
					detailFrag = frag;
				}
				else if (mPost.getType() == Post.TYPE_VIDEO) {
					// A video without a source shows a toast and leaves without any transaction.
					if (mPost.getVideoSource() == null || mPost.getVideoSource().equals("")) {
						Toast.makeText(getActivity(), "No video source", Toast.LENGTH_SHORT).show();
						Log.w(TAG, "null video source, return");
						return;
					}
					else {
						// When a YouTube id can be parsed, the YouTube player is used; otherwise
						// the generic video fragment is used. Both receive the picture and its
						// displayed size.
						String youtubeId = Util.findYouTubeId(mPost.getVideoSource());
						Log.d(TAG, "parse youtube id " + youtubeId + " from " + mPost.getVideoSource());
						
						if (youtubeId != null) {
							FragViewYouTube frag = new FragViewYouTube();
							frag.setId(youtubeId);
							frag.setBitmap(mBitmap, mIvBg.getWidth(), mIvBg.getHeight());
							frag.setPost(mPost);
							frag.setBanner(mHeader, mTail);
							frag.setVAP(mFragVAP);
							detailFrag = frag;
						}
						else {
							FragViewVideo frag = new FragViewVideo();
							frag.setBitmap(mBitmap, mIvBg.getWidth(), mIvBg.getHeight());
							frag.setPost(mPost);
							frag.setBanner(mHeader, mTail);
							frag.setVAP(mFragVAP);
							detailFrag = frag;
						}
					}
				}
				else if (mPost.getType() == Post.TYPE_PHOTO) {
					FragViewPhoto frag = new FragViewPhoto();
					frag.setBitmap(mBitmap);
					frag.setPost(mPost);
					frag.setBanner(mHeader, mTail);
					frag.setVAP(mFragVAP);	// for detail
					detailFrag = frag;
				}
				
				// Replacing the activity's container and adding to the back stack lets Back return
				// to this card. An analytics event records the post's page id.
				if (detailFrag != null) {
					trans.replace(R.id.dlActivityLocker, detailFrag, "view_detail");
					trans.addToBackStack("view_detail");
					trans.commit();
					mET.send(MapBuilder
						.createEvent("UI", "detail", mPost.getPageId(), null)
						.build()
					);
				}
				else {
					Toast.makeText(getActivity(), "unkwown type of post", Toast.LENGTH_SHORT).show();
					mET.send(MapBuilder
						.createEvent("UI", "unknown_type_post", mPost.getPageId(), null)
						.build()
					);
				}
			}
		});
		
		mAnimSetMoveDownOut = new AnimationSet(true);
		mAnimSetMoveDownOut.addAnimation(animTransDownOut);
		
		// mHandler and mET are created right after this call, before any touch or animation can
		// reach them.
		getPostData(v);
		mHandler = new Handler();
		mET = EasyTracker.getInstance(getActivity());
		mET.set("&cd", "FragPost");
		mET.send(MapBuilder.createAppView().build());
		return v;
	}
	
	private void selectCover() {
		int sel = 0;
		// Seeded with the current time, so the random cover changes between calls.
		Random random = new Random(System.currentTimeMillis());
		String s = PreferenceManager.getDefaultSharedPreferences(mApp).getString("pref_cover", "0");
		Log.d(TAG, "selectCover: " + s);
		
		// "0" picks a random cover, the others pick a fixed one
		if (s.equals("0")) {
			// nextInt(7) yields 0 to 6, so all seven covers can appear.
			sel = random.nextInt(7);
		}
		else if (s.equals("1")) {
			sel = 0;
		}
		else if (s.equals("2")) {
			sel = 1;
		}
		else if (s.equals("3")) {
			sel = 2;
		}
		else if (s.equals("4")) {
			sel = 3;
		}
		else if (s.equals("5")) {
			sel = 4;
		}
		else if (s.equals("6")) {
			sel = 5;
		}
		else {
			// Any preference value outside "0" to "6" falls back to the last cover.
			sel = 6;
		}
		
		if (sel == 0) {
			mIvBlurBg.setBackgroundResource(R.drawable.cover_a);
		}
		else if (sel == 1) {
			mIvBlurBg.setBackgroundResource(R.drawable.cover_b);
		}
		else if (sel == 2) {
			mIvBlurBg.setBackgroundResource(R.drawable.cover_c);
		}
		else if (sel == 3) {
			mIvBlurBg.setBackgroundResource(R.drawable.cover_d);
		}
		else if (sel == 4) {
			mIvBlurBg.setBackgroundResource(R.drawable.cover_e);
		}
		else if (sel == 5) {
			mIvBlurBg.setBackgroundResource(R.drawable.cover_f);
		}
		else {
			mIvBlurBg.setBackgroundResource(R.drawable.cover_g);
		}
	}
	
	/**
	 * Handles three cases: a null post shows a faded launcher icon, a cover post shows a cover
	 * image, and any other post loads its picture.
	 */
	private void getPostData(View v) {
		if (mPost == null) {
			Log.d(TAG, "null mPost");
			mIvBg.setImageResource(R.drawable.ic_launcher);
			mIvBg.setScaleType(ImageView.ScaleType.CENTER);
			mIvBg.setVisibility(View.VISIBLE);
			mIvBg.setAlpha(0.3f);
			
			mIvBlurBg.setVisibility(View.VISIBLE);
			
			mTvTitle.setVisibility(View.GONE);
		}
		else if (mPost.getFbId().equals(Post.COVER)) {
			// hide bottom of this placeholder
			mLlPostBg.setVisibility(View.GONE);
			
			// and show cover image
			selectCover();
			// Cover cards have no picture to load, so the progress bar is removed at once.
			mIvBlurBg.setVisibility(View.VISIBLE);
			mPb.setVisibility(View.GONE);
			
			// and hide title view
			mTvTitle.setVisibility(View.GONE);
		}
		else {
			// An object id takes precedence over picUrl. If neither is present, addr stays null
			// and is still passed to the loader.
			String addr = null;
			if (mPost.getFbObjectId() != null && !mPost.getFbObjectId().equals(""))
				addr = Util.constructPicUrl(mPost.getFbObjectId());
			else if (mPost.getPicUrl() != null)
				addr = mPost.getPicUrl();
			else {
				Log.w(TAG, "objectId=" + mPost.getFbObjectId() + " picUrl=" + mPost.getPicUrl());
			}
			
			if (mPost.getType() == Post.TYPE_LINK) {
				if (mPost.getTitle() != null && !mPost.getTitle().equals("")) {
					mTvTitle.setText(mPost.getTitle());
					mTvTitle.setTextColor(0xffffffff);
					mTvTitle.setVisibility(View.VISIBLE);
				}
				mTvMeta.setVisibility(View.GONE);
				mIvIconPlay.setVisibility(View.GONE);
				
				// align banner so that there's no bottom margin
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlPostBg.getLayoutParams();
				// Links keep 6 px side margins and 1 px padding around the banner; video and photo
				// cards use none.
				params.setMargins(6, 0, 6, 0);
				mLlPostBg.setLayoutParams(params);
				mLlPostBg.setPadding(1, 1, 1, 1);
			}
			else if (mPost.getType() == Post.TYPE_VIDEO) {
				mTvTitle.setVisibility(View.GONE);
				mTvMeta.setText(mPost.getDescription());
				mIvIconPlay.setVisibility(View.GONE);
				
				// align banner so that there's no bottom margin
				// no padding and no color as well
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlPostBg.getLayoutParams();
				params.setMargins(0, 0, 0, 0);
				mLlPostBg.setLayoutParams(params);
				mLlPostBg.setPadding(0, 0, 0, 0);
				mLlPostBg.setBackgroundColor(0x0);
			}
			else if (mPost.getType() == Post.TYPE_PHOTO) {
				mTvTitle.setVisibility(View.GONE);
				mTvMeta.setVisibility(View.GONE);
				mIvIconPlay.setVisibility(View.GONE);
				
				// align banner so that there's no bottom margin
				// no padding and no color as well
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlPostBg.getLayoutParams();
				params.setMargins(0, 0, 0, 0);
				mLlPostBg.setLayoutParams(params);
				mLlPostBg.setPadding(0, 0, 0, 0);
				mLlPostBg.setBackgroundColor(0x0);
			}
			
			// load the post picture and lay it out by its aspect ratio
			mApp.getImageLoader().displayImage(addr, mIvBg, mApp.getDispImageOptions(), new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					// The progress bar stays visible until the load completes, fails or is
					// cancelled.
					mPb.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// A failed load leaves the picture faded to 30 percent, like the null-post
					// placeholder.
					mIvBg.setAlpha(0.3f);
					mIvBg.setVisibility(View.VISIBLE);
					mPb.setVisibility(View.INVISIBLE);
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					mPb.setVisibility(View.INVISIBLE);
					mIvBg.setAlpha(1.0f);
					mIvBg.setVisibility(View.VISIBLE);
					// Stored before the null check, so a null result leaves mBitmap null and
					// viewDetail stays disabled.
					mBitmap = loadedImage;
					if (mBitmap == null) {
						Log.w(TAG, "onLoadingComplete null loadedImage");
						return;
					}
					
					RelativeLayout.LayoutParams paramsLl = (RelativeLayout.LayoutParams) mLlPostBg.getLayoutParams();
					RelativeLayout.LayoutParams paramsBg = (RelativeLayout.LayoutParams) mIvBg.getLayoutParams();
					float bmH = mBitmap.getHeight();
					float bmW = mBitmap.getWidth();
					int dispW = mApp.mDisplayMetrics.widthPixels;
					int dispH = mApp.mDisplayMetrics.heightPixels;
					// The bitmap's size is float, so the ratio is not truncated; 1000x1000 gives
					// 1.0.
					mWHRatio = bmW / bmH;
					
					// Links are sized by width regardless of ratio and never fire the callback.
					if (mPost != null && mPost.getType() == Post.TYPE_LINK) {
						// links are shown no higher than the golden ratio allows
						mImageType = IMAGE_TYPE_LANDSCAPE;
						float ivH = fitImageViewToDispWidthAndReturnHeight(mIvBg, bmW, bmH, dispW, dispH);
						paramsLl.width = ViewGroup.LayoutParams.MATCH_PARENT;
						paramsLl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
						// Caps link height at the golden-ratio height; on a 1080 px wide display
						// the cap is 1080/1.618, about 667 px.
						float goldenRectHeight = dispW / 1.618f;
						paramsBg.width = ViewGroup.LayoutParams.MATCH_PARENT;
						if (ivH > goldenRectHeight) {
							paramsBg.height = (int) goldenRectHeight;
						}
						else {
							paramsBg.height = (int) ivH;
						}
						
					}
					else if (mWHRatio >= 1.15) { // landscape
						mImageType = IMAGE_TYPE_LANDSCAPE;
						float ivH = fitImageViewToDispWidthAndReturnHeight(mIvBg, bmW, bmH, dispW, dispH);
						// Uses the exact display width in pixels to match the matrix computed for
						// that width.
						paramsBg.width = dispW;
						paramsBg.height = (int) ivH;
						paramsLl.width = ViewGroup.LayoutParams.MATCH_PARENT;
						paramsLl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
						
						// notify the tail background callback once
						if (mShowLightThemeTailBg != null) {
							mShowLightThemeTailBg.onLoadBitmapDone(IMAGE_TYPE_LANDSCAPE);
							mShowLightThemeTailBg = null;
						}
					}
					else if (0.8696 <= mWHRatio && mWHRatio < 1.15) { // roughly square
						mImageType = IMAGE_TYPE_SQUARE;
						float ivH = fitImageViewToDispWidthAndReturnHeight(mIvBg, bmW, bmH, dispW, dispH);
						paramsBg.width = ViewGroup.LayoutParams.MATCH_PARENT;
						paramsBg.height = (int) ivH;
						paramsLl.width = ViewGroup.LayoutParams.MATCH_PARENT;
						paramsLl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
						
						// notify the tail background callback once
						if (mShowLightThemeTailBg != null) {
							mShowLightThemeTailBg.onLoadBitmapDone(IMAGE_TYPE_SQUARE);
							mShowLightThemeTailBg = null;
						}
					}
					else { // portrait
						mImageType = IMAGE_TYPE_PORTRAIT;
						// A portrait picture fills the whole card and is center-cropped instead of
						// being fitted by matrix.
						mIvBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
						paramsLl.width = ViewGroup.LayoutParams.MATCH_PARENT;
						paramsLl.height = ViewGroup.LayoutParams.MATCH_PARENT;
						paramsBg.width = ViewGroup.LayoutParams.MATCH_PARENT;
						paramsBg.height = ViewGroup.LayoutParams.MATCH_PARENT;
						
						// notify the tail background callback once
						if (mShowLightThemeTailBg != null) {
							mShowLightThemeTailBg.onLoadBitmapDone(IMAGE_TYPE_PORTRAIT);
							mShowLightThemeTailBg = null;
						}
					}
					
					// Applies the layout params changed in whichever branch ran.
					mLlPostBg.setLayoutParams(paramsLl);
					mIvBg.setLayoutParams(paramsBg);
					
					// The play icon and meta text appear only after a video's picture has loaded.
					if (mPost.getType() == Post.TYPE_VIDEO) {
						mTvMeta.setVisibility(View.VISIBLE);
						mIvIconPlay.setVisibility(View.VISIBLE);
					}
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					mPb.setVisibility(View.INVISIBLE);
				}
			});
			
			// load the blurred background only if it is already in the disc cache
			mBlurBgKey = "file://" + Util.genBlurredImageFileName(addr);
			// Nothing here creates the blurred file; it is shown only if it is already cached.
			if (DiscCacheUtil.findInCache(mBlurBgKey, mApp.getImageLoader().getDiscCache()) != null) {
				mApp.getImageLoader().displayImage(mBlurBgKey, mIvBlurBg, mApp.getDispImageOptions(), new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						Log.d(TAG, "frag post onLoadingComplete");
						// Center-crop makes the blurred image fill the card behind the picture.
						mIvBlurBg.setVisibility(View.VISIBLE);
						mIvBlurBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
						mBitmapBlurBg = loadedImage;
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						Log.d(TAG, "frag post onLoadingFailed");
						// A failed blur load falls back to the same black background set in
						// onCreateView.
						mIvBlurBg.setVisibility(View.VISIBLE);
						mIvBlurBg.setBackgroundColor(0xff000000);
						mBitmapBlurBg = null;
					}
				});
			}
		}
	}
	
	/**
	 * Cover cards keep their cover visible. Nothing happens before onCreateView has created the
	 * view.
	 */
	public void setBlurBgVisibility(int visible) {
		if (mPost != null && mPost.getFbId().equals(Post.COVER))
			return;
		if (mIvBlurBg != null)
			mIvBlurBg.setVisibility(visible);
	}
	
	public void setTransparentBg(boolean transparent) {
		if (mPost != null && mPost.getFbId().equals(Post.COVER))
			return;
		
		// Before onCreateView runs there is no layout to color, so the call is only logged.
		if (mRlPost == null) {
			Log.e(TAG, "setTransparentBg: null mRlPost, return");
			return;
		}
		
		if (transparent)
			mRlPost.setBackgroundColor(0x0);
		else
			mRlPost.setBackgroundColor(0xff010101);	// opaque, almost black
	}
	
	/**
	 * Example: a 1200x800 bitmap on a 1080 px display gives ratio 0.9 and height floor(720) = 720.
	 * The image matrix maps the bitmap into 1080x720, and MATRIX scale type makes the view use
	 * that matrix.
	 */
	private float fitImageViewToDispWidthAndReturnHeight(ImageView iv, float bmW, float bmH, int dispW, int dispH) {
		// scale the bitmap to the display width, keeping its aspect ratio
		float ratio = dispW / bmW;
		float h = (float) Math.floor(bmH * ratio);
		
		Matrix m = iv.getImageMatrix();
		RectF drawableRect = new RectF(0, 0, bmW, bmH);
		RectF viewRect = new RectF(0, 0, dispW, h);
		m.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
		iv.setImageMatrix(m);
		iv.setScaleType(ImageView.ScaleType.MATRIX);
		return h;
	}
	
	/**
	 * Example: an 800x1200 bitmap on a 1920 px tall display gives ratio 1.6 and width floor(1280)
	 * = 1280.
	 */
	private float fitImageViewToDispHeightAndReturnWidth(ImageView iv, float bmW, float bmH, int dispW, int dispH) {
		// scale the bitmap to the display height, keeping its aspect ratio
		float ratio = dispH / bmH;
		float w = (float) Math.floor(bmW * ratio);
		
		Matrix m = iv.getImageMatrix();
		RectF drawableRect = new RectF(0, 0, bmW, bmH);
		RectF viewRect = new RectF(0, 0, w, dispH);
		m.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
		iv.setImageMatrix(m);
		iv.setScaleType(ImageView.ScaleType.MATRIX);
		return w;
	}
	
	/**
	 * Returns -1 until a picture has loaded.
	 */
	public int getImageType() {
		return mImageType;
	}
	
	public float getWHRatio() {
		return mWHRatio;
	}
	
	/**
	 * Receives the image type once, the first time a non-link picture loads.
	 */
	public void setUpdateUICallback(LoadBitmapDone cb) {
		mShowLightThemeTailBg = cb;
	}
	
	/**
	 * Does nothing until the picture has loaded; the detail fragment is created in the header
	 * animation's end listener.
	 */
	public void viewDetail() {
		if (mBitmap == null || mPost == null)
			return;
		
		mHeader.startAnimation(mAnimSetMoveUpOut);
		mTail.startAnimation(mAnimSetMoveDownOut);
	}
	
	@Override
	public void onAttach(Activity activity) {
		Log.d(TAG, "onAttach");
		super.onAttach(activity);
		// The app object is taken from its static context. The activity cast fails if the host is
		// not an ActivityLocker.
		mApp = (BrineDexApp) BrineDexApp.getAppContext();
		mActivity = (ActivityLocker) activity;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// A picture whose load onPause cancelled is loaded again.
		if (mLoadCancelled) {
			// The flag is cleared before reloading, so each pause triggers at most one reload.
			mLoadCancelled = false;
			getPostData(getView());
		}
	}
	
	/**
	 * Stops pending image loads so their callbacks do not touch this fragment's views after it
	 * leaves the screen; onResume starts the picture's load again.
	 */
	@Override
	public void onPause() {
		super.onPause();

		// True only when no picture is held yet and the loader still has a URI pending for the
		// picture view.
		mLoadCancelled = mBitmap == null && mApp.getImageLoader().getLoadingUriForView(mIvBg) != null;
		// Cancels both the picture load and the blur load.
		mApp.getImageLoader().cancelDisplayTask(mIvBg);
		mApp.getImageLoader().cancelDisplayTask(mIvBlurBg);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Returns null until the picture has loaded.
	 */
	public Bitmap getPicBitmap() {
		return mBitmap;
	}
	
	/**
	 * Returns null unless a cached blurred image has loaded.
	 */
	public Bitmap getBlurBg() {
		return mBitmapBlurBg;
	}
	
	/**
	 * Only logs when the layout does not exist yet.
	 */
	public void attachAdView() {
		if (mRlPost == null)
			Log.e(TAG, "null relative layout");
	}
}
