// Stand-in for the blankj AndroidUtilCode LogUtils (s.c = d, s.d = dTag), written from this app's calls.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    public static void c(Object... contents) {
        d("s", contents);
    }

    public static void d(String tag, Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) sb.append(sb.length() == 0 ? "" : " ").append(o);
        Log.d(tag, sb.toString());
    }
}
