package com.obrinor.justgo.lib.utils.payment;

import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.entity.result.PayStyleResult.PayStyle;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;

/**
 * One payment method; getPayStyle returns the style it was built for, and submitOrder reports
 * through PaymentOrderCallback.
 */
public interface PaymentChannel {

  boolean isAvailable();

  boolean isReady();

  PayStyle getPayStyle();

  void submitOrder(TsmPayOrderParam param, PaymentOrderCallback callback);

  interface PaymentOrderCallback {
    void onSuccess(TsmOrderResult result);

    void onFailure(int errorCode, String errorMsg);
  }
}
