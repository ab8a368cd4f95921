/*
 * Keeps one process-wide application Context; init must run before getContext, which returns null
 * until then.
 */
package com.obrinor.justgo.lib.utils;

import android.content.Context;

/**
 * 持有应用Context，在Application.onCreate中初始化
 */
public class AppUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
