/*
 * Routes messages to android.util.Log at five levels, each behind isLoggable, which passes only
 * non-empty messages and only while logEnabled is true.
 */
package com.obrinor.onestopservice.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * <日志工具>
 */

public class LogUtil2 {
    /**
     * As a false constant it stops every method here from logging anything; the message check only
     * matters once this is true.
     */
    private static final boolean logEnabled = false;

    public static void debug(String tag, String msg) {
        if (isLoggable(msg))
            Log.d(tag, msg);
    }

    // logEnabled 为 false 时不输出任何日志
    private static boolean isLoggable(String msg) {
        return !TextUtils.isEmpty(msg) && logEnabled;
    }

    public static void info(String tag, String msg) {
        if (isLoggable(msg))
            Log.i(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        if (isLoggable(msg))
            Log.v(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (isLoggable(msg))
            Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (isLoggable(msg))
            Log.e(tag, msg);
    }
}
