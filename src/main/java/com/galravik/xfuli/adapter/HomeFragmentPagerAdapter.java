package com.galravik.xfuli.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galravik.xfuli.ui.fragment.BaseFragment;

import java.util.List;

/**
 * Pages follow list order. FragmentPagerAdapter keeps fragments it has created, so replacing an
 * entry at an already created position has no visible effect.
 */
public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public HomeFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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
