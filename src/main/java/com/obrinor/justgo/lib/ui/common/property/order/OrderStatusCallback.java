/*
 * Handles the silent order-status query that PayStatusPollTask starts, and decides where the pay
 * screen goes next. Each outcome first hides the loading dialog that the task showed.
 */
package com.obrinor.justgo.lib.ui.common.property.order;

import android.content.Intent;

import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.result.OrderInfoResult;
import com.obrinor.justgo.lib.utils.payment.PaymentUtils;

/**
 * 支付状态查询
 */
class OrderStatusCallback implements PaymentUtils.QueryOrderCallback{

    /**
     * Task that made the query: its orderActivity is the screen driven here, and its
     * showSuccessTip flag decides whether an already-paid answer also shows a toast.
     */
    PayStatusPollTask task;

    OrderStatusCallback(PayStatusPollTask task) {

        this.task = task;
    }

    @Override
    public void onError() {

        // Only the loading dialog is dismissed, so the user stays on the pay screen.
        task.orderActivity.activity.hideLoading();
    }

    @Override
    public void onFailure() {

        task.orderActivity.activity.hideLoading();
        task.orderActivity.showToast("服务器开小差了，小主稍后再来~");
        // After a failed query the pay screen is replaced by the order list.
        task.orderActivity.startActivity(new Intent(task.orderActivity.activity, ActivityRouter.getInstance().getActivityClass(
            ActivityType.ACT_MY_ORDER)));
        task.orderActivity.finish();
    }

    @Override
    public void onSuccess(OrderInfoResult result) {

        task.orderActivity.activity.hideLoading();
        // Any app status other than the three checked here counts as paid.
        if (OrderStatus.PAY_DEALING.getStatusCode().equals(result.getAppStatus())) {
            // 支付处理中
            task.orderActivity.goToMyOrders();
        } else if (OrderStatus.TRADE_CLOSED.getStatusCode().equals(result.getAppStatus())
            || OrderStatus.UNPAY.getStatusCode().equals(result.getAppStatus())) {
            // 支付失败
            task.orderActivity.showPayFailure();
        } else {
            //支付成功
            if (task.showSuccessTip) {
                task.orderActivity.showToast("您已支付成功，无需再次支付！");
            }
            task.orderActivity.navigateAfterPay(result.getMainOrderId());
        }
    }
}
