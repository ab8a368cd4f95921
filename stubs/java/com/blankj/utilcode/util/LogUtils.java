// Stand-in for the blankj AndroidUtilCode LogUtils, written from this app's calls.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    public static void d(Object... contents) {
        dTag("s", contents);
    }

    public static void dTag(String tag, Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) sb.append(sb.length() == 0 ? "" : " ").append(o);
        Log.d(tag, sb.toString());
    }
}
