/*
 * Lists the user's orders and lets each one be appealed. convert fills a row with the time, a
 * title based on the display business type, an icon and the price, then attaches an
 * OrderButtonListener to the apply button. That listener, directly or through its dialog's
 * ConfirmListener, calls submitExceptionApply, which sends the order number and the user's mobile
 * number to OneStopManager. On success the apply-result screen opens and onApplySuccess runs;
 * server code 3 opens a dialog that leads to the existing appeal; other failures show a toast.
 */
package com.obrinor.justgo.lib.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.MyOrder;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.DateUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.OneStopManager;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.onestopservice.entity.params.ExceptionOrderApplyParam;
import com.obrinor.onestopservice.entity.result.ExceptionOrderApplyResult;

import app.ui.base.ActivityDelegate;

import java.util.List;

/**
 * @ClassName: MyOrderAdapter2
 * @Description: 我的订单适配器
 */
public class MyOrderAdapter2 extends MyOrderAdapter {

    /**
     * Host used for the request, for toasts and for starting activities. It is separate from
     * mContext, which the base adapter supplies.
     */
    private ActivityDelegate host;

    public MyOrderAdapter2(ActivityDelegate host, int layoutResId, @Nullable List<MyOrder> data) {
        super(layoutResId, data);
        this.host = host;
    }

    /**
     * Package-private so the listeners in this package can call it. The order's main order id is
     * used as the order number in the request and in any follow-up dialog.
     */
    void submitExceptionApply(MyOrder order) {
        ExceptionOrderApplyParam param = new ExceptionOrderApplyParam();
        param.setOrderNo(order.getMainOrderId());
        param.setMobilePhone(UserPref.getInstance(mContext).getMobile());
        OneStopManager.getInstance()
                .exceptionOrderApply2(host, param, new OneStopManager.OneStopCallback<ExceptionOrderApplyResult>() {

                    @Override
                    public void onSuccess(ExceptionOrderApplyResult data) {
                        // 请求成功
                        Intent intent =
                                new Intent(host.getContext(),
                                        ActivityRouter.getInstance()
                                                .getActivityClass(ActivityType.ACT_APPLY_RESULT));
                        // The result's order status decides the extra: "2" sets is_need_lnt_apply
                        // to false, and any other value, including null, sets it to true.
                        String orderStatus = data.getData().getOrderStatus();
                        if ("2".equals(orderStatus)) {
                            intent.putExtra("is_need_lnt_apply", false);
                        } else {
                            intent.putExtra("is_need_lnt_apply", true);
                        }
                        // The result screen also receives the fixed flag 203 alongside the apply
                        // flag.
                        intent.putExtra("flag_apply_result", 203);
                        host.getContext().startActivity(intent);
                        // Runs after the result screen has been started; subclasses override this
                        // hook to react to a successful appeal.
                        onApplySuccess();

                    }

                    @Override
                    public void onFailure(String errorMessage, Exception exception) {
                        // 请求失败
                        host.showToast(errorMessage);
                    }

                    @Override
                    public void onServerReturnError(String code, String message) {
                        // 3：此订单已申诉，弹窗供查看详情
                        if ("3".equals(code)) {
                            // The dialog gets the same main order id, which the detail screen
                            // receives as exception_order_id.
                            showComplaintDialog(order.getMainOrderId());
                        } else {
                            host.showToast(message);
                        }
                    }
                });
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyOrder item) {
        // indexOf returns the first equal item. The position is used only to give the first row a
        // 20dp top margin; other rows are reset to 0 because views are recycled.
        int position = mData.indexOf(item);
        TextView tv_order_title = helper.getView(R.id.item_my_order_title);
        TextView tv_order_price = helper.getView(R.id.item_my_order_price);
        TextView tv_order_time = helper.getView(R.id.item_my_order_time);
        ImageView order_icon = helper.getView(R.id.order_icon);
        LinearLayout order_list_item = helper.getView(R.id.order_list_item);
        Button btnApply = helper.getView(R.id.btn_apply);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) order_list_item.getLayoutParams();
        if (position == 0) {
            layoutParams.topMargin = DisplayUtils.dip2px(mContext, 20.0f);
        } else {
            layoutParams.topMargin = 0;
        }
        order_list_item.setLayoutParams(layoutParams);
        if (!TextUtils.isEmpty(item.getProcessingTime())) {
            tv_order_time.setText(DateUtils.formatDate(item.getProcessingTime(), "yyyy-MM-dd HH:mm"));
        }
        // The display business type picks the title. Types 1 and 2 append the masked card number
        // to a recharge label; 3, 4 and 5 map to their own strings; 7 maps to order_type6; any
        // other value, or an empty type, shows the other-type text.
        String orderBizType = item.getDisplayBizType();
        if (!TextUtils.isEmpty(orderBizType)) {
            if ("1".equals(orderBizType)) {
                tv_order_title.setText("手机卡充值" + maskCardNumber(item.getCardNumber()));
            } else if ("2".equals(orderBizType)) {
                // 实体卡充值
                tv_order_title.setText("实体卡充值" + maskCardNumber(item.getCardNumber()));
            } else if ("3".equals(orderBizType)) {
                tv_order_title.setText(R.string.order_type3);
            } else if ("4".equals(orderBizType)) {
                tv_order_title.setText(R.string.order_type4);
            } else if ("5".equals(orderBizType)) {
                tv_order_title.setText(R.string.order_type5);
            } else if ("7".equals(orderBizType)) {
                tv_order_title.setText(R.string.order_type6);
            } else {
                // 其它
                tv_order_title.setText(R.string.order_type_other);
            }
        } else {
            // 其它
            tv_order_title.setText(R.string.order_type_other);
        }

