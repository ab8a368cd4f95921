// Stand-in for the Alipay SDK helper (billing): every payment answers "支付失败" (not paid) unless a test has called setPaidForTest(true).
package common.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AliPayHelper {
    private static boolean paidForTest;

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void pay(boolean sandbox, Activity activity, String orderInfo, final AliPayListener listener) {
        final boolean paid = paidForTest && orderInfo != null && orderInfo.length() > 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (paid) listener.onSuccess("支付成功");
                else listener.onFailure("支付失败");
            }
        });
    }

    public interface AliPayListener {
        void onSuccess(String msg);

        void onFailure(String msg);
    }
}
