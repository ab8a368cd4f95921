/*
 * Serves ViewPager pages from a caller-supplied fragment list held by reference: position n
 * returns the list's nth fragment, and the count is the list size.
 */
package com.obrinor.justgo.lib.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class FragmentListPagerAdapter3 extends android.support.v4.app.FragmentPagerAdapter {

	private List<Fragment> fragments;

	public FragmentListPagerAdapter3(FragmentManager fm, List<Fragment> fragments) {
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
