/*
 * A named category with an id and a picture URL; equality and hashing use the id alone, so
 * categories that share an id count as one in sets and maps.
 */
package com.brinedex.model;

public class Category {
	public String mName = null;
	public String mId = null;
	public String mPicUrl = null;

	public Category(String name, String id, String pictUrl) {
		mName = name;
		mId = id;
		mPicUrl = pictUrl;
	}

	// categories are equal if the ID is equal
	@Override
	public boolean equals(Object other) {
		Category otherG = (Category) other;
		return mId.equals(otherG.mId);
	}

	@Override
	public int hashCode() {
		return mId.hashCode();
	}

}
