package com.brinedex.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A model class that holds a list of post ids.
 */
public class ServerPostList {
    /**
     * Model of a named list of post ids with a cover image and a level.
     */
    private String mId = null;
    private String mName = null;
    // URL of the "cover" image of this list.
    private String mCoverUrl = null;
    // Level of the list.
    private int mLevel = -1;
    // List of the IDs of all the posts in this list.
    private List<String> mPostIds = null;

    public ServerPostList setId(String id) {
        this.mId = id;
        return this;
    }

    public ServerPostList setName(String name) {
        this.mName = name;
        return this;
    }

    public ServerPostList setCoverUrl(String url) {
        this.mCoverUrl = url;
        return this;
    }

    public ServerPostList setLevel(int level) {
        this.mLevel = level;
        return this;
    }

    public ServerPostList addPostId(String postId) {
        // Created on the first add, so getPostIds returns null for a list with no posts.
        if (mPostIds == null) {
            mPostIds = new ArrayList<String>();
        }
        mPostIds.add(postId);
        return this;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public int getLevel() {
        return mLevel;
    }

    public List<String> getPostIds() {
        return mPostIds;
    }

    @Override
    public boolean equals(Object other) {
        // Lists compare by id only, matching hashCode.
        return other instanceof ServerPostList && (mId == null ? ((ServerPostList) other).mId == null : mId.equals(((ServerPostList) other).mId));
    }

    @Override
    public int hashCode() {
        return mId == null ? 0 : mId.hashCode();
    }

}
