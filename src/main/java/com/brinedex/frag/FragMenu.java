/*
 * Shows a pop-up menu at a touch point: an origin icon centred on the point and four PopItem
 * buttons (like, share, browser, hate) that a rebound spring carries outward from it. The caller
 * sets the point with setOrigin and the post with setPost before the view is created. Once the
 * origin icon is measured, the spring runs toward 1 and every spring update moves all items by the
 * same value. The host then forwards touches to fingerMove and fingerUp. fingerUp reports a chosen
 * item to the listener and fades the menu out, after which the fragment removes itself.
 */
package com.brinedex.frag;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.brinedex.R;
import com.brinedex.model.PopItem;
import com.brinedex.model.Post;

public class FragMenu extends Fragment {
	private final String TAG = "FragMenu";
	/**
	 * Sizes the item array and bounds every loop. onCreateView gives index 0 the like icons, 1
	 * share, 2 browser, and every higher index the hate icons.
	 */
	private final int NUM_ITEMS = 4;
	
	private PopMenuListener mCallback = null;
	private Activity mActivity = null;
	private DisplayMetrics mDisplayMetrics = null;
	private Post mPost = null;
	private SpringSystem mSS = null;
	private Spring mSpringTranslation = null;
	/**
	 * Setters change these two points in place instead of replacing them, because mOrgPoint is the
	 * same object handed to each PopItem's constructor.
	 */
	private PointF mOrgPoint = null, mCurrFinger = null ;
	private RelativeLayout mRl = null;
	private ImageView mIvOrigin = null;
	private PopItem[] mPopItems = null;
	private AlphaAnimation mAnimFadeOut = null;
	private int mIvWidth=0, mIvHeight=0;
	/**
	 * Each array holds four drawables for one PopItem, and their order is the one PopItem expects.
	 * The like and hate items also receive the post's liked or hated state.
	 */
	private final int[] mResIconLike = new int[] { R.drawable.ic_pop_like, R.drawable.ic_pop_like_active, R.drawable.ic_pop_liked, R.drawable.ic_bubble_like };
	private final int[] mResIconShare = new int [] { R.drawable.ic_pop_share, R.drawable.ic_pop_share_active, R.drawable.ic_pop_share, R.drawable.ic_bubble_share };
	private final int[] mResIconBrowser = new int[] { R.drawable.ic_pop_more, R.drawable.ic_pop_more_active, R.drawable.ic_pop_more, R.drawable.ic_bubble_more};
	private final int[] mResIconHate = new int[] { R.drawable.ic_pop_hate, R.drawable.ic_pop_hate_active, R.drawable.ic_pop_hated, R.drawable.ic_bubble_hate};

	public interface PopMenuListener {
		public void onPopItemChosen(int which);
	}

	/**
	 * Must run before onCreateView, which reads mOrgPoint. It returns this, so it can be chained
	 * with setPost.
	 */
	public FragMenu setOrigin(float x, float y) {
		mCurrFinger.x = x;
		mCurrFinger.y = y;
		mOrgPoint.x = x;
		mOrgPoint.y = y;
		return this;
	}
	
	public FragMenu setPost(Post post) {
		mPost = post;
		return this;
	}

