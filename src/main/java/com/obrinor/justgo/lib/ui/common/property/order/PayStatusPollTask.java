/*
 * Delayed job posted by schedulePayResultQuery. Unless the screen is destroyed, it shows a loading
 * dialog and starts a silent order query, and OrderStatusCallback reads this task's fields back.
 */
package com.obrinor.justgo.lib.ui.common.property.order;

import com.obrinor.justgo.lib.utils.payment.PaymentUtils;

/**
 * 查询支付状态的延时任务
 */
class PayStatusPollTask implements Runnable{

    PayOrderDetailActivity orderActivity;
    String orderId;
    /**
     * When true, an already-paid answer also shows a toast; it is set for pay error 10001.
     */
    boolean showSuccessTip;

    PayStatusPollTask(PayOrderDetailActivity activity, String orderId, boolean showSuccessTip) {

        orderActivity = activity;
        this.orderId = orderId;
        this.showSuccessTip = showSuccessTip;
    }

    /**
     * A screen already destroyed gets no loading dialog and no query.
     */
    @Override
    public void run() {

        if (orderActivity.destroyed) {
            orderActivity.activity.hideLoading();
            return;
        }
        orderActivity.activity.showLoading("正在查询支付结果，请稍等...");

        PaymentUtils.queryOrderInfoSilently(orderActivity.delegate, orderId, new OrderStatusCallback(this));
    }
}
