/*
 * Prefills tabs 0 and 2 with new fragments and maps tab 1 to null, so each new map builds its own
 * fragment instances.
 */
package com.obrinor.justgo.lib.fragment.cache;

import android.support.v4.app.Fragment;

import com.obrinor.justgo.lib.home.HomeFragment2;
import com.obrinor.justgo.lib.home.MineFragment;

import java.util.HashMap;

public class FragmentMap extends HashMap<Integer,Fragment> {

    public FragmentMap(){
        //首页
        put(0,new HomeFragment2());
        //卡页
        put(1,null);
        //个人中心
        put(2,new MineFragment());
    }
}
