/*
 * Places the order through the base-class call and reports success to the caller. Then, when the
 * result has HuaWeiInfo, it starts the UnionPay SE payment with that info's tn. If the start call
 * returns -1, a dialog that cannot be dismissed offers to install the UnionPay plugin. A success
 * callback therefore means the order was created, not that payment finished.
 */
package com.obrinor.justgo.lib.utils.pay.style;

import android.content.Context;
import android.view.View;

import com.unionpay.UPPayAssistEx;
import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.entity.result.PayStyleResult;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.justgo.lib.utils.payment.PaymentChannel;
import com.obrinor.justgo.lib.utils.payment.PaymentChannelBase;
import com.obrinor.justgo.lib.widget.CommonDialog;
import app.ui.base.ActivityDelegate;

/**
 * 银联支付渠道
 */
public class UnionPayStyle extends PaymentChannelBase {

    /**
     * Mode argument passed to startSEPay.
     */
    private static final String SEPAY_MODE = "00";

    public UnionPayStyle(ActivityDelegate payContext, PayStyleResult.PayStyle payStyle) {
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
                // The caller hears success before the SDK is started; without HuaWeiInfo the flow
                // ends here.
                if (orderCallback != null) {
                    orderCallback.onSuccess(payOrderResult);
                }
                if (payOrderResult.getHuaWeiInfo() != null) {
                    startUnionPay(payOrderResult);
                }
            }

            @Override
            public void onError(int errorCode, String statusMsg) {
                orderCallback.onFailure(errorCode, statusMsg);
            }
        });
    }

    /**
     * 使用银联SDK进行支付
     */
    private void startUnionPay(TsmOrderResult orderResult) {
        TsmOrderResult.HuaWeiInfo huaWeiInfo = orderResult.getHuaWeiInfo();
        // Only a return value of -1 is acted on below; every other value is left unhandled by this
        // method.
        int result = UPPayAssistEx.startSEPay(payContext.getContext(), null, null, huaWeiInfo.getTn(), SEPAY_MODE, "04");
        // 返回 -1 时提示安装银联支付控件
        if (result == -1) {
            // Touching outside or pressing back cannot close the dialog. Cancel has no listener,
            // Install calls installUPPayPlugin, and the payment is not started again afterwards.
            CommonDialog.create(payContext.getContext())
                    .withCancel(true, "取消", null)
                    .withConfirm(true, "安装", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UPPayAssistEx.installUPPayPlugin(payContext.getContext());
                        }
                    })
                    .withCanceledOnTouchOutside(false)
                    .withCancelable(false)
                    .withMessage("完成支付需要安装银联支付控件，是否安装？")
                    .show();
        }
    }

    private boolean isUnionPayAvailable(Context context) {
        return true;
    }
}
