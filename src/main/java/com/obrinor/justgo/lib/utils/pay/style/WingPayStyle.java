/*
 * Places the order through the base-class call and reports success. When the result carries
 * WingPayInfo, it signs that info and hands the built order string to the BestPay PaymentTask.
 * Signing writes into the result's own info object before the order string is built from it.
 */
package com.obrinor.justgo.lib.utils.pay.style;

import android.app.Activity;

import com.bestpay.app.PaymentTask;
import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.entity.result.PayStyleResult;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.justgo.lib.utils.sign.SignUtils;
import com.obrinor.justgo.lib.utils.payment.PaymentChannel;
import com.obrinor.justgo.lib.utils.payment.PaymentChannelBase;
import app.ui.base.ActivityDelegate;

/**
 * 翼支付渠道，这里使用翼支付SDK
 */
public class WingPayStyle extends PaymentChannelBase {

    public WingPayStyle(ActivityDelegate payContext, PayStyleResult.PayStyle payStyle) {
        super(payContext, payStyle);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void submitOrder(TsmPayOrderParam payOrderParam, final PaymentChannel.PaymentOrderCallback orderCallback) {
        super.placeOrder(payOrderParam, new ChannelOrderCallback() {
            @Override
            public void onSuccess(TsmOrderResult payOrderResult) {
                if (orderCallback != null) {
                    orderCallback.onSuccess(payOrderResult);
                }
                if (payOrderResult.getWingPayInfo() != null) {
                    launchWingPay(payOrderResult.getWingPayInfo());
                }

            }

            @Override
            public void onError(int errorCode, String statusMsg) {
                orderCallback.onFailure(errorCode, statusMsg);
            }
        });
    }

    /**
     * 使用翼支付SDK进行支付
     */
    private void launchWingPay(TsmOrderResult.WingPayInfo wingPayInfo) {
        // The signature is computed with the info's own KEY and stored in SIGN first, so
        // buildOrderInfo receives the signed object.
        wingPayInfo.setSIGN(SignUtils.sign(wingPayInfo, wingPayInfo.getKEY()));
        if (payContext.getContext() instanceof Activity) {
            PaymentTask task = new PaymentTask((Activity) payContext.getContext());
            task.pay(SignUtils.buildOrderInfo(wingPayInfo));
        } else {
            // This is thrown inside the order success callback, after the caller's onSuccess has
            // already run.
            throw new RuntimeException("需要传入activity的context");
        }
    }
}
