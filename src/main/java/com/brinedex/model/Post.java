/*
 * Holds one post's content, social counts and display settings as plain fields. Each setter except
 * setHated returns the same instance, so a post can be built by chaining calls, and the getters
 * return the stored values unchanged. Equality and hashing depend on the post id alone, so two
 * posts with the same id match in sets and maps even when their counts, text or flags differ.
 */
package com.brinedex.model;

import android.widget.ImageView;

/**
 * Class that stores the information of one post including the social network info like
 * shares and comments, as well as the view information like image resources.
 */
public class Post {
    // Post types.
    public static final int TYPE_UNKNOWN = 0;
    /**
     * These values are what setType stores and getType returns; a post whose type is never set
     * keeps TYPE_UNKNOWN (0).
     */
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_LINK = 2;
    public static final int TYPE_VIDEO = 3;

    // Constant used for cover post id.
    public static final String COVER = "__COVER__";

    /**
     * This is the only field that equals and hashCode read, so changing it after a post is placed
     * in a hash-based collection leaves it under its old hash bucket.
     */
    private String mFbId = null;
    private String mFbObjectId = null;
    private int mNumLikes = 0;
    private int mNumComments = 0;
    private int mNumShared = 0;
    // Number of views of this post.
    private int mNumViewed = 0;
    private long mCreatedTime = 0;
    private int mType = TYPE_UNKNOWN;
    private boolean mIsLiked = false;
    private boolean mIsHated = false;

    // URL points to the image of the post.
    private String mPicUrl = null;
    // Link of the post.
    private String mLink = null;
    // Video source of video posts.
    private String mVideoSource = null;
    // Title of the post.
    private String mTitle = null;
    // Main-body text of a post.
    private String mMessage = null;
    // Description, which is also namely fullTextHead.
    private String mFullTextHead = null;
    private String mPageId = null;
    private String mPageName = null;

    // Scale type of post image.
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;

    public Post setFbId(String id) {
        mFbId = id;
        return this;
    }

    public Post setFbObjectId(String id) {
        mFbObjectId = id;
        return this;
    }

    public Post setPicUrl(String url) {
        mPicUrl = url;
        return this;
    }

    public Post setMessage(String message) {
        mMessage = message;
        return this;
    }

    /**
     * The description is kept in mFullTextHead, and getDescription reads that same field back.
     */
    public Post setDescription(String desc) {
        mFullTextHead = desc;
        return this;
    }

    public Post setPageId(String pageId) {
        mPageId = pageId;
        return this;
    }

    public Post setPageName(String pageName) {
        mPageName = pageName;
        return this;
    }

    public Post setNumLikes(int numLikes) {
        mNumLikes = numLikes;
        return this;
    }

    public Post setNumComments(int numComments) {
        mNumComments = numComments;
        return this;
    }

    public Post setNumShared(int numShared) {
        mNumShared = numShared;
        return this;
    }

    public Post setType(int type) {
        mType = type;
        return this;
    }

    public Post setLink(String link) {
        mLink = link;
        return this;
    }

    public Post setVideoSource(String videoSource) {
        mVideoSource = videoSource;
        return this;
    }

    public Post setTitle(String title) {
        mTitle = title;
        return this;
    }

    public Post setCreatedTime(long createdTime) {
        mCreatedTime = createdTime;
        return this;
    }

    public Post setScaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    public String getFbId() {
        return mFbId;
    }

    public String getFbObjectId() {
        return mFbObjectId;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getDescription() {
        return mFullTextHead;
    }

    public String getPageId() {
        return mPageId;
    }

    public String getPageName() {
        return mPageName;
    }

    public int getNumLikes() {
        return mNumLikes;
    }

    public int getNumComments() {
        return mNumComments;
    }

    /**
     * The getter name says shares while the field and setter say shared; all three refer to the
     * same count.
     */
    public int getNumShares() {
        return mNumShared;
    }

    public int getType() {
        return mType;
    }

    public String getLink() {
        return mLink;
    }

    public String getVideoSource() {
        return mVideoSource;
    }

    public String getTitle() {
        return mTitle;
    }

    public long getCreatedTime() {
        return mCreatedTime;
    }

    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }

    public Post setNumViewed(int numViewed) {
        this.mNumViewed = numViewed;
        return this;
    }

    public int getNumViewed() {
        return mNumViewed;
    }

    /**
     * Increment the view number of this post.
     */
    public void incNumViewed() {
        // The bound check keeps the increment from wrapping: at Integer.MAX_VALUE (2147483647) the
        // call leaves the count unchanged instead of turning it negative. setNumViewed writes any
        // value without such a check.
        if (mNumViewed < Integer.MAX_VALUE) ++mNumViewed;
    }

    public Post setLiked(boolean isLiked) {
        mIsLiked = isLiked;
        return this;
    }

    public boolean isLiked() {
        return mIsLiked;
    }

    /**
     * Unlike the other setters this one returns nothing, so it cannot sit inside a chain of calls.
     */
    public void setHated(boolean isHated) {
        this.mIsHated = isHated;
    }

    public boolean isHated() {
        return mIsHated;
    }

    @Override
    public boolean equals(Object other) {
        // A null argument fails the instanceof test and gives false; two posts whose ids are both
        // null count as equal, and otherwise the ids are compared with String.equals.
        return other instanceof Post && (mFbId == null ? ((Post) other).mFbId == null : mFbId.equals(((Post) other).mFbId));
    }

    @Override
    public int hashCode() {
        // Matches equals: posts with equal ids share a hash, and a null id hashes to 0, the same
        // for every id-less post.
        return mFbId == null ? 0 : mFbId.hashCode();
    }
}
