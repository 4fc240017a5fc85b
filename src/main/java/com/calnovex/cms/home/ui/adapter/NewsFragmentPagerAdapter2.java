package com.calnovex.cms.home.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of a tabbed column: one fragment a child column, titled by the column's name.
 */
public class NewsFragmentPagerAdapter2 extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> titles;

    /**
     * @param iconUrls the tabs' icons, which the tab strip shows
     * @param linkUrls the child columns' pages
     */
    public NewsFragmentPagerAdapter2(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles,
                                     ArrayList<String> iconUrls, ArrayList<String> linkUrls, Context context) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
