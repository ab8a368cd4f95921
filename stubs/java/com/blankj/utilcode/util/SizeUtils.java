// Stand-in for the blankj AndroidUtilCode SizeUtils (d0.a = dp2px), written from this app's calls.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class SizeUtils {
    public static int a(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
