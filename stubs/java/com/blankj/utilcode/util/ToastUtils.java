// Stand-in for the blankj AndroidUtilCode ToastUtils, written from this app's calls.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void showShort(final CharSequence text) {
        MAIN.post(new Runnable() {
            public void run() {
                if (toast != null) toast.cancel();
                toast = Toast.makeText(Utils.app(), text == null ? "null" : text, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
