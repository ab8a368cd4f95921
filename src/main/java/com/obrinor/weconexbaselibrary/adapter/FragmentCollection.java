/*
 * Lets callers add fragments and get back a pager adapter showing them.
 */
package com.obrinor.weconexbaselibrary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

public interface FragmentCollection {

    void addFragment(Fragment fragment);

    PagerAdapter getPagerAdapter();

}
