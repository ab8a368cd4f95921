// Stand-in for the Bestpay (翼支付) PaymentTask SDK (billing): the payment answers cancelled (RESULT_CANCELED with
// extra "result") through the activity's onActivityResult, unless a test has called setPaidForTest(true). Written from this app's calls.
package com.bestpay.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class PaymentTask {
    public static final int REQUEST_CODE = 1000;
    private static boolean paidForTest;
    private final Activity activity;

    public PaymentTask(Activity activity) {
        this.activity = activity;
    }

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void pay(String orderInfo) {
        final boolean paid = paidForTest && orderInfo != null && orderInfo.length() > 0;
        final Intent data = new Intent().putExtra("result", paid ? "{\"resultCode\":\"00\",\"resultMsg\":\"支付成功\"}"
                : "{\"resultCode\":\"01\",\"resultMsg\":\"用户取消支付\"}");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE, paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
