/*
 * Holds the profile of the logged-in user together with two lists of pages and a dirty flag for
 * each list. The constructor creates both lists empty and calls resetLoginName, so a new user
 * starts with id "0" and auth source "US". setBirthday both stores the birthday and derives the
 * age string from its year part, and the other setters chain by returning this.
 */
package com.brinedex.model;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Class that stores all information about the current login user of the BrineDex client.
 */
public class User {

    /* Login account source */
    private String  mAuthSrc             = null;
    /**
     * "0" is both the initial value and the value resetLoginName restores.
     */
    private String  mUserId              = "0";
    private String  mDisplayName         = null;
    private String  mEmail               = null;
    private String  mGender              = null;
    private String  mBirthday            = null;
    private String  mAge                 = null;

    /**
     * The getters hand out these same list objects, so callers change them in place; nothing here
     * sets the dirty flags when a list changes, so callers set them explicitly.
     */
    private ArrayList<FBPage> mLikedPages = null;
    private ArrayList<FBPage> mChosenPages = null;

    private boolean mLikedPagesDirtyBit = false;
    private boolean mChosenPagesDirtyBit = false;

    /* Guest user */
    final static String GUEST = "guest#US";

    public User() {
        mLikedPages = new ArrayList<FBPage>();
        mChosenPages = new ArrayList<FBPage>();
        resetLoginName();
    }

    public User setDisplayName(String displayName) {
        this.mDisplayName = displayName;
        return this;
    }

    public User setEmail(String email) {
        this.mEmail = email;
        return this;
    }

    public User setUserId(String userId) {
        this.mUserId = userId;
        return this;
    }

    public User setGender(String gender) {
        this.mGender = gender;
        return this;
    }

    /**
     * The birthday must not be null, because split is called on it, and its year is read as the
     * third slash-separated part.
     */
    public User setBirthday(String birthday) {
        // Calculate age based on the current year of the device and the given birthday.
        int currYear = Calendar.getInstance().get(Calendar.YEAR);
        this.mBirthday = birthday;
        // Clearing first means a birthday that yields no age does not leave the age from an
        // earlier call.
        this.mAge = null;   // no age from an earlier birthday stays
        String[] items = mBirthday.split("/");
        // A year that is not a number gives no age.
        if (items != null && items.length == 3 && items[2].matches("\\d+")) {
            // The pattern admits only digits, so parsing fails only when the digits exceed the int
            // range. For example, a year part 30 below the current year gives age "30", while a
            // year part in the future gives a negative difference and leaves the age null.
            int birthYear = Integer.parseInt(items[2]);
            int age = currYear - birthYear;
            // Notice that age < 0 does not make sense.
            if (age >= 0) {
                this.mAge = Integer.toString(age);
            }
        }

        return this;
    }

    /**
     * Only the id and auth source return to their defaults; the name, email, birthday and page
     * lists keep their values.
     */
    public void resetLoginName() {
        mUserId = "0";
        mAuthSrc = "US";
    }

    /**
     * Always returns 0, so every user compares as equal to every other.
     */
    public int compare(User another) {
        return 0;
    }

    public String getAuth() {
        return mAuthSrc;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public String getGender() {
        return mGender;
    }

    public String getAge() {
        return mAge;
    }

    public ArrayList<FBPage> getLikedPages() {
        return mLikedPages;
    }

    public ArrayList<FBPage> getChosenPages() {
        return mChosenPages;
    }

    public void setLikedPagesDirty(boolean bit) {
        mLikedPagesDirtyBit = bit;
    }

    public void setChosenPagesDirty(boolean bit) {
        mChosenPagesDirtyBit = bit;
    }

    public boolean isLikedPagesDirty() {
        return mLikedPagesDirtyBit;
    }

    public boolean isChosenPagesDirty() {
        return mChosenPagesDirtyBit;
    }

};
