// Stand-in for the blankj AndroidUtilCode ActivityUtils (start an activity), written from this app's calls.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityUtils {
    public static void startActivity(Class<?> clz) {
        Context context = Utils.topActivity();
        startActivity(context == null ? Utils.app() : context, clz);
    }

    public static void startActivity(Context context, Class<?> clz) {
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
