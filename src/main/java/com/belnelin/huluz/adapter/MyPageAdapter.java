/*
 * Pages a fixed list of fragments; the count and the page at each position come straight from that
 * list.
 */
package com.belnelin.huluz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyPageAdapter extends FragmentPagerAdapter {
    /**
     * Positions map one-to-one to list indexes, so the list must not be changed while the pager is
     * showing it.
     */
    protected List<Fragment> fragments;

    public MyPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
