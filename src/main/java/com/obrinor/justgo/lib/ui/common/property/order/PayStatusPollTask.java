package com.obrinor.justgo.lib.ui.common.property.order;

import com.obrinor.justgo.lib.utils.payment.PaymentUtils;

/**
 * 查询支付状态的延时任务
 */
class PayStatusPollTask implements Runnable{

    PayOrderDetailActivity orderActivity;
    String orderId;
    boolean showSuccessTip;

    PayStatusPollTask(PayOrderDetailActivity activity, String orderId, boolean showSuccessTip) {

        orderActivity = activity;
        this.orderId = orderId;
        this.showSuccessTip = showSuccessTip;
    }

    /**
     * Loading is shown first and hidden again if the screen is destroyed, so no query runs after
     * onDestroy.
     */
    @Override
    public void run() {

        orderActivity.activity.showLoading("正在查询支付结果，请稍等...");
        if (orderActivity.destroyed) {
            orderActivity.activity.hideLoading();
            return;
        }

        PaymentUtils.queryOrderInfoSilently(orderActivity.delegate, orderId, new OrderStatusCallback(this));
    }
}
