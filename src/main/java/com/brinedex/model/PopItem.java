package com.brinedex.model;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.brinedex.R;

/**
 * Pop item class to control the subItem behaviors.
 */

public class PopItem {
    /**
     * Pop item that flies from a shared origin point out to a slot on an arc, highlights and shows
     * a bubble when the finger is near it, and reports whether it was chosen on finger up.
     */
    private final String TAG = "PopItem";

    // Private variables.
    private int mId = -1;
    /**
     * Spring from 0 (rest) to 1 (highlighted); its value drives the item scale and the bubble
     * alpha.
     */
    private Spring mSpringScale = null;
    private double mFingerDist = 0f;
    /**
     * One arc slot is 36 degrees, so slot index 5 is half a turn from slot 0.
     */
    final double THETA = Math.PI * 0.2;
    /**
     * Stays 0 until the first pre-draw measures the item, so before layout no finger distance
     * counts as near.
     */
    private double NEARBY_DIST = 0f;
    /**
     * Item box grows by 20%: a 50 px item gets a ceil(60) = 60 px box, and the highlight scale
     * tops out at 1.2.
     */
    private final float EXPAND_FACTOR = 0.2f;
    private DisplayMetrics mDisplayMetrics = null;
    private RelativeLayout mParentRl = null;
    private LinearLayout mLl = null;
    private ImageView mIvItem = null;
    private ImageView mIvBubble = null;
    private PointF mDstPoint = null;
    private PointF mOrgPoint = null;
    private boolean mIsChosen = false;
    private int mItemWidth = 0;
    private int mItemHeight = 0;
    private int mBubbleWidth = 0;
    private int mBubbleHeight = 0;
    private boolean mIsUpsideDown = false;
    private boolean mIsActivated = false;
    /**
     * Indexed by the RES_ constants below: normal, active, activated, bubble.
     */
    private int[] mResource = null;

    // Resource constants.
    private final int RES_NORMAL = 0;
    private final int RES_ACTIVE = RES_NORMAL + 1;
    private final int RES_ACTIVATED = RES_ACTIVE + 1;
    private final int RES_BUBBLE = RES_ACTIVATED + 1;

    /**
     * Constructor.
     * @param context
     * @param parentLayout: Parent layout the item and its bubble are added to.
     * @param springSystem
     * @param resDrawableItem
     * @param activated
     * @param orgPoint
     * @param id
     */
    public PopItem(Context context,
                   RelativeLayout parentLayout,
                   SpringSystem springSystem,
                   int[] resDrawableItem,
                   boolean activated,
                   PointF orgPoint,
                   int id) {

        // Tension 200 and friction 15 give a short, lightly bouncing settle.
        SpringConfig springConfig = new SpringConfig(
                200.0, // Tension
                15.0); // Friction

        // Construct private member variables.
        mId = id;
        mSpringScale = springSystem.createSpring();
        mSpringScale.addListener(mSpringScaleListener);
        mSpringScale.setSpringConfig(springConfig);
        mOrgPoint = orgPoint;
        // (-1, -1) marks "not computed"; calcDestPoint must run before the item is shown or
        // hit-tested.
        mDstPoint = new PointF(-1f, -1f);
        mFingerDist = 0;
        mResource = resDrawableItem;
        mIsActivated = activated;
        mDisplayMetrics = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);

        mParentRl = parentLayout;

        // Inflate the pop_item for use.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_item, null);

        // The inflated root is dropped; only this LinearLayout is added to the parent, which then
        // supplies RelativeLayout params.
        mLl = (LinearLayout) view.findViewById(R.id.llPopItem);
        // Set the layout visibility to hide it initially. A call to onPreDraw will be triggered
        // to get the item's height and width. At this moment, the real position will be assigned
        // to the mLl layout.
        mLl.setVisibility(View.INVISIBLE);

        mIvItem = (ImageView) view.findViewById(R.id.ivPopItem);
        setItemImage(mIsActivated ? RES_ACTIVATED : RES_NORMAL);

