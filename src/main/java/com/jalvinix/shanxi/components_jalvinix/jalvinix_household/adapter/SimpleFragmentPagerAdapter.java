/*
 * Supplies three pages backed by PageFragment, one per entry in tabTitles; both the page count and
 * the page titles come from that array.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.fragment.PageFragment;

/**
 * 智能家居设备分类页（第 n 页按 deviceType = n 取设备）
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] tabTitles = new String[]{"智能安防", "智能照明", "智能家电"};
    private Context context;

    public SimpleFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Page numbers passed on start at 1: position 0 gives PageFragment.newInstance(1), and
        // position 2 gives newInstance(3).
        return PageFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
