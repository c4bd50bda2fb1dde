/*
 * Pager adapter that serves a fixed list of fragments by position, with the page count equal to
 * the list size.
 */
package com.obdenex.record.diy.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obdenex.record.diy.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private ArrayList<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when the list exists and has exactly one entry per fragment;
        // otherwise the superclass title is returned.
        if (titles == null || titles.size() != fragments.size()){
            return super.getPageTitle(position);
        }
        return titles.get(position);
    }

}
