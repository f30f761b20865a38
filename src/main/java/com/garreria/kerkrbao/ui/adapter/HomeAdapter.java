/*
 * Pager adapter whose page i is fragments.get(i) and whose page count is the list's size.
 */
package com.garreria.kerkrbao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garreria.kerkrbao.ui.fragment.BaseFragment;

import java.util.List;

/**
 * One page for each fragment of the list, in its order.
 */
public class HomeAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public HomeAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // The list is held by reference, not copied; getItem and getCount read it on each call.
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
