/*
 * Pages a fixed set of fragments in a ViewPager and gives each page a tab title from a parallel
 * CharSequence array. The page count comes from the titles, so titles and fragments must line up
 * index for index.
 */
package com.dorronor.waimaibiz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
    CharSequence[] titles;
    private List<Fragment> fragments = new ArrayList<>();

    public TitledFragmentPagerAdapter(FragmentManager fm, CharSequence[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    /**
     * Count comes from titles, not fragments. Both must have the same length, or getItem throws for the
     * extra titles.
     */
    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the same array as getCount, so every position up to the count has a title.
        return titles[position];
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    /**
     * Replacing the array also changes getCount, because the count is read from titles.
     */
    public void setTitles(CharSequence[] titles) {
        this.titles = titles;
    }
}
