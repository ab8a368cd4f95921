/*
 * A lazily created singleton over one static FragmentMap that maps a tab index to its Fragment.
 */
package com.obrinor.justgo.lib.fragment.cache;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public class FragmentCache {

    private static FragmentMap fragments = new FragmentMap();

    private static FragmentCache instance = null;

    private FragmentCache(){

    }

    public static FragmentCache getInstance(){
        if (instance == null){
            instance = new FragmentCache();
        }

        return instance;
    }

    public void setFragments(@NonNull FragmentMap fragments) {
        // Assigns the static field, so the new map replaces the default for every caller of
        // getInstance.
        FragmentCache.fragments = fragments;
    }

    public Fragment getFragment(Integer tabIndex){
        // Returns null for an absent index and for index 1 in the default FragmentMap.
        return fragments.get(tabIndex);
    }

}
