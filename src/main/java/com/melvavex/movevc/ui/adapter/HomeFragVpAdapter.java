package com.melvavex.movevc.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager of fragments given by class name; each page is created by Fragment.instantiate the first
 * time the pager asks for it.
 */
public class HomeFragVpAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private String[] mFragments;

    public HomeFragVpAdapter(FragmentManager fm, Context context, String[] fragments) {
        super(fm);
        mContext = context;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return Fragment.instantiate(mContext, mFragments[position]);
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }
}
