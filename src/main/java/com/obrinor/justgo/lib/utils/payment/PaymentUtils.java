/*
 * Static helpers for the payment flow. They recognise a pay style by its payment type string, pick
 * the PaymentChannel implementation for a style, load the available pay styles, create an order
 * and query an order. Each network helper goes through the API service and shows transport and
 * server error messages through the given ActivityDelegate. Most call their callback only on
 * success, but the order queries also report failures and errors. createTsmOrder also turns
 * several server error codes into dialogs that can close the current activity.
 */
package com.obrinor.justgo.lib.utils.payment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.PayStyleParam;
import com.obrinor.justgo.lib.entity.params.QueryOrderInfoParam;
import com.obrinor.justgo.lib.entity.params.TsmCreateOrderParam;
import com.obrinor.justgo.lib.entity.result.OrderInfoResult;
import com.obrinor.justgo.lib.entity.result.PayStyleResult;
import com.obrinor.justgo.lib.entity.result.PayStyleResult.PayStyle;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.customerservice.CustomerServiceHelper;
import com.obrinor.justgo.lib.utils.pay.style.AlipayPayStyle;
import com.obrinor.justgo.lib.utils.pay.style.SilentPayStyle;
import com.obrinor.justgo.lib.utils.pay.style.TsmOrderPayStyle;
import com.obrinor.justgo.lib.utils.pay.style.UnionPayStyle;
import com.obrinor.justgo.lib.utils.pay.style.UnsupportedPayStyle;
import com.obrinor.justgo.lib.utils.pay.style.WeChatPayStyle;
import com.obrinor.justgo.lib.utils.pay.style.WingPayStyle;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.weconexrequestsdk.callback.DataCallback;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

public class PaymentUtils {
    /**
     * 校验是否是华为支付
     *
     * @param payStyle 支付方式
     */
    public static boolean isHuaweiPay(PayStyle payStyle) {
        // Each type check is an exact, case-sensitive match on getPaymentType and returns false
        // for a null style, so callers need no null check of their own.
        return payStyle != null && "huawei_pay".equals(payStyle.getPaymentType());
    }

    public static boolean isWeixinPay(PayStyle payStyle) {
        return payStyle != null && "weixin_pay".equals(payStyle.getPaymentType());
    }

    public static boolean isWingPay(PayStyle payStyle) {
        return payStyle != null && "wing_pay".equals(payStyle.getPaymentType());
    }

    public static boolean isAliPay1688(PayStyle payStyle) {
        return payStyle != null && "ali_pay_1688".equals(payStyle.getPaymentType());
    }

    /**
     * 校验支付类型是否为"2"
     *
     * @param payStyle 支付方式
     */
    public static boolean isPayTypeTwo(PayStyle payStyle) {
        // Matches the literal type "2", which createPaymentChannel maps to SilentPayStyle.
        return payStyle != null && "2".equals(payStyle.getPaymentType());
    }

