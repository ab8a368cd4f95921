/*
 * Places the order through the base-class placeOrder call and forwards its outcome unchanged, with
 * no third-party SDK step afterwards.
 */
package com.obrinor.justgo.lib.utils.pay.style;

import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.entity.result.PayStyleResult;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.justgo.lib.utils.payment.PaymentChannel;
import com.obrinor.justgo.lib.utils.payment.PaymentChannelBase;
import app.ui.base.ActivityDelegate;

/**
 * 下单后无需调起第三方支付SDK的支付渠道
 */
public class SilentPayStyle extends PaymentChannelBase {

    public SilentPayStyle(ActivityDelegate payProvider, PayStyleResult.PayStyle payStyle) {
        super(payProvider, payStyle);
    }

    @Override
    public boolean isReady() {
        // Always ready, since there is no app or plugin to check before ordering.
        return true;
    }

    @Override
    public void submitOrder(TsmPayOrderParam payOrderParam, final PaymentChannel.PaymentOrderCallback orderCallback) {
        super.placeOrder(payOrderParam, new ChannelOrderCallback() {
            @Override
            public void onSuccess(TsmOrderResult payOrderResult) {
                // Both outcomes are null-checked, so a null PaymentOrderCallback just discards the
                // result.
                if (orderCallback != null) {
                    orderCallback.onSuccess(payOrderResult);
                }
            }

            @Override
            public void onError(int errorCode, String statusMsg) {
                if (orderCallback != null) {
                    orderCallback.onFailure(errorCode, statusMsg);
                }
            }
        });
    }
}
