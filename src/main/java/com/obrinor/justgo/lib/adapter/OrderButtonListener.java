/*
 * Handles the apply button of an order row and chooses what to do by the order's business type.
 * Types 1 and 3 submit the appeal at once through the adapter. Type 2 first shows a confirm dialog
 * whose text depends on the TSM business type. Other types do nothing. The dialog's confirm button
 * is a ConfirmListener, which reads host and order from this listener to submit.
 */
package com.obrinor.justgo.lib.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.obrinor.justgo.lib.entity.MyOrder;
import com.obrinor.justgo.lib.widget.CommonDialog;

/**
 * @ClassName: OrderButtonListener
 * @Description: 订单申诉事件监听
 */
class OrderButtonListener implements View.OnClickListener {

    /**
     * Package-visible so that ConfirmListener can reach the adapter and the order.
     */
    final MyOrderAdapter2 host;
    final MyOrder order;

    OrderButtonListener(MyOrderAdapter2 adapter, MyOrder item) {
        host = adapter;
        order = item;
    }

    @Override
    public void onClick(View v) {
        // Uses getOrderBizType, not the display business type that the row title is built from.
        if ("1".equals(order.getOrderBizType()) || "3".equals(order.getOrderBizType())) {
            host.submitExceptionApply(order);
        } else if ("2".equals(order.getOrderBizType())) {
            CommonDialog mExceptionDialog = CommonDialog.create(host.getAdapterContext());
            String message = "";
            SpannableString span;
            if ("1".equals(order.getTsmBizType())) {
                message = "手机卡已开通，确认申诉？\n申诉成功可退充值金额";
                span = new SpannableString(message);
            } else if ("2".equals(order.getTsmBizType())) {
                message = "手机卡未开通，确认申诉？\n申诉成功可全额退款";
                span = new SpannableString(message);
            } else {
                // Any TSM business type other than 1 or 2 returns without showing a dialog.
                return;
            }
            // 头部的粗体标题样式
            span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, (message.indexOf("\n")), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 头部的标题字体大小
            span.setSpan(new AbsoluteSizeSpan(18, true), 0, (message.indexOf("\n")), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mExceptionDialog.withSpannableMessage(span);
            mExceptionDialog.withCancel(true, "取消", null);
            mExceptionDialog.withConfirm(true, "确认", new ConfirmListener(this));
            mExceptionDialog.show();
        }
    }
}
