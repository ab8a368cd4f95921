/*
 * Pages through fragments in the order they were added, and returns itself when the
 * FragmentCollection interface asks for a PagerAdapter.
 */
package com.obrinor.weconexbaselibrary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter implements FragmentCollection {

    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    /**
     * Only appends; once the pager is showing, the caller must call notifyDataSetChanged before
     * the new page appears.
     */
    @Override
    public void addFragment(Fragment fragment) {
        this.fragments.add(fragment);
    }

    @Override
    public PagerAdapter getPagerAdapter() {
        return this;
    }
}
