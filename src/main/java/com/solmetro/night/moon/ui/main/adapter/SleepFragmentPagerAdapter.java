/*
 * Supplies pages to a view pager from a fragment list given by the caller: the position indexes
 * the list, and the count is its size.
 */
package com.solmetro.night.moon.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SleepFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so each page comes from the caller's list as it stands when the pager
     * asks.
     */
    private List<Fragment> fragments ;

    public SleepFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
