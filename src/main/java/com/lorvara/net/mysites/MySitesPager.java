/*
 * Supplies the pages of the My Sites ViewPager as new fragments: position 0 builds a
 * MySitesSubscribeFragment and position 1 a MySitesViewFragment. The page count is the tab count
 * the caller passes in, so the activity's single tab yields only the first page.
 */
package com.lorvara.net.mysites;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorvara.net.base.BaseFragment;
import com.lorvara.net.mysites.fragments.MySitesSubscribeFragment;
import com.lorvara.net.mysites.fragments.MySitesViewFragment;

public class MySitesPager extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public MySitesPager(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = numOfTabs;

    }

    @Override
    public Fragment getItem(int position) {

        BaseFragment mFragment = null;

        switch (position) {
            case 0:
                mFragment = new MySitesSubscribeFragment();
                break;
            case 1:
                mFragment = new MySitesViewFragment();
                break;
        }

        return mFragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