    public static void queryPayStyle(final ActivityDelegate delegate, PayStyleParam payParam, final PayStyleCallback callback) {
        // Failures and errors only show a message; the callback runs solely on success, so a
        // caller waiting on it hears nothing otherwise.
        ServiceFactory.create(ApiService.class).queryPayStyle(true, delegate, payParam, new ErrorCallback<PayStyleResult>() {
            @Override
            public void onFailure(String message, Exception e) {
                delegate.showMessage(message);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                delegate.showMessage(errorMsg);
            }

            @Override
            public void onSuccess(PayStyleResult response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }

    public static void createTsmOrder(final ActivityDelegate delegate, TsmCreateOrderParam param, final TsmOrderCallback callback) {
        // 调用下单接口
        ServiceFactory.create(ApiService.class).createTsmOrder(true, delegate, param, new DataCallback<TsmOrderResult>() {
            @Override
            public void onFailure(String message, Exception e) {
                delegate.showMessage(message);
            }

            @Override
            public void onError(int errorCode, String errorMsg, TsmOrderResult data) {
                // Error codes fall into four groups. Three codes open a dialog pointing to an
                // existing order, and two open a customer-service dialog. One code clears the auth
                // flag, and the rest just show the message. None of them reaches TsmOrderCallback.
                switch (errorCode) {
                    case 9006:
                    case 30052:
                    case 30053:
                        // Held in a final local so the anonymous click listener can capture it;
                        // data must be non-null for these codes or the listener fails when
                        // clicked.
                        final TsmOrderResult result = data;
                        final CommonDialog dialog = CommonDialog.create(delegate.getContext());
                        dialog.withMessage(errorMsg);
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
                                Intent intent = new Intent(delegate.getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_ORDER_DETAIL));
                                intent.putExtra("mainOrderId", result.getMainOrderId());
                                delegate.getContext().startActivity(intent);
                                // After the detail screen is launched the dialog closes and the
                                // current screen finishes. The cast requires the delegate's
                                // Context to be an Activity, otherwise it throws
                                // ClassCastException.
                                dialog.dismiss();
                                ((Activity) delegate.getContext()).finish();
                            }
                        });
                        dialog.show();
                        break;
                    case 30051:
                    case 30059:
                        final CommonDialog dialog2 = CommonDialog.create(delegate.getContext());
                        dialog2.withMessage(errorMsg);
                        dialog2.withCancel(true, "关闭", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 关闭
                                dialog2.dismiss();
                            }
                        });
                        dialog2.withConfirm(true, "联系客服", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 联系客服
                                CustomerServiceHelper.getInstance().contactCustomerService(delegate);
                                // Customer service is opened first, then the dialog closes and the
                                // current activity finishes, with the same Activity cast as the
                                // order-detail branch.
                                dialog2.dismiss();
                                ((Activity) delegate.getContext()).finish();
                            }
                        });
                        dialog2.show();
                        break;
                    case 20021:
                        UserPref instance = UserPref.getInstance(delegate.getContext());
                        // Sets the stored auth flag to "0" before showing the message; no other
                        // case touches user preferences.
                        instance.setIsAuthFlag("0");
                        delegate.showMessage(errorMsg);
                        break;
                    default:
                        delegate.showMessage(errorMsg);
                        break;
                }
            }

            @Override
            public void onSuccess(TsmOrderResult response) {
                if (callback != null) {
                    // Only success reaches the callback; with a null callback the created order is
                    // dropped.
                    callback.onOrderCreated(response);
                }
            }
        });
    }

    /**
     * Differs from queryOrderInfo only in passing false for displayProgress; both still show error
     * messages and notify the callback.
     */
    public static void queryOrderInfoSilently(ActivityDelegate delegate, String orderId, QueryOrderCallback callback) {
        fetchOrderInfo(delegate, false, orderId, callback);
    }

    /**
     * Checks the payment type in a fixed order and returns the first matching channel. For
     * example, "weixin_pay" yields WeChatPayStyle, "huawei_pay" yields UnionPayStyle, and an
     * unknown type such as "card" falls through to UnsupportedPayStyle.
     */
    public static PaymentChannel createPaymentChannel(ActivityDelegate delegate, PayStyle payStyle) {
        if (payStyle == null) {
            return null;
        }
        if (PaymentUtils.isWeixinPay(payStyle)) {
            return new WeChatPayStyle(delegate, payStyle);
        }
        if (PaymentUtils.isAliPay1688(payStyle)) {
            return new AlipayPayStyle(delegate, payStyle);
        }
        // Type "1" has no named helper and is tested inline.
        if ("1".equals(payStyle.getPaymentType())) {
            return new TsmOrderPayStyle(delegate, payStyle);
        }
        if (isHuaweiPay(payStyle)) {
            return new UnionPayStyle(delegate, payStyle);
        }
        if (PaymentUtils.isPayTypeTwo(payStyle)) {
            return new SilentPayStyle(delegate, payStyle);
        }
        if (isWingPay(payStyle)) {
            return new WingPayStyle(delegate, payStyle);
        }
        // An unrecognised type still gets a channel object, so the only null return is for a null
        // style.
        return new UnsupportedPayStyle(delegate, payStyle);
    }

    public static void queryOrderInfo(ActivityDelegate delegate, String orderId, QueryOrderCallback callback) {
        fetchOrderInfo(delegate, true, orderId, callback);
    }

    /**
     * Shared by both public query methods; it builds a QueryOrderInfoParam holding only the order
     * id. For failures and errors the message is shown before the callback hears about it.
     */
    private static void fetchOrderInfo(final ActivityDelegate delegate, boolean displayProgress, String orderId, final QueryOrderCallback callback) {
        QueryOrderInfoParam param = new QueryOrderInfoParam();
        param.setOrderId(orderId);

        //查询订单信息
        ServiceFactory.create(ApiService.class).queryOrderInfo(displayProgress, delegate, param, new ErrorCallback<OrderInfoResult>() {
            @Override
            public void onFailure(String message, Exception e) {
                delegate.showMessage(message);
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                delegate.showMessage(errorMsg);
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(OrderInfoResult response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }

    /**
     * Called by queryPayStyle only when the request succeeds.
     */
    public interface PayStyleCallback {
        void onSuccess(PayStyleResult payStyleResult);
    }

    /**
     * Called by createTsmOrder only when the order is created successfully.
     */
    public interface TsmOrderCallback {
        void onOrderCreated(TsmOrderResult tsmOrderResult);
    }

    /**
     * onFailure covers transport failures and onError covers server error codes; neither carries
     * details, because the message has already been shown to the user.
     */
    public interface QueryOrderCallback {
        void onFailure();

        void onError();

        void onSuccess(OrderInfoResult orderInfoResult);
    }
}