        // Get the real dimension of the item once it is measured, using a one-shot
        // OnPreDrawListener on the ViewTreeObserver.
        ViewTreeObserver vto = mLl.getViewTreeObserver();
        // Size and position need measured dimensions, which exist only after the view is attached
        // and measured.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // This cast holds only because mLl was added to a RelativeLayout below.
                RelativeLayout.LayoutParams paramLl = (RelativeLayout.LayoutParams) mLl.getLayoutParams();
                paramLl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                paramLl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                mItemWidth = mLl.getMeasuredWidth();
                mItemHeight = mLl.getMeasuredHeight();
                // NEARBY_DIST defines the distance between the finger and the dest position that
                // indicate it is possible to choose.
                NEARBY_DIST = mItemHeight * 2;
                paramLl.width = (int) Math.ceil(mItemWidth * (1 + EXPAND_FACTOR));
                paramLl.height = (int) Math.ceil(mItemHeight * (1 + EXPAND_FACTOR));
                // Notice that the origin point is the central point of the item.
                paramLl.leftMargin = (int) (mOrgPoint.x - paramLl.width / 2);
                paramLl.topMargin = (int) (mOrgPoint.y - paramLl.height / 2);
                mLl.setLayoutParams(paramLl);

                // Keep the item invisible until the real trigger.
                mLl.setVisibility(View.INVISIBLE);
                ViewTreeObserver vto = mLl.getViewTreeObserver();
                // Removed after the first run so later draws do not reset the position set by
                // updateTranslateFactor.
                vto.removeOnPreDrawListener(this);

