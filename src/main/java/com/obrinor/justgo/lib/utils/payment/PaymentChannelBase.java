/*
 * Base for payment channels. It stores the screen delegate and the pay style a channel was built
 * for, and reports a channel as available and ready unless a subclass overrides that. It gives
 * subclasses placeOrder to submit a payment order. placeOrder handles two server error codes
 * itself with dialogs and passes success and every other error code to the subclass's
 * ChannelOrderCallback.
 */
package com.obrinor.justgo.lib.utils.payment;

import android.content.Intent;
import android.view.View;

import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.entity.result.PayStyleResult.PayStyle;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.justgo.lib.utils.customerservice.CustomerServiceHelper;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.weconexrequestsdk.callback.DataCallback;

import app.ui.base.ActivityDelegate;

/**
 * 支付渠道基类
 */

public abstract class PaymentChannelBase implements PaymentChannel {
    /**
     * 统一的tag
     */
    protected static final String TAG = "ObrinorPaymentService";

    /**
     * Supplies the Context for the dialogs and activity launches in placeOrder, and is also handed
     * to the request and to customer service.
     */
    protected ActivityDelegate payContext;
    protected PayStyle payStyle;

    public PaymentChannelBase(ActivityDelegate payContext, PayStyle payStyle) {
        this.payContext = payContext;
        this.payStyle = payStyle;
    }

    /**
     * 支付渠道对应的支付方式
     */
    @Override
    public final PayStyle getPayStyle() {
        // Final, so every channel reports exactly the style given to its constructor.
        return payStyle;
    }

    protected void placeOrder(TsmPayOrderParam param, final ChannelOrderCallback callback) {
        // Outcomes split three ways: transport failures only show a network-error message, server
        // errors go through the switch in onError, and success is forwarded when a callback was
        // given.
        ServiceFactory.create(ApiService.class).payTsmOrder(true, payContext, param, new DataCallback<TsmOrderResult>() {
            @Override
            public void onFailure(String message, Exception e) {
                // Only the user is told here; the ChannelOrderCallback receives nothing for
                // transport failures.
                payContext.showMessage("订单支付失败，网络异常");
            }

            @Override
            public void onError(int errorCode, String errorMsg, final TsmOrderResult data) {
                switch (errorCode) {
                    // For this code the server's own message is shown, with a close button and a
                    // button that opens customer service; the subclass callback is not invoked.
                    case 30051: {
                        final CommonDialog dialog = CommonDialog.create(payContext.getContext());
                        dialog.withMessage(errorMsg);
                        dialog.withCancel(true, "关闭", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 关闭
                                dialog.dismiss();
                            }
                        });
                        dialog.withConfirm(true, "联系客服", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 联系客服
                                CustomerServiceHelper.getInstance().contactCustomerService(payContext);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                    }
                    case 30052: {
                        final CommonDialog dialog = CommonDialog.create(payContext.getContext());
                        // For this code the server message is ignored in favour of a fixed notice
                        // about an unfinished order; confirming opens the order detail screen for
                        // the order carried in data.
                        dialog.withMessage("您有一笔未完成的订单");
                        dialog.withCancel(true, "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 取消
                                dialog.dismiss();
                            }
                        });
                        dialog.withConfirm(true, "去查看", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 跳转去查看
                                Intent intent = new Intent(payContext.getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_ORDER_DETAIL));
                                // The id travels under the "mainOrderId" extra key, which must
                                // match what the order detail screen reads; data has to be
                                // non-null for this code.
                                intent.putExtra("mainOrderId", data.getMainOrderId());
                                payContext.getContext().startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                    }
                    default: {
                        // Every other code goes to the subclass unchanged, with no message shown
                        // here.
                        callback.onError(errorCode, errorMsg);
                        break;
                    }
                }
            }

            @Override
            public void onSuccess(TsmOrderResult response) {
                // With a null callback the success result is dropped.
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }

    @Override
    public boolean isAvailable() {
        // Both defaults return true; a subclass overrides isAvailable or isReady to report itself
        // unusable.
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Receives the placeOrder outcomes that were not already handled by a dialog or a message.
     */
    public interface ChannelOrderCallback {
        void onSuccess(TsmOrderResult tsmOrderResult);

        void onError(int errorCode, String errorMsg);
    }
}
