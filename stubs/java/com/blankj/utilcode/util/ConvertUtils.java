// Stand-in for the blankj AndroidUtilCode ConvertUtils (g_2.a = dp2px), written from this app's calls.
package com.blankj.utilcode.util;

public final class ConvertUtils {
    public static int a(float dpValue) {
        return SizeUtils.a(dpValue);
    }
}
