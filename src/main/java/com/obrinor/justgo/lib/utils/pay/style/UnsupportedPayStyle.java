/*
 * Channel for styles that are not supported: submitting only shows a message (this payment method
 * is not supported for now) and places no order.
 */
package com.obrinor.justgo.lib.utils.pay.style;

import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.entity.result.PayStyleResult;
import com.obrinor.justgo.lib.utils.payment.PaymentChannel;
import com.obrinor.justgo.lib.utils.payment.PaymentChannelBase;
import app.ui.base.ActivityDelegate;

/**
 * 暂不支持的支付渠道
 */
public class UnsupportedPayStyle extends PaymentChannelBase {

    public UnsupportedPayStyle(ActivityDelegate payContext, PayStyleResult.PayStyle payStyle) {
        super(payContext, payStyle);
    }

    @Override
    public void submitOrder(TsmPayOrderParam const_params, PaymentChannel.PaymentOrderCallback callback) {
        // The callback is never invoked, so callers get neither success nor failure from this
        // channel.
        payContext.showMessage("暂时不支持该支付方式");
    }
}
