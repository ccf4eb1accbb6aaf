/*
 * Supplies the fragments for the earn-sites pager, with the page count fixed when the adapter is
 * built.
 */
package com.lorvara.net.earn;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorvara.net.base.BaseFragment;
import com.lorvara.net.earn.fragments.EarnSubscribeFragment;
import com.lorvara.net.earn.fragments.EarnViewsFragment;

public class EarnSitesPager extends FragmentStatePagerAdapter {
        int mNumOfTabs;

public EarnSitesPager(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
        }

@Override
public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Position 0 gives EarnSubscribeFragment and 1 gives EarnViewsFragment; any other position
        // returns null, so only counts up to 2 have a fragment for every page.
        switch (position){

        case 0:
        fragment = new EarnSubscribeFragment();
        break;
        case 1:
        fragment = new EarnViewsFragment();
        break;

        }
        return fragment;
        }

@Override
public int getCount() {
        // Returns the count given by the caller; EarnSitesActivity passes its tab count.
        return mNumOfTabs;
        }
}
