/*
 * Every public method funnels into print at a fixed priority. d, debug, logDebug and log use
 * DEBUG; i, info and logInfo use INFO; e, error and logError use ERROR.
 */
package com.obrinor.weconexbaselibrary.input;

import android.util.Log;

/**
 * Logging over android.util.Log. With one argument it is the message (tag "JustGo"); with more,
 * the first is the tag and the rest make the message.
 */
public class Logger {

    private static final String TAG = "JustGo";

    private static void print(int priority, Object first, Object... rest) {
        // With a single argument, that argument is the message: Logger.d("x") logs "x" under
        // "JustGo".
        if (rest.length == 0) {
            // String.valueOf turns a null message into "null".
            Log.println(priority, TAG, String.valueOf(first));
            return;
        }
        StringBuilder msg = new StringBuilder();
        // The remaining parts are joined with no separator: Logger.e("Net", "code=", 5) logs
        // "code=5" under the tag "Net".
        for (Object part : rest) {
            msg.append(part);
        }
        // The first argument becomes the tag.
        Log.println(priority, String.valueOf(first), msg.toString());
    }

    public static void d(Object first, Object... rest) {
        print(Log.DEBUG, first, rest);
    }

    public static void debug(Object first, Object... rest) {
        print(Log.DEBUG, first, rest);
    }

    public static void logDebug(Object first, Object... rest) {
        print(Log.DEBUG, first, rest);
    }

    public static void log(Object first, Object... rest) {
        print(Log.DEBUG, first, rest);
    }

    public static void i(Object first, Object... rest) {
        print(Log.INFO, first, rest);
    }

    public static void info(Object first, Object... rest) {
        print(Log.INFO, first, rest);
    }

    public static void logInfo(Object first, Object... rest) {
        print(Log.INFO, first, rest);
    }

    public static void e(Object first, Object... rest) {
        print(Log.ERROR, first, rest);
    }

    public static void error(Object first, Object... rest) {
        print(Log.ERROR, first, rest);
    }

    public static void logError(Object first, Object... rest) {
        print(Log.ERROR, first, rest);
    }
}
