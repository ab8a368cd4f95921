// Stand-in for the blankj AndroidUtilCode ConvertUtils, written from this app's calls.
package com.blankj.utilcode.util;

public final class ConvertUtils {
    public static int dp2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}
