/*
 * Supplies the three fixed pages of the locker ViewPager: the toolbar fragment at 0, the picture
 * view at 1 and the lower fragment at 2. Each fragment is created on its first request, and the
 * same instance is returned on every later request.
 */
package com.brinedex;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brinedex.frag.FragLockerAbove;
import com.brinedex.frag.FragLockerBelow;
import com.brinedex.frag.FragViewAllPics;

public class PagerAdapterLocker extends FragmentStatePagerAdapter {

	public static final int TOOL_BAR = 0;
	public static final int LOCK_SCREEN = 1;
	public static final int UNLOCK = 2;

    private FragLockerAbove mFragLockerAbove = null;
    private FragViewAllPics mFragViewAllPics = null;
    private FragLockerBelow mFragLockerBelow = null;
    
    private BrineDexApp mApp = null;

    public PagerAdapterLocker(FragmentManager fm) {
       super(fm);
       
       // Relies on the application context being the BrineDexApp instance, which holds once its
       // onCreate has stored it.
       mApp = (BrineDexApp)BrineDexApp.getAppContext();
    }

    @Override
    public Fragment getItem(int pos) {
        // fragments are created once and reused
        if (pos == TOOL_BAR) {
        	if (mFragLockerAbove == null) {
                mFragLockerAbove = new FragLockerAbove();
        		return mFragLockerAbove;
        	} else {
        		return mFragLockerAbove;
        	}
        } else if (pos == LOCK_SCREEN) {
        	if (mFragViewAllPics == null) {
                mFragViewAllPics = new FragViewAllPics();
        		return mFragViewAllPics;
        	} else {
        		return mFragViewAllPics;
        	}
        } else {
        	if (mFragLockerBelow == null) {
                mFragLockerBelow = new FragLockerBelow();
        		return mFragLockerBelow;
        	} else {
        		return mFragLockerBelow;
        	}
        }
    }

    @Override
    public int getCount() {
    	return 3;
    }
    
    /**
     * Null until getItem(LOCK_SCREEN) has run.
     */
    public FragViewAllPics getFragVAP() {
    	return mFragViewAllPics;
    }
}
