// Stand-in for the blankj AndroidUtilCode StringUtils, written from this app's calls.
package com.blankj.utilcode.util;

public final class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
