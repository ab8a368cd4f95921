/*
 * Lazily creates one shared router whose static route table starts as a new ActivityRouteMap;
 * setRouteMap swaps that table, and getActivityClass returns null for unmapped types.
 */
package com.obrinor.justgo.lib.activity;

import android.support.annotation.NonNull;

/**
 * 页面路由跳转类
 */

public class ActivityRouter {

    private static ActivityRouter  instance;

    private static ActivityRouteMap routeMap;

    private ActivityRouter(){
        routeMap = new ActivityRouteMap();
    }

    public static ActivityRouter getInstance(){
        if(instance == null){
            instance = new ActivityRouter();
        }
        return instance;
    }

    public void setRouteMap(@NonNull ActivityRouteMap routeMap){
        ActivityRouter.routeMap = routeMap;
    }

    public Class<?> getActivityClass(ActivityType type) {
        return routeMap.get(type);
    }

}
