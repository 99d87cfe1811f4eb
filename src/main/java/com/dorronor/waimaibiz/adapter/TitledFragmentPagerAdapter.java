package com.dorronor.waimaibiz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q;

import java.util.ArrayList;
import java.util.List;

public class TitledFragmentPagerAdapter extends q {
    CharSequence[] titles;
    private List<Fragment> fragments = new ArrayList<>();

    public TitledFragmentPagerAdapter(FragmentManager fm, CharSequence[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    /**
     * Count comes from titles, not fragments. Both must have the same length, or v throws for the
     * extra titles.
     */
    @Override
    public int e() {
        return titles.length;
    }

    @Override
    public CharSequence g(int position) {
        return titles[position];
    }

    @Override
    public Fragment v(int i) {
        return fragments.get(i);
    }

    /**
     * Replaces titles only, so fragments must still match the new length.
     */
    public void setTitles(CharSequence[] titles) {
        this.titles = titles;
    }
}