	private SpringListener mSpringTranslateListener = new SpringListener() {
		@Override public void onSpringActivate(Spring spring) {
			// When the spring starts moving, each item computes its destination, with indices 0 to
			// 3 passed as -1 to 2. An exception skips the remaining items.
			for (int i = 0 ; i < NUM_ITEMS; ++i) {
				try {
					mPopItems[i].calcDestPoint(i-1);
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
		}

		@Override public void onSpringAtRest(Spring spring) { }

		@Override public void onSpringEndStateChange(Spring spring) { } 

		@Override public void onSpringUpdate(Spring spring) {
				// The pre-draw step leaves the origin icon invisible, so it first appears with the
				// spring's first update.
				mIvOrigin.setVisibility(View.VISIBLE);
			try {
				double currentValue = spring.getCurrentValue();
				for (int i=0; i<NUM_ITEMS; ++i) {
					// All items get the same spring value and therefore move in step. The try
					// catches failures such as calling this after onPause has nulled mPopItems.
					mPopItems[i].updateTranslateFactor(currentValue);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public FragMenu() {
		mSS = SpringSystem.create();
		// Tension 150 and friction 15. The spring is built here so it exists before the view does,
		// but it starts only when onPreDraw sets its end value.
		SpringConfig config = new SpringConfig(150.0, 15.0);
		mSpringTranslation = mSS.createSpring(); 
		mSpringTranslation.addListener(mSpringTranslateListener);
		mSpringTranslation.setSpringConfig(config);
		mPopItems = new PopItem[NUM_ITEMS];

		mOrgPoint = new PointF(0,0);
		mCurrFinger = new PointF(0,0);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A negative origin means setOrigin gave no valid point, and a missing post means the
		// system re-created the fragment without setPost, so no view is built and the fragment
		// shows nothing.
		if (mPost == null || mOrgPoint.x < 0 || mOrgPoint.y < 0) {
			Log.w(TAG, "onCreateView: null post, or org x or y < 0, return null");
			return null;
		}
		View v = inflater.inflate(R.layout.frag_pop_menu, container, false);
		mRl = (RelativeLayout) v.findViewById(R.id.alPopMenu);

		Activity act = getActivity();

		mDisplayMetrics = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

		// creating origin's imageview
		mIvOrigin = new ImageView(act);
		mIvOrigin.setImageResource(R.drawable.ic_pop_origin);
		mIvOrigin.setVisibility(View.INVISIBLE);
		final ViewTreeObserver vto = mIvOrigin.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// The cast holds because the icon is added to mRl, a RelativeLayout, before the
				// first draw.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvOrigin.getLayoutParams();
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				// NOT DP, REALLY PIXELS
				mIvWidth = mIvOrigin.getMeasuredWidth(); 
				mIvHeight = mIvOrigin.getMeasuredHeight();
				// Centres the icon on the origin using integer halves. For an origin at (300, 500)
				// and a 61x60 icon, the margins are 300-30=270 and 500-30=470.
				params.leftMargin = (int) (mOrgPoint.x - (mIvWidth / 2));
				params.topMargin = (int) (mOrgPoint.y - (mIvHeight / 2));
				mIvOrigin.setLayoutParams(params);
				mIvOrigin.setVisibility(View.INVISIBLE);
				// Removing the listener makes this run only once. The spring therefore starts only
				// after the icon has a measured size, so items and icon line up.
				mIvOrigin.getViewTreeObserver().removeOnPreDrawListener(this);
				mSpringTranslation.setEndValue(1);
				return true;
			} 
		});
		mRl.addView(mIvOrigin);

		// mActivity comes from onAttach, which must have run first.
		for (int i=0; i<NUM_ITEMS; ++i) {
			if (i == 0) {
				mPopItems[i] = new PopItem(mActivity, mRl, mSS, mResIconLike, mPost.isLiked(), mOrgPoint, i);
			} else if (i == 1) {
				mPopItems[i] = new PopItem(mActivity, mRl, mSS, mResIconShare, false, mOrgPoint, i);
			} else if (i == 2) {
				mPopItems[i] = new PopItem(mActivity, mRl, mSS, mResIconBrowser, false, mOrgPoint, i);
			} else { 
				mPopItems[i] = new PopItem(mActivity, mRl, mSS, mResIconHate, mPost.isHated(), mOrgPoint, i);
			}
		}

		mCurrFinger.x = mOrgPoint.x;
		mCurrFinger.y = mOrgPoint.y;

		// A 100 ms fade from full to 30% opacity. Its end listener removes this fragment, so the
		// menu closes only after the fade.
		mAnimFadeOut = new AlphaAnimation(1.00F, 0.30F);
		mAnimFadeOut.setDuration(100L);
		mAnimFadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {}
			@Override public void onAnimationEnd(Animation animation) {
				// getActivity() must still return the host when the fade ends.
				getActivity().getSupportFragmentManager().beginTransaction().remove(FragMenu.this).commit();
			}
			@Override public void onAnimationRepeat(Animation animation) {}
		});
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Detaching the listener and dropping the items makes later touch calls no-ops, through
		// their null checks.
		if (mSpringTranslation != null && mSpringTranslateListener != null)
			mSpringTranslation.removeListener(mSpringTranslateListener);

		if (mPopItems != null) {
			for (int i=0; i<NUM_ITEMS; ++i)
				mPopItems[i] = null;
			mPopItems = null;
		}

		if (mPost != null) {
			mPost = null;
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

	/**
	 * Only forwards the position. Items decide for themselves how to react, and a null array after
	 * onPause is ignored.
	 */
	public void fingerMove(float x, float y) {
		mCurrFinger.x = x;
		mCurrFinger.y = y;
		try {
			if (mPopItems != null)
			{
				for (int i = 0; i < NUM_ITEMS; ++i) {
					if (mPopItems[i] != null)
						mPopItems[i].fingerMove(x, y);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void fingerUp(float x, float y) {
		mCurrFinger.x = x;
		mCurrFinger.y = y;
		try {
			if (mPopItems != null) {
				for (int i = 0; i < NUM_ITEMS; ++i) {
					if (mPopItems[i] != null) {
						// A result above zero means the finger was released on that item. The loop
						// stops at the first such item only when a listener is set, so the
						// listener hears at most one choice.
						if (mPopItems[i].fingerUp(x, y) > 0) {
							Log.d(TAG, "item " + i + " chosen");
							if (mCallback != null) {
								mCallback.onPopItemChosen(i);
								break;
							}
						}
					}
				}

				if (mRl != null) {
					// The fade-out runs whether or not an item was chosen, so any release closes
					// the menu.
					mRl.startAnimation(mAnimFadeOut);
				}
			} else
				Log.w(TAG, "null items, do nothing");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addListener(PopMenuListener cb) {
		mCallback = cb;
	}

	/**
	 * Clears the listener only if it is the one registered, so an old listener cannot clear a
	 * newer one.
	 */
	public void removeListener(PopMenuListener cb) {
		if (mCallback == cb)
			mCallback = null;
	}
}
