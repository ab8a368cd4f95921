/*
 * Places an order through the base-class placeOrder call. When the result carries Alipay invoke
 * keys, it passes them to the Alipay helper to collect payment; otherwise the order result is
 * returned as it is. In the helper path the caller hears success only after the helper reports
 * success. Helper failures are split into a cancel code and a general error code.
 */
package com.obrinor.justgo.lib.utils.pay.style;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.entity.result.PayStyleResult;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.justgo.lib.utils.payment.PaymentChannel;
import com.obrinor.justgo.lib.utils.payment.PaymentChannelBase;
import common.alipay.AliPayHelper;
import app.ui.base.ActivityDelegate;

/**
 * 支付宝支付渠道
 */
public class AlipayPayStyle extends PaymentChannelBase {

    public AlipayPayStyle(ActivityDelegate payContext, PayStyleResult.PayStyle payStyle) {
        super(payContext, payStyle);
    }

    /**
     * Always reports not ready; submitOrder does no readiness check of its own.
     */
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void submitOrder(TsmPayOrderParam payOrderParam, final PaymentChannel.PaymentOrderCallback orderCallback) {
        super.placeOrder(payOrderParam, new ChannelOrderCallback() {
            @Override
            public void onSuccess(TsmOrderResult payOrderResult) {
                // A null or empty key string means no Alipay step is needed, so the order result
                // goes straight to the caller as a finished success. TextUtils.isEmpty treats null
                // as empty.
                if (TextUtils.isEmpty(payOrderResult.getInvokeAliPayKeys())) {
                    orderCallback.onSuccess(payOrderResult);
                } else {
                    launchAliPay(payOrderResult, orderCallback);
                }
            }

            @Override
            public void onError(int errorCode, String statusMsg) {
                orderCallback.onFailure(errorCode, statusMsg);
            }
        });
    }

    /**
     * 调起支付宝支付
     */
    private void launchAliPay(final TsmOrderResult payOrderResult, final PaymentChannel.PaymentOrderCallback orderCallback) {
        // Clears every cookie in the app's WebView cookie store before the helper starts.
        CookieManager.getInstance().removeAllCookie();
        AliPayHelper helper = new AliPayHelper();
        // The context is cast to Activity without a check, so a delegate backed by another kind of
        // Context throws ClassCastException here.
        helper.pay(false, (Activity) payContext.getContext(), payOrderResult.getInvokeAliPayKeys(), new AliPayHelper.AliPayListener() {
            @Override
            public void onSuccess(String msg) {
                if (orderCallback != null) {
                    orderCallback.onSuccess(payOrderResult);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (orderCallback != null) {
                    // The helper's failure text is matched exactly: only 支付取消 (payment cancelled)
                    // gives -111112, and any other text gives -111111.
                    if ("支付取消".equals(msg)) {
                        //用户取消支付
                        orderCallback.onFailure(-111112, msg);
                    } else {
                        orderCallback.onFailure(-111111, msg);
                    }
                }
            }
        });
    }
}
