// Stand-in for the blankj AndroidUtilCode StringUtils (e0.a = isEmpty), written from this app's calls.
package com.blankj.utilcode.util;

public final class StringUtils {
    public static boolean a(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