        // Type 5 gets the money icon. Every other type uses the order logo of the city found by
        // the order's city id, or of the default city.
        if (!TextUtils.isEmpty(orderBizType) && "5".equals(orderBizType)) {
            order_icon.setImageResource(R.mipmap.my_icon_money);
        } else {
            order_icon.setImageResource(CityConfig.findCityByCodeOrDefault(item.getCityId()).getOrderLogo());
        }
        // The price is the formatted total amount with the yuan sign in front.
        tv_order_price.setText("￥" + DisplayUtils.formatPrice(item.getTotalAmount()));
        // 设置按钮点击事件监听
        btnApply.setOnClickListener(new OrderButtonListener(this, item));
    }

    /**
     * 显示投诉弹窗
     *
     * @param orderNo
     */
    private void showComplaintDialog(final String orderNo) {
        // Both buttons dismiss the dialog. The confirm button first opens the appeal detail screen
        // with orderNo as exception_order_id.
        CommonDialog mSuccessDialog = CommonDialog.create(host.getContext());
        mSuccessDialog.withMessage("此订单已申诉，点击查看");
        mSuccessDialog.withConfirm(true, "查看", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 查看投诉记录,传入投诉的订单ID
                Intent i =
                        new Intent(host.getContext(),
                                ActivityRouter.getInstance()
                                        .getActivityClass(ActivityType.ACT_EXCEPTION_ORDER_DETAIL));
                i.putExtra("exception_order_id", orderNo);
                host.getContext().startActivity(i);
                mSuccessDialog.dismiss();
            }
        });
        mSuccessDialog.withCancel(true, "返回", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSuccessDialog.dismiss();
            }
        });
        mSuccessDialog.show();
    }

    /**
     * 申诉成功回调
     */
    protected void onApplySuccess() {
        // do nothing
    }

    /**
     * 卡号取尾号
     *
     * @param cardNo
     * @return
     */
    private String maskCardNumber(String cardNo) {
        // An empty or null card number gives an empty suffix, so the title is just the recharge
        // label.
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        }
        // For "6228123412345678", substring from length-4 keeps "5678", producing "（尾号5678)".
        return "（尾号" + cardNo.substring(cardNo.length() - 4) + ")";
    }

    /**
     * 供同包的点击监听获取适配器的上下文
     */
    Context getAdapterContext() {
        // Exposes the base adapter's mContext to OrderButtonListener, which builds its dialog with
        // it.
        return mContext;
    }

}
