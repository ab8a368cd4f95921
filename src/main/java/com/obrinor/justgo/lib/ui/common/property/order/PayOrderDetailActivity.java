/*
 * Shows a bus-card recharge order, lets the user pick a pay style, and applies a coupon returned
 * from another screen. It then creates the TSM order, pays it and routes to a result, card-writing
 * or caller screen. initData reads the intent, loads the pay styles and, on a repay, rebuilds the
 * existing order. Each style or coupon change asks the server to recount, which updates
 * totalAmount and zeroAmount. Confirm either checks wallet auth first or goes straight to
 * submitPayment. That creates an order once (isRepay then turns true) and pays it with or without
 * a password dialog. Pay outcomes arrive through PayResultReceiver, onActivityResult or the
 * channel callback, and many end in schedulePayResultQuery, whose delayed PayStatusPollTask
 * reports back through goToMyOrders, showPayFailure or navigateAfterPay.
 */
package com.obrinor.justgo.lib.ui.common.property.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.PayStyleAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.api.callback.ResultCallback;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.result.ShareConfig;
import com.obrinor.justgo.lib.citycard.BusinessCode;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.citycard.CityConfig.City;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import com.obrinor.justgo.lib.entity.params.CountPayAmountParam;
import com.obrinor.justgo.lib.entity.params.PayStyleParam;
import com.obrinor.justgo.lib.entity.params.QueryBusCardInfoParam;
import com.obrinor.justgo.lib.entity.params.TsmCreateOrderParam;
import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.BusCardInfoResult;
import com.obrinor.justgo.lib.entity.result.CheckAuthInfoResult;
import com.obrinor.justgo.lib.entity.result.CityBusinessResult;
import com.obrinor.justgo.lib.entity.result.CountPayAmountResult;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.justgo.lib.entity.result.OrderInfoResult;
import com.obrinor.justgo.lib.entity.result.PayStyleResult;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.justgo.lib.entity.result.TsmRechargeResult;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.prefs.DevicePref;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.BankCardAuthDialogFactory;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.BankCardInfoQuerier;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.OnCheckListener;
import com.obrinor.justgo.lib.utils.CityBusinessManager;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.PasswordInputHelper;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.utils.payment.PaymentChannel;
import com.obrinor.justgo.lib.utils.payment.PaymentUtils;
import com.obrinor.justgo.lib.utils.pay.style.TsmOrderPayStyle;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.nfc.cardtype.BusCardType;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.entity.TsmDeviceInfo;
import com.obrinor.justgo.nfc.card.city.TsmCardReader;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.widget.InnerScrollListView;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class PayOrderDetailActivity extends BaseNestedScrollActivity implements View.OnClickListener {

    /** 支付状态：已支付 */
    private int STATE_PAID = 1;

    /** 支付状态：已取消 */
    private int STATE_CANCELLED = 2;

    /** 订单详细信息 */
    private RechargeOrderInfo rechargeOrderInfo;

    /** 支付结果信息的接收广播 */
    private PayResultReceiver payResultReceiver;

    /** 界面是否已销毁 */
    boolean destroyed = false;

    /** 微信支付结果状态，在onResume中据此判断是否查询支付结果 */
    private int payResultState = 0;

    /**
     * Order being paid. It is built from orderInfo on a repay or taken from the create-order
     * callback, and every pay call and status query reads its main order id.
     */
    private TsmOrderResult tsmOrder;

    /**
     * Existing order passed in as order_result for a repay; it also supplies mainOrderId to the
     * amount recount.
     */
    private OrderInfoResult orderInfo;

    /**
     * Payment type of the most recently clicked style, whether or not that style ended up
     * selected.
     */
    private String paymentType;

    /**
     * City from the flag_city_code extra. It picks the business code lookup, the province branch
     * in createTsmOrder and the city written for card writing.
     */
    private String cityCode;

    /** 价格或金额 */
    private TextView priceView;

    /** 支付方式 */
    private TextView payWayView;

    /** 优惠券布局 */
    private LinearLayout couponLayout;

    /** 是否是重新支付 */
    private boolean isRepay;

    private Button confirmButton;

    /**
     * Recharge amount from the tsm_order_amount extra, or the existing order's recharge amount on
     * a repay. It is sent to recounts and order creation, while totalAmount is what the password
     * dialog shows.
     */
    private String payAmount;

    private String displayBizType;

    /**
     * Card from the tsm_card extra; initBackButton dereferences it at once, so the extra is
     * required.
     */
    private TsmCard tsmCard;

    private RelativeLayout payWayLayout;

    /**
     * Comes from order_type, default 10. Only 10 loads base data. 11 uses biz and pay type "3" and
     * the appointment business code, and ends on the fly-recharge result. 12 ends on card writing,
     * and the rest return the order info through setResult.
     */
    private int orderType;

    //红包优惠
    private TextView couponAmountView;
    //实付
    private TextView realPayView;
    private TextView orderDetailsView;

    private TsmCreateOrderParam createOrderParam;

    /**
     * Registered in initData. A paid result only sets payResultState, and the status query waits
     * for onResume.
     */
    public class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing errCode defaults to 1, which matches no branch and is ignored.
            int code = intent.getIntExtra("errCode", 1);
            if (code == -2) {
                payResultState = STATE_CANCELLED;
                // Keeping the created order means the next confirm pays it again instead of
                // creating a new one.
                isRepay = true;
            } else if (code == 0) {
                payResultState = STATE_PAID;
            } else if (code == -1) {
                showPayFailure();
            }
        }
    }

    private InnerScrollListView bankListView;

    /** 支付方式列表 */
    private PayStyleAdapter payStyleAdapter;

    /**
     * Coupon sent with recounts and orders. It is set from the coupon screen result or rebuilt
     * from a repay order's product code "4" row, and cleared when a recount fails.
     */
    private CouponResult.CouponInfo selectedCoupon;

    /** 当前选中的支付方式 */
    private PayStyleResult.PayStyle selectedPayStyle;

    /**
     * Coupon list sent with orders: a JSON list built from the selected coupon's code, or empty;
     * payTsmOrder and createTsmOrder rebuild it.
     */
    private String couponListJson = "";

    /**
     * Set while the latest recount prices the order at exactly "0". While set, submitPayment and
     * onOrderCreated pick TsmOrderPayStyle, and a successful pay queries the result at once.
     */
    private boolean zeroAmount = false;

    /**
     * Total to pay. It starts as payAmount, then follows each successful recount or the repay
     * order's total, and is shown in the password dialog and compared with the wallet balance.
     */
    private String totalAmount;

    /**
     * 展示支付失败结果
     */
    final void showPayFailure() {

        // 11 is only forwarded to the result screen as its pay_result extra.
        showPayResult(11);
    }

    private void showPayResult(int result) {

        startPayResultActivity(result, "");
    }

    /**
     * 到我的订单
     */
    final void goToMyOrders() {

        // Used for the pay-dealing status and for pay error 10003.
        showToast("订单处理中，请耐心等待");
        Intent intent = new Intent(this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_ORDER));
        startActivity(intent);
        finish();
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_pay_order_detail;
    }

    @Override
    protected void initData(Bundle state) {

        // Views are bound first because later steps write into priceView, realPayView and
        // couponAmountView.
        initViews();
        // Created before initBackButton, which writes the order amount and union flag into it.
        rechargeOrderInfo = new RechargeOrderInfo();
        rechargeOrderInfo.setCouponList(new ArrayList<>());
        payResultReceiver = new PayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.obrinor.justgo.app.wxapi.WXPayEntryActivity");
        // From API 33 a runtime receiver can be given an export flag; RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResultReceiver, intentFilter);
        }
        //读取页面参数
        initBackButton();
        // initBackButton has just set orderType, payAmount, isRepay and orderInfo from the intent,
        // and everything below depends on them.
        if (orderType == 10) {
            loadBaseData();
        }
        // Shows the intent amount until a recount or fillOrderInfo replaces it.
        priceView.setText("￥" + DisplayUtils.formatAmount(payAmount));
        realPayView.setText("￥" + DisplayUtils.formatAmount(payAmount));

        // The adapter must exist before the pay style query whose callback fills it.
        payStyleAdapter = new PayStyleAdapter(this);
        loadPayStyles();

        // On a repay this overwrites the prices just shown with the existing order's amounts.
        fillOrderInfo();
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toolbar back button asks for confirmation through the same dialog as the
                // back key.
                getContentLayoutId();
            }
        });
    }

    private void fillOrderInfo() {
        // On a repay the coupon row loses its compound drawables and is later disabled, since the
        // order's coupon is already fixed.
        if (isRepay) {
            couponAmountView.setCompoundDrawables(null, null, null, null);
        }
        if (isRepay && orderInfo != null) {
            List<OrderInfoResult.OrderInfo> orderInfos = orderInfo.getRows();
            List<CouponResult.CouponInfo> couponInfos = new ArrayList<>();
            if (orderInfos != null && !orderInfos.isEmpty()) {
                for (int index = 0; index < orderInfos.size(); index++) {
                    // Each row with product code "4" is rebuilt as a CouponInfo; with several such
                    // rows, selectedCoupon ends as the last one.
                    if ("4".equals(orderInfos.get(index).getProductCode())) {
                        //红包优惠
                        selectedCoupon = new CouponResult.CouponInfo();
                        selectedCoupon.setReducePrice(orderInfos.get(index).getProductOrderAmount());
                        selectedCoupon.setCouponCode(orderInfos.get(index).getCouponCode());
                        couponInfos.add(selectedCoupon);
                    }
                }
            }
            // payAmount takes the order's recharge amount, totalAmount and priceView take its
            // total, and realPayView takes the written amount.
            payAmount = orderInfo.getRechargeAmount();
            totalAmount = orderInfo.getTotalAmount();

            priceView.setText("￥" + DisplayUtils.formatAmount(orderInfo.getTotalAmount()));

            realPayView.setText("￥" + DisplayUtils.formatAmount(orderInfo.getWriteAmount()));
            //已使用红包
            if (TextUtils.isEmpty(orderInfo.getCouponRechargeAmount())) {
                couponLayout.setVisibility(View.GONE);
            } else {
                couponAmountView.setText("￥" + DisplayUtils.formatAmount(orderInfo.getCouponRechargeAmount()));
            }
            couponAmountView.setEnabled(false);

            // Rebuilt from the existing order so that submitPayment, with isRepay set, pays it
            // without creating a new one.
            tsmOrder = new TsmOrderResult();
            tsmOrder.setMainOrderId(orderInfo.getMainOrderId());
            tsmOrder.setMainOrderTatalAmount(orderInfo.getTotalAmount());
            tsmOrder.setProcessingTime(orderInfo.getProcessingTime());

            rechargeOrderInfo.setPayAmount(payAmount);
            rechargeOrderInfo.setCouponList(couponInfos);
            rechargeOrderInfo.setOrderAmount(orderInfo.getWriteAmount());
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {

        addFootLayout(R.layout.layout_common_footer);
        setTitle("订单详情");
        orderDetailsView = (TextView) findViewById(R.id.order_details);
        orderDetailsView.setText("充值");
        priceView = (TextView) findViewById(R.id.order_price);
        payWayView = (TextView) findViewById(R.id.pay_way);
        payWayLayout = (RelativeLayout) findViewById(R.id.rl_pay_way);
        couponLayout = (LinearLayout) findViewById(R.id.ll_coupon);
        confirmButton = (Button) findViewById(R.id.btnOk);
        confirmButton.setText("确认");
        couponAmountView = (TextView) findViewById(R.id.tv_order_detail_coupon);
        // Confirm stays disabled until applyPayStyles receives at least one style.
        ViewUtils.disableButton(confirmButton);
        realPayView = (TextView) findViewById(R.id.tv_real_pay);

        bankListView = (InnerScrollListView) findViewById(R.id.bankList);

        confirmButton.setOnClickListener(this);
        payWayLayout.setOnClickListener(this);
        // 添加普通红包的单击事件
        findViewById(R.id.tv_order_detail_coupon).setOnClickListener(this);
    }

    /**
     * Asks whether to give up the recharge; cancel only closes the dialog and confirm finishes the
     * screen.
     */
    public void getContentLayoutId() {

        CommonDialog.create(this)
            .withMessage("是否放弃充值？")
            .withCancel(true,
                "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
            .withConfirm(true,
                "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        finish();
                    }
                })
            .show();
    }

    /**
     * 请求计算支付金额
     */
    private void requestCountPayAmount() {

        CountPayAmountParam orderPayAmountParam = new CountPayAmountParam();
        // Without a coupon an empty string is sent; with one, a JSON list built from its single
        // code.
        if (selectedCoupon == null) {
            orderPayAmountParam.setCouponListJson("");
        } else {
            List<String> codeList = new ArrayList<String>();
            codeList.add(selectedCoupon.getCouponCode());
            orderPayAmountParam.setCouponListJson(JsonUtils.toJson(codeList));
        }
        // The selected style's activity type is sent only when present, so changing style can
        // change the price.
        if (selectedPayStyle != null && !TextUtils.isEmpty(selectedPayStyle.getActivityType())) {
            orderPayAmountParam.setActivityType(selectedPayStyle.getActivityType());
        }
        orderPayAmountParam.setPayAmount(payAmount);
        orderPayAmountParam.setOpenAmount("");
        // Repay orders also send their main order id.
        if (orderInfo != null) {
            orderPayAmountParam.setMainOrderId(orderInfo.getMainOrderId());
        }
        ServiceFactory.create(ApiService.class)
            .countPayAmount(true,
                this,
                orderPayAmountParam,
                new ErrorCallback<CountPayAmountResult>() {

                    @Override
                    public void onError(int errorCode, String message) {

                        // A failed recount drops the coupon for later recounts and orders, while
                        // the shown prices keep their last values.
                        selectedCoupon = null;
                        showToast(message);
                    }

                    @Override
                    public void onFailure(String requestUrl, Exception e) {

                        selectedCoupon = null;
                        showToast(requestUrl);
                    }

                    @Override
                    public void onSuccess(CountPayAmountResult result) {

                        // String comparison, so only a total of exactly "0" counts, not "0.00".
                        // zeroAmount follows the latest recount.
                        zeroAmount = "0".equals(result.getTotalAmount());
                        //请求计算支付金额成功
                        totalAmount = result.getTotalAmount();
                        priceView.setText("￥" + DisplayUtils.formatAmount(result.getTotalAmount()));
                        realPayView.setText("￥" + DisplayUtils.formatAmount(result.getWriteAmount()));
                        if (selectedCoupon != null) {
                            couponAmountView.setText("￥" + DisplayUtils.formatAmount(selectedCoupon.getReducePrice()));
                        }
                        // The order amount follows the written amount, and navigateAfterPay passes
                        // it on inside rechargeOrderInfo.
                        rechargeOrderInfo.setOrderAmount(result.getWriteAmount());
                    }
                });
    }

    private void showServerErrorDialog() {

        CommonDialog.create(this)
            .withCanceledOnTouchOutside(false)
            .withCancelable(false)
            .withMessage("哎啊~服务器出问题啦，请返回上一步再尝试支付")
            .withConfirm(true,
                "确定",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        finish();
                    }
                })
            .show();
    }

    /**
     * 加载基础数据
     */
    private void loadBaseData() {

        // Only called for order type 10; passes null for both the parameter and the callback.
        ServiceFactory.create(ApiService.class).querySuperBusinessHall(false, this, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Two result shapes are handled: a pay_result extra reading success, fail or cancel, or a
        // result extra judged by resultCode. Either one returns before the resultCode routes
        // further down.
        if (data != null) {
            Bundle extraData = data.getExtras();
            String result = extraData.getString("pay_result");
            String alipayResult = data.getStringExtra("result");
            if (!TextUtils.isEmpty(result)) {
                // Success still goes through a server status query before the screen moves on.
                if (result.equalsIgnoreCase("success")) {//成功
                    if (tsmOrder != null && tsmOrder.getMainOrderId() != null) {
                        schedulePayResultQuery(tsmOrder.getMainOrderId(), false);
                    }
                } else if (result.equalsIgnoreCase("fail")) {//失败
                    showPayFailure();
                } else if (result.equalsIgnoreCase("cancel")) {
                    // Cancel keeps the order, so the next confirm pays it again.
                    isRepay = true;
                    this.showToast("支付已取消");
                }

                return;
            } else if (!TextUtils.isEmpty(alipayResult)) {
                switch (resultCode) {
                    // -1 and 0 are the values of Activity.RESULT_OK and RESULT_CANCELED.
                    case -1:
                        //成功
                        if (tsmOrder != null && tsmOrder.getMainOrderId() != null) {
                            schedulePayResultQuery(tsmOrder.getMainOrderId(), false);
                        }
                        break;
                    case 0:
                        //取消
                        isRepay = true;
                        this.showToast("支付已取消");
                        break;
                    default:
                        //失败
                        showPayFailure();
                        Logger.logError("WingPay", alipayResult);
                        break;
                }
                return;
            }
        }

        // Without those extras, resultCode picks the route. 20001 calls navigateAfterPay with an
        // empty order id, 20002 returns OK to the caller, 20003 only sets the repay flag, and
        // 20004 just closes the screen.
        if (resultCode == 20001) {
            navigateAfterPay("");
        } else if (resultCode == 20002) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (resultCode == 20003) {
            isRepay = true;
        } else if (resultCode == 20004) {
            finish();
        } else if (resultCode == 1234 && requestCode == 111) {
            // Request 111 with result 1234 carries the chosen coupon; a non-null coupon is priced
            // by a recount.
            selectedCoupon = (CouponResult.CouponInfo) data.getSerializableExtra("CouponInfo");
            if (selectedCoupon != null) {
                requestCountPayAmount();
            }
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btnOk) {
            // Styles for which isPayTypeTwo is true go through the wallet auth and balance check
            // first; every other style goes straight to submitPayment.
            if (PaymentUtils.isPayTypeTwo(selectedPayStyle)) {
                checkAuthAndPay(v);
            } else {
                submitPayment(v, payAmount);
            }
        } else if (id == R.id.rl_pay_way) {
            //银行卡鉴权页
            Intent intent1 = new Intent(delegate.getContext(),
                ActivityRouter.getInstance()
                    .getActivityClass(BankCardAuthDialogFactory.getInstance().getAuthActivityType(this)));

            startActivitySafely(intent1);
        } else if (id == R.id.tv_order_detail_coupon) {
            //普通红包优惠卷
            showToast("敬请期待");
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Pending PayStatusPollTask runs check this flag and stop before querying.
        destroyed = true;
        // Pairs with the registration in initData.
        unregisterReceiver(payResultReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While the password dialog reports complete input, back is swallowed with no dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && passwordDialog != null && passwordDialog.isInputComplete()) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back never closes the screen directly; it asks through the give-up dialog.
            getContentLayoutId();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 微信支付
    @Override
    protected void onResume() {

        super.onResume();
        // Only isWeixinPay styles use the receiver's paid flag. Resetting it first means each paid
        // broadcast starts one query.
        if (PaymentUtils.isWeixinPay(selectedPayStyle)) {
            if (tsmOrder != null && tsmOrder.getMainOrderId() != null && payResultState == STATE_PAID) {
                payResultState = 0;
                schedulePayResultQuery(tsmOrder.getMainOrderId(), false);
            }
        }
    }

    private void initBackButton() {

        // Order type defaults to 10 when the extra is missing.
        orderType = getIntent().getIntExtra("order_type", 10);
        payAmount = getIntent().getStringExtra("tsm_order_amount");
        rechargeOrderInfo.setOrderAmount(payAmount);
        totalAmount = payAmount;
        tsmCard = (TsmCard) getIntent().getSerializableExtra("tsm_card");
        rechargeOrderInfo.setUnion(tsmCard.isUnion());
        displayBizType = getIntent().getStringExtra("displayBizType");
        orderInfo = (OrderInfoResult) getIntent().getSerializableExtra("order_result");
        // A true order_repay together with order_result makes fillOrderInfo rebuild that order for
        // paying again.
        isRepay = getIntent().getBooleanExtra("order_repay", false);
        cityCode = getIntent().getStringExtra("flag_city_code");
    }

    /**
     * 加载支付方式列表
     */
    private void loadPayStyles() {

        PayStyleParam payStyleParam = new PayStyleParam();
        // Order type 11 asks for styles of biz type "3", the rest "1".
        if (11 == orderType) {
            payStyleParam.setBizType("3");
        } else {
            payStyleParam.setBizType("1");
        }
        if (tsmOrder != null) {
            payStyleParam.setMainOrderId(tsmOrder.getMainOrderId());
        }
        PaymentUtils.PayStyleCallback payStyleCallback = new PaymentUtils.PayStyleCallback() {

            @Override
            public void onSuccess(PayStyleResult result) {

                applyPayStyles(result);
            }
        };

        PaymentUtils.queryPayStyle(this, payStyleParam, payStyleCallback);
    }

    void navigateAfterPay(String mainOrderId) {

        Intent intent = new Intent();
        // Every branch finishes the screen; only the default branch hands rechargeOrderInfo back
        // through setResult.
        if (orderType == 11) {
            intent.setClass(activity, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_FLY_RECHARGE_RESULT));
            startActivity(intent);
        } else if (orderType == 12) {
            //充值成功跳转写卡界面
            intent.setClass(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_WRITE_A_CARD));
            // Card writing receives the city and the paid order id inside the order info.
            rechargeOrderInfo.setCityID(cityCode);
            rechargeOrderInfo.setRechargeOrderID(mainOrderId);
            intent.putExtra("tsm_order_result", rechargeOrderInfo);
            startActivity(intent);
        } else {
            intent.putExtra("tsm_order_result", rechargeOrderInfo);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /** 密码输入窗口 */
    PasswordInputHelper passwordDialog;

    /**
     * Pays tsmOrder with the selected style, or a zero total with the TSM order style; tsmOrder and
     * selectedPayStyle must both be set.
     * password is null for channels that take no password here.
     */
    private void payTsmOrder(String password) {

        TsmPayOrderParam payParam = new TsmPayOrderParam();
        payParam.setPassword(password);

        payParam.setMainOrderId(tsmOrder.getMainOrderId());
        payParam.setPaymentType(selectedPayStyle.getPaymentType());
        payParam.setPaymentID(selectedPayStyle.getPaymentId());
        payParam.setPaymentName(selectedPayStyle.getPaymentName());
        // The list is cleared and refilled from selectedCoupon on each call, so a retry does not
        // add the coupon twice.
        rechargeOrderInfo.getCouponList().clear();
        //组装参数
        if (selectedCoupon != null) {
            rechargeOrderInfo.getCouponList().add(selectedCoupon);
            List<String> codeList = new ArrayList<>();
            codeList.add(selectedCoupon.getCouponCode());
            couponListJson = JsonUtils.toJson(codeList);
        } else {
            couponListJson = "";
        }
        payParam.setActivityType(selectedPayStyle.getActivityType());
        payParam.setCouponListJson(couponListJson);

        payParam.setGoodsInfo(ShareConfig.getInstance().getAppName());

        // A zero total skips the chosen channel and submits through the TSM order style.
        PaymentChannel paymentChannel = zeroAmount ? new TsmOrderPayStyle(activity, null)
            : PaymentUtils.createPaymentChannel(activity, selectedPayStyle);
        paymentChannel.submitOrder(payParam, new PaymentChannel.PaymentOrderCallback() {

            @Override
            public void onFailure(int errorCode, String message) {

                // Error 10003 goes to the order list and 13 to 15 reopen password entry, with 15
                // marking it locked. -111112 only sets the repay flag, 10001 polls the status with
                // the already-paid toast enabled, and any other code shows failure.
                if (errorCode == 10003) {
                    goToMyOrders();
                    return;
                }

                if (errorCode == 13
                    || errorCode == 14
                    || errorCode == 15) {
                    // isRepay keeps this order, so reentering the password pays the same order.
                    isRepay = true;
                    showPasswordErrorDialog(message, errorCode == 15);
                    return;
                }

                if (errorCode == -111112) {
                    isRepay = true;
                    return;
                }

                if (errorCode == 10001) {
                    schedulePayResultQuery(tsmOrder.getMainOrderId(), true);
                    return;
                }

                showPayFailure();
            }

            @Override
            public void onSuccess(TsmOrderResult result) {

                // With isRepay cleared, a later confirm would look up the business code and create
                // a new order.
                isRepay = false;
                if (zeroAmount) {
                    schedulePayResultQuery(tsmOrder.getMainOrderId(), false);
                } else {
                    // These styles are not polled from this callback; for isWeixinPay styles the
                    // receiver and onResume start the query.
                    if (PaymentUtils.isWeixinPay(selectedPayStyle) || PaymentUtils.isHuaweiPay(selectedPayStyle)) {
                        // 此类支付不在此处查询支付结果
                    } else if (PaymentUtils.isWingPay(selectedPayStyle)) {
                        // 此类支付不在此处查询支付结果
                    } else {
                        schedulePayResultQuery(tsmOrder.getMainOrderId(), false);
                    }
                }
            }
        });
    }

    /**
     * Sends a FLY-CHARGE recharge request for tsmCard, with the card type picking the SE id and
     * city. For example, a LntNfcCard gets TsmCardReader.key and the GD_GUANGZHOU code, and a
     * JstNfcCard gets an empty SE id and the JS_NANJING code. Other card types leave all three
     * empty.
     */
    private void rechargeBusCard(String tsmOrderId) {
        String seID = "";
        String busType = "";
        String cardTypeCity = "";
        if (BusCardType.LntNfcCard.getCardTypeCode().equals(tsmCard.getBusType())) {
            seID = TsmCardReader.key;
            busType = BusCardType.LntNfcCard.getCardTypeCode();
            cardTypeCity = City.GD_GUANGZHOU.getCityCode();
        } else if (BusCardType.JstNfcCard.getCardTypeCode().equals(tsmCard.getBusType())) {
            busType = BusCardType.JstNfcCard.getCardTypeCode();
            cardTypeCity = City.JS_NANJING.getCityCode();
        }

        String deviceId = DisplayUtils.getDeviceId(getContext());
        TsmDeviceInfo tsmDeviceInfo = new TsmDeviceInfo();
        tsmDeviceInfo.setUserIdOfTsm(UserPref.getInstance(this).getMobile());
        tsmDeviceInfo.setDeviceId(deviceId);
        tsmDeviceInfo.setDeviceType(Build.MODEL);
        tsmDeviceInfo.setSeId(seID);
        tsmDeviceInfo.setSak("00");

        RechargeRequest rechargeRequest = new RechargeRequest();
        rechargeRequest.setOrderID(tsmOrderId);
        rechargeRequest.setDeviceInfo(JsonUtils.toJson(tsmDeviceInfo));
        rechargeRequest.setCardNumber(tsmCard.getCardNo());
        rechargeRequest.setCityID(cardTypeCity);
        rechargeRequest.setSetsmCode("YT");
        // Balance is sent as "0" and SAK as "00" regardless of the card.
        rechargeRequest.setBalance("0");
        rechargeRequest.setCardType(busType);
        rechargeRequest.setOrderType("FLY-CHARGE");

        ServiceFactory.create(ApiService.class)
            .recharge(true, this, rechargeRequest, new ResultCallback<TsmRechargeResult>() {
                @Override
                public void onFailure(String requestUrl, Exception e) {
                    showToast(requestUrl);
                    finish();
                }

                @Override
                public void onResult(TsmRechargeResult result, String msg) {
                    // Each outcome finishes this screen: success opens the result screen with 20,
                    // and server error 31 opens it with 19.
                    startPayResultActivity(20, "");
                    finish();

                }

                @Override
                public void onError(int code, String msg) {
                    if (code == 31) {
                        startPayResultActivity(19, "");
                    } else {
                        showToast(msg);
                    }
                    finish();
                }
            });

    }

    private void startRecharge(String tsmOrderId) {
        rechargeBusCard(tsmOrderId);
    }

    /**
     * Recharges only after the server returns the card info; an error or failure shows a toast and
     * closes the screen.
     */
    private void checkBusCardInfo(String tsmOrderId) {
        QueryBusCardInfoParam param = new QueryBusCardInfoParam();
        param.setCardNumber(tsmCard.getCardNo());
        if (BusCardType.LntNfcCard.getCardTypeCode().equals(tsmCard.getBusType())) {
            param.setTsmCardType(BusCardType.LntNfcCard.getCardTypeCode());
        } else if (BusCardType.JstNfcCard.getCardTypeCode().equals(tsmCard.getBusType())) {
            param.setTsmCardType(BusCardType.JstNfcCard.getCardTypeCode());
        }
        ServiceFactory.create(ApiService.class)
            .queryBusCardInfo(true, this, param, new ErrorCallback<BusCardInfoResult>() {
                @Override
                public void onError(int errorCode, String message) {
                    showToast(message);
                    finish();
                }

                @Override
                public void onFailure(String requestUrl, Exception e) {
                    showToast(requestUrl);
                    finish();
                }

                @Override
                public void onSuccess(BusCardInfoResult result) {
                    rechargeBusCard(tsmOrderId);
                }
            });
    }

    private void checkAuthAndPay(View v) {
        ServiceFactory.create(ApiService.class)
            .request(true,
                this,
                "/member/checkAuthInfo",
                null,
                new ErrorCallback<CheckAuthInfoResult>() {
                    @Override
                    public void onSuccess(CheckAuthInfoResult result) {
                        // Wallet status 0 opens the wallet screen with from=order instead of
                        // paying. Otherwise the style's balance must cover totalAmount as whole
                        // numbers; for example, balance "500" against total "1000" stops with a
                        // toast.
                        if (result.getWalletStatus() == 0) {
                            Intent intent = new Intent(getContext(),
                                ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_WALLET));
                            intent.putExtra("from", "order");
                            startActivity(intent);
                        } else {
                            if (Integer.parseInt(selectedPayStyle.getBalance()) < Integer.parseInt(totalAmount)) {
                                showToast("账户余额不足，请点击\"充值\"按钮进行充值");
                                return;
                            }
                            // Pays payAmount, while the password dialog still shows totalAmount.
                            submitPayment(v, payAmount);
                        }
                    }

                    @Override
                    public void onFailure(String requestUrl, Exception e) {
                        showToast(requestUrl);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        showToast(message);
                    }
                },
                new TypeToken<BaseResult<CheckAuthInfoResult>>() {
                }.getType());
    }

    private void submitPayment(View v, String amount) {
        // With no pay styles loaded there is nothing to pay with, so the user is told to check the
        // network.
        if (payStyleAdapter.getItems() == null || payStyleAdapter.getItems().isEmpty()) {
            showToast("网络不给力，请检查网络是否连接");
            return;
        }

        // The first confirm creates the order; once isRepay is set, the existing tsmOrder is paid
        // again.
        if (!isRepay) {
            //先查询业务编码再下单
            loadBizCodeThenPay(v, amount);
        } else {
            PaymentChannel paymentChannel =
                zeroAmount ? new TsmOrderPayStyle(this.activity, null) : PaymentUtils.createPaymentChannel(activity,
                    selectedPayStyle);
            // Channels whose isReady is true collect a password after a login check; the others
            // pay at once with no password.
            if (paymentChannel.isReady()) {
                if (checkLogin(activity)) {
                    proceedPayment(v, amount, (TsmOrderResult) null);
                }
            } else {
                payTsmOrder(null);
            }
        }
    }

    private void loadBizCodeThenPay(View v, String amount) {
        // Order type 11 uses the appointment business code and the rest the NFC recharge code;
        // only a successful lookup leads to createTsmOrder.
        CityBusinessManager.getInstance(PayOrderDetailActivity.this)
            .queryBusinessCode(orderType == 11 ? BusinessCode.RECHARGE_APPOINTMENT :
                    BusinessCode.NFC_RECHARGE,
                cityCode,
                new CityBusinessManager.BusinessCallback<CityBusinessResult.BusinessCodeBean>() {

                    @Override
                    public void onError(int errorCode, String message) {

                        showToast(message);
                    }

                    @Override
                    public void onSuccess(CityBusinessResult.BusinessCodeBean result) {

                        createTsmOrder(v, amount, result.getAppSupportBizCode());
                    }
                });
    }

    private void showPasswordDialog(View v, String body) {
        // Built anew on each call; the entered password goes straight to payTsmOrder.
        passwordDialog = new PasswordInputHelper(this, "输入支付密码", "充值", "￥" + body);
        passwordDialog.setPasswordListener(new PasswordInputHelper.PasswordInputCallback() {
            @Override
            public void onPasswordInput(String password) {
                payTsmOrder(password);
            }
        });
        passwordDialog.setCancelListener(new PasswordInputHelper.CancelCallback() {
            @Override
            public void onCancel() {
                // Cancelling keeps the order, so the next confirm reuses it.
                isRepay = true;
            }
        });
        passwordDialog.buildPasswordControl().showAt(v);
    }

    private void proceedPayment(final View v, final String amount, final TsmOrderResult order) {
        // Only a first payment adopts order. On a repay, and when onOrderCreated calls with
        // isRepay already true, the tsmOrder already set is kept and order is ignored.
        if (!isRepay) {
            tsmOrder = order;
        }

        rechargeOrderInfo.setPayAmount(amount);
        rechargeOrderInfo.setRechargeOrderID(tsmOrder.getMainOrderId());
        // The dialog shows the recounted total, not amount.
        showPasswordDialog(v, DisplayUtils.formatAmount(totalAmount));
    }

    private void createTsmOrder(View v, String amount, String appSupportBizCode) {
        createOrderParam = new TsmCreateOrderParam();
        createOrderParam.setPayAmount(amount);
        createOrderParam.setCityID(cityCode);
        createOrderParam.setSetsmCode(tsmCard.getSetsmCode());
        // Order type 11 uses pay type "3", the others "1".
        if (orderType == 11) {
            createOrderParam.setPayType("3");
        } else {
            createOrderParam.setPayType("1");
        }
        createOrderParam.setCardNumber(tsmCard.getCardNo());
        // Reset from selectedCoupon, so repeated attempts do not stack coupons.
        rechargeOrderInfo.getCouponList().clear();
        //组装参数
        if (selectedCoupon != null) {
            rechargeOrderInfo.getCouponList().add(selectedCoupon);
            List<String> codeList = new ArrayList<>();
            codeList.add(selectedCoupon.getCouponCode());
            couponListJson = JsonUtils.toJson(codeList);
        } else {
            couponListJson = "";
        }
        createOrderParam.setCouponListJson(couponListJson);
        createOrderParam.setDisplayBizType(displayBizType);

        // Province and card type pick the TSM order and card type. Issue cards get a PRE-ORDER
        // with the device CPLC and their own card type. Guangdong NFC cards use FLY-CHARGE only
        // for order type 11, Jiangsu NFC cards use ORDER, and Henan non-issue cards set neither.
        if (CityConfig.isGuangdongCode(cityCode)) {
            if (BusCardType.LntIssueCard.getCardTypeCode().equals(tsmCard.getBusType()) || BusCardType.LntTwoInOneIssueCard
                .getCardTypeCode()
                .equals(tsmCard.getBusType())) {
                createOrderParam.setCplc(DevicePref.getInstance(this).getCplc());
                createOrderParam.setTsmOrderType("PRE-ORDER");
                createOrderParam.setTsmCardType(tsmCard.getBusType());
            } else {
                if (orderType == 11) {
                    createOrderParam.setTsmOrderType("FLY-CHARGE");
                    createOrderParam.setTsmCardType(BusCardType.LntNfcCard.getCardTypeCode());
                } else {
                    createOrderParam.setTsmCardType(BusCardType.LntNfcCard.getCardTypeCode());
                }
            }
        } else if (CityConfig.isJiangsuCode(cityCode)) {
            if (BusCardType.JstIssueCard.getCardTypeCode().equals(tsmCard.getBusType())) {
                createOrderParam.setCplc(DevicePref.getInstance(this).getCplc());
                createOrderParam.setTsmOrderType("PRE-ORDER");
                createOrderParam.setTsmCardType(tsmCard.getBusType());
            } else {
                createOrderParam.setTsmOrderType("ORDER");
                createOrderParam.setTsmCardType(BusCardType.JstNfcCard.getCardTypeCode());
            }
        } else if (CityConfig.isHenanCode(cityCode)) {
            if (BusCardType.LctIssueCard.getCardTypeCode().equals(tsmCard.getBusType())) {
                createOrderParam.setCplc(DevicePref.getInstance(this).getCplc());
                createOrderParam.setTsmOrderType("PRE-ORDER");
                createOrderParam.setTsmCardType(tsmCard.getBusType());
            }
        } else {
            // Any other city logs its code and returns, so no order is created.
            LogDbHelper.saveLog("PayOrderDetailActvity cotycode=" + cityCode);
            return;
        }

        // Stored device info is used when present; otherwise one is built from the device id,
        // model, TsmCardReader.key and the user's mobile.
        if (!TextUtils.isEmpty(DevicePref.getInstance(this).getDeviceInfo())) {
            createOrderParam.setTsmDeviceInfo(DevicePref.getInstance(this).getDeviceInfo());
        } else {
            TsmDeviceInfo deviceInfo = new TsmDeviceInfo();
            deviceInfo.setDeviceId(DisplayUtils.getDeviceId(getContext()));
            deviceInfo.setDeviceType(Build.MODEL);
            deviceInfo.setSak("00");
            deviceInfo.setSeId(TsmCardReader.key);
            deviceInfo.setUserIdOfTsm(UserPref.getInstance(getContext()).getMobile());
            createOrderParam.setTsmDeviceInfo(JsonUtils.toJson(deviceInfo));
        }

        createOrderParam.setAppSupportBizCode(appSupportBizCode);

        PaymentUtils.createTsmOrder(this, createOrderParam, new PaymentUtils.TsmOrderCallback() {

            @Override
            public void onOrderCreated(TsmOrderResult result) {
                // From here on, confirm pays this order again instead of creating another.
                isRepay = true;
                if (selectedCoupon == null) {
                    // The coupon row is frozen once an order exists, and without a coupon it reads
                    // "无".
                    couponAmountView.setText("无");
                }
                couponAmountView.setEnabled(false);
                tsmOrder = result;
                rechargeOrderInfo.setPayAmount(amount);
                rechargeOrderInfo.setRechargeOrderID(tsmOrder.getMainOrderId());
                // Same channel choice as the repay branch of submitPayment: ready channels go
                // through login and password, and the others pay at once.
                PaymentChannel paymentChannel =
                    zeroAmount ? new TsmOrderPayStyle(activity, null) : PaymentUtils.createPaymentChannel(activity,
                        selectedPayStyle);
                if (paymentChannel.isReady()) {
                    if (checkLogin(activity)) {
                        proceedPayment(v, amount, result);
                    }
                } else {
                    payTsmOrder(null);
                }
            }
        });
    }

    private void startPayResultActivity(int result, String errorInfo) {

        Intent intent = new Intent(delegate.getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_PAY_RESULT));

        intent.putExtra("pay_result", result);
        intent.putExtra("pay_result_error_info", errorInfo);
        intent.putExtra("order_repay", isRepay);
        // Started with request code 10; any resultCode it returns is handled in onActivityResult.
        startActivityForResult(intent, 10);
    }

    private void applyPayStyles(PayStyleResult result) {

        // Without styles the confirm button stays disabled.
        if (result == null || result.getPayWayList() == null || result.getPayWayList().isEmpty()) {
            return;
        }

        ViewUtils.setButtonEnabled(confirmButton, true);

        payStyleAdapter.clear();
        payStyleAdapter.addAll(result.getPayWayList());
        bankListView.setAdapter(payStyleAdapter);
        //设置默认选中第一个
        selectedPayStyle = result.getPayWayList().get(0);
        requestCountPayAmount();
        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // For payment type "1", the style and its highlight change only after the bank
                // card check.
                PayStyleResult.PayStyle clickedStyle = (PayStyleResult.PayStyle) payStyleAdapter.getItem(position);
                paymentType = clickedStyle.getPaymentType();
                // For type "1" the recount after this branch still runs at once with the previous
                // style, and a passed card check recounts again.
                if (!"1".equals(paymentType)) {
                    selectedPayStyle = clickedStyle;
                    payStyleAdapter.setSelectedIndex(position);
                    payStyleAdapter.notifyDataSetChanged();
                } else {
                    verifyAndSelectStyle(clickedStyle.getPaymentId(), position);
                }
                //订单价格变更请求
                requestCountPayAmount();
            }
        });
    }

    /**
     * 查询支付状态
     */
    private void schedulePayResultQuery(final String mainOrderId, boolean showPayGoingResult) {

        // showPayGoingResult becomes the task's showSuccessTip. The 500 ms delay runs on the
        // activity handler, and a screen destroyed meanwhile is caught by the task's destroyed
        // check.
        Runnable task = new PayStatusPollTask(this, mainOrderId, showPayGoingResult);
        activity.getHandler().postDelayed(task, 500);
    }

    /**
     * 校验银行卡并选中当前支付方式
     *
     * @param index 当前支付方式的位置
     */
    private void verifyAndSelectStyle(String bankCode, final int index) {

        BankCardInfoQuerier querier = new BankCardInfoQuerier(this);
        querier.queryBankCard(bankCode, new OnCheckListener() {
            @Override
            public void onResult(boolean success) {
                // A failed check leaves the previous style selected.
                if (success) {
                    selectedPayStyle = (PayStyleResult.PayStyle) payStyleAdapter.getItem(index);
                    payStyleAdapter.setSelectedIndex(index);
                    payStyleAdapter.notifyDataSetChanged();
                    requestCountPayAmount();
                }
            }
        });
    }

    private void showPasswordErrorDialog(String msg, boolean isLocked) {
        // isLocked is true for error 15. Reset opens the reset-pay-password screen, and reenter
        // reopens password entry on the confirm button with totalAmount.
        DialogUtils.createPasswordDialog(getContext(), msg, isLocked, new DialogUtils.PasswordDialogListener() {

            @Override
            public void onResetPassword() {
                Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_RESET_PAY_PW));
                startActivity(intent);
            }

            @Override
            public void onReenterPassword() {
                showPasswordDialog(confirmButton, DisplayUtils.formatAmount(totalAmount));
            }
        });
    }
}