                // Returning true lets the current draw go ahead.
                return true;
            }
        });
        // Added after the listener is registered so the first pre-draw pass is not missed.
        mParentRl.addView(mLl);

        // Represent the "bubble" effect by another ImageView.
        RelativeLayout.LayoutParams paramBubble = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramBubble.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramBubble.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mIvBubble = new ImageView(context);
        mIvBubble.setLayoutParams(paramBubble);
        mIvBubble.setVisibility(View.INVISIBLE);
        try {
            // Bubble drawable missing from the array falls back to the default drawable.
            mIvBubble.setImageResource(mResource[RES_BUBBLE]);
        } catch (Exception e) {
            mIvBubble.setImageResource(R.drawable.ic_action_like);
        }

        ViewTreeObserver bubbleObserver = mIvBubble.getViewTreeObserver();
        // Bubble size is only needed for placing it, so it is read once on its first pre-draw.
        bubbleObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mBubbleWidth = mIvBubble.getMeasuredWidth();
                mBubbleHeight = mIvBubble.getMeasuredHeight();
                ViewTreeObserver vto = mIvBubble.getViewTreeObserver();
                vto.removeOnPreDrawListener(this);

                return true;
            }
        });
        mParentRl.addView(mIvBubble);
    }

    /**
     * Calculate the final destination of the item during animation. The destination lies on a
     * circle around the origin point and is rotated inward when it would get too close to the
     * edge of the display.
     * @param: x is the index of the item's slot on the arc; each slot is THETA apart.
     */
    public void calcDestPoint(int x) {

        // Distance of the destination point from the origin point.
        double DEST_RADIUS = mItemHeight * 3;
        // Extra margin kept between the arc and the display edge.
        double COMPACT_RADIUS = mItemHeight * 0.7;
        // Horizontal half-extent of the arc; at THETA = 36 degrees, cos is about 0.81, so a 50 px
        // item gives Rx of about 121 px.
        double Rx = DEST_RADIUS * Math.cos(THETA);
        double Ry = DEST_RADIUS;

        // Half width/height of the display and the maximum allowed offsets from its center.
        double widthDisplay = mDisplayMetrics.widthPixels / 2;
        double heightDisplay = mDisplayMetrics.heightPixels / 2;
        double maxPosHorOff = widthDisplay - (Rx + mItemWidth / 2 + COMPACT_RADIUS);
        double maxPosVerOff = heightDisplay - (Ry + mItemHeight / 2 + COMPACT_RADIUS);
        // Positive when the origin is closer to a side edge than the arc can fit; the excess in px
        // becomes a rotation.
        double disHorOff = Math.abs(mOrgPoint.x - widthDisplay) - maxPosHorOff;
        // Positive when the origin lies high enough that the arc would run off the top; only the
        // top edge is checked.
        double disVerOff = heightDisplay - mOrgPoint.y - maxPosVerOff;

        // posHorOff and posVerOff are the angular offsets used to "pull" the destination
        // inward when it would touch the edge of the display.
        double posHorOff = 0f;
        double posVerOff = 0f;
        if (disHorOff > 0f) {
            if (mOrgPoint.x > (widthDisplay)) {
                // Right side.
                posHorOff = -THETA * disHorOff / Rx;
            } else {
                // Left side.
                posHorOff = THETA * disHorOff / Rx;
            }
        }
        if (disVerOff > 0f) {
            // Read by fingerMove to put the bubble on the other side of the item.
            mIsUpsideDown = true;
            posVerOff =  (Math.PI);
            // The arc is turned over, so the horizontal offset is reversed as well.
            posHorOff = -posHorOff;
        }

        // Convert the polar coordinates into rectangular ones.
        // -π/2 here is a transform from "3 o'clock" to "12 o'clock".
        if (mId == 3) {
            if (disVerOff > 0f) {
                posVerOff = 0;
            } else {
                posVerOff = Math.PI;
            }
            mDstPoint.x = (float) (mOrgPoint.x + DEST_RADIUS * Math.cos(posVerOff - Math.PI / 2));
            mDstPoint.y = (float) (mOrgPoint.y + DEST_RADIUS * Math.sin(posVerOff - Math.PI / 2));
        } else {
            mDstPoint.x = (float) (mOrgPoint.x + DEST_RADIUS *
                    Math.cos(x * THETA + posHorOff + posVerOff - Math.PI / 2));
            mDstPoint.y = (float) (mOrgPoint.y + DEST_RADIUS *
                    Math.sin(x * THETA + posHorOff + posVerOff - Math.PI / 2));
        }

        // Update the distance from the finger to the item.
        updateFingerDist(mOrgPoint.x, mOrgPoint.y);
    }

    /**
     * Simple getter method.
     * @return mFingerDist.
     */
    public double getFingerDist() {
        return mFingerDist;
    }

    /**
     * Move the item between the origin and the destination by the given factor.
     * @param factor
     */
    public void updateTranslateFactor(double factor) {

        // Show the item.
        RelativeLayout.LayoutParams paramLl = (RelativeLayout.LayoutParams) mLl.getLayoutParams();
        mLl.setVisibility(View.VISIBLE);
        // Alpha follows the factor, capped at 1.
        mLl.setAlpha(factor > 1f ? 1 : (float)factor);

        // Notice: Margin is not a position.
        paramLl.leftMargin =  (int) ((mDstPoint.x - mOrgPoint.x) * factor + mOrgPoint.x -
                paramLl.width / 2);
        paramLl.topMargin = (int) ((mDstPoint.y - mOrgPoint.y) * factor + mOrgPoint.y -
                paramLl.height / 2);
        mLl.setLayoutParams(paramLl);
    }

    /**
     * Operations performed once the finger touches up.
     * @param fingerX
     * @param fingerY
     * @return 1 if this item is chosen, 0 otherwise.
     */
    public int fingerUp(float fingerX, float fingerY) {
        double fingerDistToSubPop = updateFingerDist(fingerX, fingerY);
        double thetaDiff = Math.atan2(mDstPoint.y - mOrgPoint.y,
                mDstPoint.x - mOrgPoint.x);
        double thetaFinger = Math.atan2(fingerY - mOrgPoint.y, fingerX - mOrgPoint.x);
        // Judge if the finger touches up in the right place.
        if (fingerDistToSubPop < NEARBY_DIST && Math.abs(Math.IEEEremainder(thetaFinger - thetaDiff, 2 * Math.PI)) < Math.PI / 10) {
            mIsChosen = true;
        } else {
            mIsChosen = false;
        }

        return mIsChosen ? 1 : 0;
    }

    /**
     * Once the finger is moving, update the distance from the finger position to the item position,
     * IF the dist is close enough we update the ivItem to mResource[RES_ACTIVE] as highlight
     * and wait for fingerUp occurs to declare I'm chosen.
     */
    public double fingerMove(float fingerX, float fingerY) {
        double res = updateFingerDist(fingerX, fingerY);
        double thetaDiff = Math.atan2(mDstPoint.y - mOrgPoint.y,
                mDstPoint.x - mOrgPoint.x);
        double thetaFinger = Math.atan2(fingerY - mOrgPoint.y, fingerX - mOrgPoint.x);
        // Judge if the finger is near enough to the item.
        if (res < NEARBY_DIST && Math.abs(Math.IEEEremainder(thetaFinger - thetaDiff, 2 * Math.PI)) < Math.PI / 10) {
            mIsChosen = true;
            // Highlight this item.
            setItemImage(RES_ACTIVE);
            mSpringScale.setEndValue(1);

            int expandHeight = (int) Math.ceil(mItemHeight * (1 + EXPAND_FACTOR));
            // Set layout params for the bubble "effect".
            RelativeLayout.LayoutParams paramBubble = (RelativeLayout.LayoutParams) mIvBubble.getLayoutParams();
            paramBubble.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            paramBubble.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Bubble is centered horizontally on the destination and placed 5 px clear of the
            // expanded item box, above or below.
            paramBubble.leftMargin = (int) (mDstPoint.x - mBubbleWidth / 2);
            if (mIsUpsideDown) {
                // TODO: Magic number 5 here.
                if (mId == 3) {
                    paramBubble.topMargin = (int) (mDstPoint.y - expandHeight / 2 - mBubbleHeight - 5.0);
                } else {
                    paramBubble.topMargin = (int) (mDstPoint.y + expandHeight / 2 + 5.0);
                }
            } else {
                // TODO: Magic number 5 here.
                if (mId == 3) {
                    paramBubble.topMargin = (int) (mDstPoint.y + expandHeight / 2 + 5.0);
                } else {
                    paramBubble.topMargin = (int) (mDstPoint.y - expandHeight / 2 - mBubbleHeight - 5.0);
                }
            }
            mIvBubble.setLayoutParams(paramBubble);
            mIvBubble.setVisibility(View.VISIBLE);
        } else {
            mIsChosen = false;
            setItemImage(mIsActivated ? RES_ACTIVATED : RES_NORMAL);
            mSpringScale.setEndValue(0);
        }
        return res;
    }

    /**
     * Shows the item's drawable at the given RES_ index. A short or null resource array falls back
     * to a default drawable rather than failing.
     */
    private void setItemImage(int which) {
        try {
            mIvItem.setImageResource(mResource[which]);
        } catch (Exception e) {
            mIvItem.setImageResource(R.drawable.ic_action_like);
        }
    }

    /**
     * Update the distance from the finger to the POP item.
     * @param fingerX
     * @param fingerY
     */
    private double updateFingerDist(float fingerX, float fingerY) {
        double distX = mDstPoint.x - fingerX;
        double distY = mDstPoint.y - fingerY;
        // The result is also stored so getFingerDist returns the last value measured.
        mFingerDist =  Math.sqrt(distX * distX + distY * distY);
        return mFingerDist;
    }

    /**
     * Scales the item and fades the bubble in and out as the spring moves.
     */
    private SpringListener mSpringScaleListener = new SpringListener() {

        @Override
        public void onSpringUpdate(Spring spring) {
            final float val = (float) spring.getCurrentValue();
            // Scale factors are applied on the view itself so the layout is not affected.
            LinearLayout.LayoutParams paramIvItem = (LinearLayout.LayoutParams) mIvItem.getLayoutParams();
            // Spring value 0 to 1 maps to scale 1.0 to 1.2, matching the expanded box so the
            // scaled image stays inside it.
            mIvItem.setScaleX(val * EXPAND_FACTOR + 1f);
            mIvItem.setScaleY(val * EXPAND_FACTOR + 1f);
            mIvItem.setLayoutParams(paramIvItem);

            // Bubble fades in and out with the same spring value.
            mIvBubble.setAlpha(val);
        }

        @Override
        public void onSpringAtRest(Spring spring) {
        }

        @Override
        public void onSpringActivate(Spring spring) {
        }

        @Override
        public void onSpringEndStateChange(Spring spring) {
        }
    };
}
