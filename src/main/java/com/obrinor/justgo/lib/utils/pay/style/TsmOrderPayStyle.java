/*
 * Submits the order straight to the backend through ApiService.payTsmOrder instead of the
 * base-class placeOrder. It then maps the three DataCallback outcomes onto the channel callback.
 * No SDK is launched, so success here is just the order result from the service.
 */
package com.obrinor.justgo.lib.utils.pay.style;

import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.entity.result.PayStyleResult;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.justgo.lib.utils.payment.PaymentChannel;
import com.obrinor.justgo.lib.utils.payment.PaymentChannelBase;
import com.obrinor.weconexrequestsdk.callback.DataCallback;
import app.ui.base.ActivityDelegate;

/**
 * 直接通过后台接口下单的支付渠道
 */
public class TsmOrderPayStyle extends PaymentChannelBase {

    public TsmOrderPayStyle(ActivityDelegate payContext, PayStyleResult.PayStyle payStyle) {
        super(payContext, payStyle);
    }

    @Override
    public void submitOrder(final TsmPayOrderParam const_params, final PaymentChannel.PaymentOrderCallback callback) {
        ApiService apiService = ServiceFactory.create(ApiService.class);
        apiService.payTsmOrder(true, payContext, const_params, new DataCallback<TsmOrderResult>() {
            @Override
            public void onFailure(String suggestMessage, Exception exception) {
                // A request failure is reported as -111111 with the suggested message, and the
                // exception itself is dropped.
                if (callback != null) {
                    callback.onFailure(-111111, suggestMessage);
                }
            }

            @Override
            public void onError(int status, String message, TsmOrderResult result) {
                // A server-side error passes the server's status and message through as the error
                // code and text; the result object that comes with it is ignored.
                if (callback != null) {
                    callback.onFailure(status, message);
                }
            }

            @Override
            public void onSuccess(TsmOrderResult result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }
}
