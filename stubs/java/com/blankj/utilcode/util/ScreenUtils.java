// Stand-in for the blankj AndroidUtilCode ScreenUtils, written from this app's calls.
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) Utils.app().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return Utils.app().getResources().getDisplayMetrics().widthPixels;
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.x;
    }
}
