// Stand-in for the UnionPay UPPayAssistEx SDK (billing): the payment answers "cancel" through the calling activity's
// onActivityResult (extra "pay_result"), unless a test has called setPaidForTest(true). Written from this app's calls.
package com.unionpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * startSEPay returns -1 for a context that is not an activity or for an empty order. Otherwise it
 * returns 0 and later calls that activity's onActivityResult with REQUEST_CODE, RESULT_OK and
 * pay_result.
 */
public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;
    private static boolean paidForTest;

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo, String mode, String seType) {
        if (!(context instanceof Activity) || orderInfo == null || orderInfo.length() == 0) return -1;
        final Activity activity = (Activity) context;
        final Intent data = new Intent().putExtra("pay_result", paidForTest ? "success" : "cancel");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return 0;
    }

    public static void installUPPayPlugin(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.unionpay.uppay"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
