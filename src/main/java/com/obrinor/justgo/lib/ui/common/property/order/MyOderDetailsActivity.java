/*
 * Shows the details of one order and offers one action button whose meaning depends on the order's
 * business type and status. initData reads the order id and an optional order passed in by the
 * caller, binds the views and attaches the listeners. onResume then either shows that passed-in
 * order or asks the server for it. showOrderDetail fills the rows and stores orderInfo,
 * displayBizType, orderAmount and useCouponInfo, which the click handlers read later. Screens
 * opened with request code 1001 come back through onActivityResult, which closes this screen with
 * result code 2222.
 */
package com.obrinor.justgo.lib.ui.common.property.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.result.ShareConfig;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.DeviceInfo;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import com.obrinor.justgo.lib.entity.params.QueryOrderInfoParam;
import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.justgo.lib.entity.result.OrderInfoResult;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.justgo.lib.navigation.routes.MoveCardNavigator;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardLauncher;
import com.obrinor.justgo.lib.utils.CardTypeChecker;
import com.obrinor.justgo.lib.utils.CardViewHelper;
import com.obrinor.justgo.lib.utils.DateUtils;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.customerservice.CustomerServiceHelper;
import com.obrinor.justgo.lib.utils.invoice.InvoiceHelper;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.nfc.cardtype.BusCardType;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;
import com.obrinor.weconexbaselibrary.nfc.NfcHelper;
import com.obrinor.weconexrequestsdk.callback.DataCallback;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class MyOderDetailsActivity extends BaseNestedScrollActivity {
    /**
     * The order now on screen; it is set from the intent extra in initData and replaced on each
     * showOrderDetail call, and every click handler reads it.
     */
    private OrderInfoResult orderInfo;
    /**
     * The order id from the intent; it is used for the detail query and passed on to payment,
     * open-card and write-card flows.
     */
    private String mainOrderId;
    private TextView statusText;
    private TextView couponServiceText;
    private TextView couponRechargeText;
    private TextView keepEntityCardText;
    private TextView discountMoneyText;
    private Button payButton;
    private LinearLayout llCardNumber;
    private LinearLayout llMoney;
    private LinearLayout llServiceMoney;
    private LinearLayout llTradingHour;
    private LinearLayout llHint;
    private LinearLayout llPayWay;
    private LinearLayout llWarmPrompt;
    private LinearLayout llCoupon;
    private LinearLayout llCouponService;
    private LinearLayout llAmountByCar;
    private LinearLayout llRechargeMoney;
    private LinearLayout llCouponRechargePrice;
    private LinearLayout llKeepEntityCard;
    private LinearLayout llDiscountMoney;
    private LinearLayout llWithdrawDepositMoney;
    private LinearLayout llRechargeDetails;
    private LinearLayout llWarmPromptTixain;
    /**
     * Set from the row with product code 1 or 3 in showOrderDetail, and reset to 0 when no amount
     * row is found; it is passed to the open-card launchers and into fillTsmExtras as a string.
     */
    private int orderAmount;// 订单金额
    /**
     * Set only by handleDealingStatus, to 10 or 11; onActivityResult opens the NFC scan screen
     * first when it equals 10.
     */
    private int orderType = 0; // 订单类型

    /**
     * Business type code such as "1", "3", "7" or "12"; it picks which rows showOrderDetail shows
     * and which handler the pay button calls.
     */
    private String displayBizType;// 业务类型，用于控制哪些view显示
    private RechargeOrderInfo rechargeOrderInfo;
    private TextView orderNumberText;
    private TextView bizTypeText;
    private TextView cardNumberText;
    private TextView moneyText;
    private TextView serviceMoneyText;
    private TextView rechargeMoneyText;
    private TextView amountByCarText;
    private TextView withdrawDepositMoneyText;
    private TextView useCouponText;
    private TextView actualPaymentText;
    private TextView createTimeText;
    private TextView tradingTimeText;
    private TextView payWayText;

    /**
     * The row with product code 4; launchWriteCard reads its recharge coupon amount. It is not
     * cleared when a later order has no such row.
     */
    private OrderInfoResult.OrderInfo useCouponInfo = null;
    /**
     * Counts onResume calls, so only the first resume may reuse the order passed in the intent.
     */
    private int resumeCount = 0;

    /**
     * 请求订单详情数据
     */
    private void queryOrderDetail() {
        // The button is hidden before each query so an action from the old data is not left on
        // screen; showOrderDetail shows it again when the new status calls for it.
        payButton.setVisibility(View.GONE);
        QueryOrderInfoParam param = new QueryOrderInfoParam();
        param.setOrderId(mainOrderId);
        ServiceFactory.create(ApiService.class)
                .queryOrderInfo(true, this, param, new ErrorCallback<OrderInfoResult>() {

                    @Override
                    public void onError(int code, String message) {
                        // Errors only show a toast; the views keep whatever the last rendering put
                        // in them.
                        showToast(message);
                    }

                    @Override
                    public void onFailure(String message, Exception e) {
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(OrderInfoResult result) {
                        // showOrderDetail returns at once on a null result, so an empty response
                        // leaves the screen unchanged.
                        showOrderDetail(result);
                    }
                });
    }

    /**
     * 进入待开卡订单的开卡流程
     */
    private void requestCityOrder() {
        // Needs orderInfo already loaded, since its city id is read here; it is reached only from
        // the pay button, which checks orderInfo for null first.
        ModuleRegistry.getInstance().getModule(MoveCardNavigator.class).openMoveCardOpenCard(this, this, mainOrderId, orderInfo.getCityID());
    }

    /**
     * 绑定页面的控件
     */
    private void bindViews() {
        // Must run before setListeners and before any rendering, because every later method writes
        // to these fields without null checks.
        orderNumberText = (TextView) findViewById(R.id.order_number);
        bizTypeText = (TextView) findViewById(R.id.biz_type);
        cardNumberText = (TextView) findViewById(R.id.card_number);
        moneyText = (TextView) findViewById(R.id.money);
        serviceMoneyText = (TextView) findViewById(R.id.service_money);
        rechargeMoneyText = (TextView) findViewById(R.id.recharge_money);
        withdrawDepositMoneyText = (TextView) findViewById(R.id.withdraw_deposit_money);
        useCouponText = (TextView) findViewById(R.id.use_coupon);
        actualPaymentText = (TextView) findViewById(R.id.actual_payment);
        createTimeText = (TextView) findViewById(R.id.create_time);
        tradingTimeText = (TextView) findViewById(R.id.trading_time);
        statusText = (TextView) findViewById(R.id.status);
        payWayText = (TextView) findViewById(R.id.pay_way);
        payButton = (Button) findViewById(R.id.re_pay);
        couponServiceText = (TextView) findViewById(R.id.coupon_service);
        couponRechargeText = (TextView) findViewById(R.id.coupon_recharge_price);
        keepEntityCardText = (TextView) findViewById(R.id.keep_entity_card);
        amountByCarText = (TextView) findViewById(R.id.amount_by_car);
        llDiscountMoney = (LinearLayout) findViewById(R.id.ll_discount_money);
        discountMoneyText = (TextView) findViewById(R.id.discount_money);
        llHint = (LinearLayout) findViewById(R.id.ll_hint);
        llAmountByCar = (LinearLayout) findViewById(R.id.ll_amount_by_car);
        llCardNumber = (LinearLayout) findViewById(R.id.ll_card_number);
        llMoney = (LinearLayout) findViewById(R.id.ll_money);
        llServiceMoney = (LinearLayout) findViewById(R.id.ll_service_money);
        llTradingHour = (LinearLayout) findViewById(R.id.ll_trading_hour);
        llPayWay = (LinearLayout) findViewById(R.id.ll_pay_way);
        llWarmPrompt = (LinearLayout) findViewById(R.id.ll_warm_prompt);
        llCoupon = (LinearLayout) findViewById(R.id.ll_coupon);
        llCouponService = (LinearLayout) findViewById(R.id.ll_coupon_service);
        llCouponRechargePrice = (LinearLayout) findViewById(R.id.ll_coupon_recharge_price);
        llRechargeMoney = (LinearLayout) findViewById(R.id.ll_recharge_money);
        llKeepEntityCard = (LinearLayout) findViewById(R.id.ll_keep_entity_card);
        llWithdrawDepositMoney = (LinearLayout) findViewById(R.id.ll_withdraw_deposit_money);
        llRechargeDetails = (LinearLayout) findViewById(R.id.ll_recharge_details);
        llWarmPromptTixain = (LinearLayout) findViewById(R.id.ll_warm_prompt_tixain);
    }

    /**
     * 显示/隐藏去开票按钮
     */
    private void checkInvoiceStatus() {
        // Called only when the order's invoice status is "1"; the callback overrides the label
        // that showOrderDetail gave the button for the order status, or hides the button.
        new InvoiceHelper(this).checkInvoiceSupport(true, new InvoiceHelper.InvoiceCheckCallback() {
            @Override
            public void onMatch() {
                payButton.setVisibility(View.VISIBLE);
                payButton.setText("领取充值发票");
            }

            @Override
            public void onMismatch() {
                payButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 去充值 跳转订单写卡的页面
     */
    private void launchWriteCard() {
        // The written card's result comes back with request code 1001, so onActivityResult closes
        // this screen afterwards.
        Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_WRITE_A_CARD));
        rechargeOrderInfo = new RechargeOrderInfo();
        List<CouponResult.CouponInfo> couponList = new ArrayList<>();
        // The coupon list holds at most one entry, built from the recharge part of the order's
        // coupon row; with no coupon row it is passed on empty.
        if (useCouponInfo != null) {
            CouponResult.CouponInfo couponInfo = new CouponResult.CouponInfo();
            couponInfo.setReducePrice(useCouponInfo.getCouponRechargeAmount());
            couponList.add(couponInfo);
        }
        // The pay amount comes from the order's recharge amount and the order amount from its
        // write amount, so the two can differ when a coupon applied.
        rechargeOrderInfo.setPayAmount(orderInfo.getRechargeAmount());
        rechargeOrderInfo.setOrderAmount(orderInfo.getWriteAmount());
        rechargeOrderInfo.setRechargeOrderID(orderInfo.getMainOrderId());
        rechargeOrderInfo.setCouponList(couponList);
        rechargeOrderInfo.setCityID(orderInfo.getCityID());
        rechargeOrderInfo.setUnion(CardTypeChecker.isNotLntCardType(orderInfo.getTsmCardType()));
        intent.putExtra("tsm_order_result", rechargeOrderInfo);
        startActivityForResult(intent, 1001);
    }

    /**
     * 支付订单
     */
    private void payTsmOrder() {
        // Sends a payment request for mainOrderId, with the app name as the goods description.
        TsmPayOrderParam param = new TsmPayOrderParam();
        param.setMainOrderId(mainOrderId);
        param.setGoodsInfo(ShareConfig.getInstance().getAppName());
        ServiceFactory.create(ApiService.class)
                .payTsmOrder(true, activity, param, new DataCallback<TsmOrderResult>() {

                    @Override
                    public void onFailure(String message, Exception e) {
                        // Fixed messages are shown here; the server's message and error code are
                        // not displayed.
                        showToast("订单支付失败，网络异常");
                    }

                    @Override
                    public void onError(int code, String message, TsmOrderResult result) {
                        showToast("支付失败");
                    }

                    @Override
                    public void onSuccess(TsmOrderResult result) {
                        showToast("支付成功");
                        // Only a non-null success result goes on to the order payment flow;
                        // otherwise the success toast is all that happens.
                        if (result != null) {
                            openOrderPayment("SIP-ORDER");
                        }
                    }
                });
    }

    /**
     * 监听事件
     */
    private void setListeners() {
        // The toolbar text opens customer service; the pay button reads orderInfo and
        // displayBizType, which the last showOrderDetail call set.
        this.setToolbarRightText("联系客服", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomerServiceHelper.getInstance().contactCustomerService(delegate);
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Until an order has been shown, clicks do nothing.
                if (orderInfo != null) {
                    String appStatus = orderInfo.getAppStatus();
                    // Invoice status "1" takes priority over every business type: the click then
                    // opens invoice details and no pay, charge or open-card step runs.
                    if ("1".equals(orderInfo.getInvoiceStatus())) {
                        // 显示开票按钮逻辑
                        new InvoiceHelper(delegate).openInvoiceInfo(orderInfo.getCardNumber(), orderInfo.getMainOrderId());
                        return;
                    }
                    // Only codes "1", "2", "3", "4" and "7" have an action; for any other code the
                    // click does nothing.
                    switch (displayBizType) {
                        case "1":
                            // 团体卡
                            handleUnrechargeStatus(appStatus);
                            break;
                        case "2":
                            // 铁电
                            handleDealingStatus(appStatus);
                            break;
                        case "3":
                            // 去开卡
                            handleOpenCardStatus(appStatus, orderInfo.getCityID(), orderInfo.getTsmCardType());
                            break;
                        case "4":
                            // 普通卡开卡
                            OpenCardLauncher.openCardPay(MyOderDetailsActivity.this, 1, orderAmount, orderInfo, mainOrderId);
                            break;
                        case "7":
                            // 去充值
                            handleUnopenCardStatus(appStatus);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Cancel only closes the dialog; confirm opens the main screen and then closes the dialog.
     */
    private void showCityMismatchDialog() {
        final CommonDialog dialog = CommonDialog.create(this);
        dialog.withMessage("该订单与当前城市不符，是否去切换城市？");
        dialog.withCancel(true, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.withConfirm(true, "去切换", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOderDetailsActivity.this
                        .startActivity(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN)));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * When the CardViewHelper device check fails, the button keeps its current state, which is
     * hidden after a query.
     */
    private void showRechargeButton(String text) {
        if (CardViewHelper.isHuaweiBrandSupported(MyOderDetailsActivity.this)) {
            payButton.setVisibility(View.VISIBLE);
            payButton.setText(text);
        }
    }

    private void handleUnrechargeStatus(String appStatus) {
        // NFC must be switched on before either branch runs; otherwise only a toast is shown.
        if (!NfcHelper.getInstance().isNfcEnabled(getContext())) {
            showToast("请开启NFC");
            return;
        }
        // 去充值
        if (OrderStatus.UNRECHARGE.getStatusCode().equals(appStatus)) {
            // Only the charge-pending and the two unpaid statuses lead anywhere; any other status
            // does nothing.
            launchWriteCard();
        } else if (OrderStatus.PAY_DEALING.getStatusCode().equals(appStatus)
                || OrderStatus.UNPAY.getStatusCode().equals(appStatus)) {
            // 去付款
            Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_PAY_ORDER_DETAIL));
            // Order type 12 goes only into the intent; the orderType field is not changed, so
            // onActivityResult will not open the NFC scan screen.
            fillTsmExtras(intent, 12);
            startActivityForResult(intent, 1001);
        }
    }

    private void handleDealingStatus(String appStatus) {
        // Unlike the type "1" handler, this one does not check that NFC is on.
        if (OrderStatus.UNRECHARGE.getStatusCode().equals(appStatus)) {
            // 去充值
            Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_NFC_SCAN));
            intent.putExtra("orderTsmWriteCard", true);
            intent.putExtra("infoResult", orderInfo);
            intent.putExtra("key_not_to_main", true);
            startActivityForResult(intent, 1001);
            // The screen closes right after starting the scan, so it does not wait here for that
            // request's result.
            finish();
        } else if (OrderStatus.PAY_DEALING.getStatusCode().equals(appStatus)
                || OrderStatus.UNPAY.getStatusCode().equals(appStatus)) {
            // 去付款
            Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_PAY_ORDER_DETAIL));
            // Order biz type "3" maps to 11 and every other value to 10; the value is kept in the
            // field and used in the extras.
            if ("3".equals(orderInfo.getOrderBizType())) {
                orderType = 11;
            } else {
                orderType = 10;
            }
            fillTsmExtras(intent, orderType);
            startActivity(intent);
            finish();
        }
    }

    private void handleUnopenCardStatus(String appStatus) {
        // For type "7" an unpaid order is paid directly through the API, and an order waiting for
        // its card goes to the open-card flow; other statuses are ignored.
        if (OrderStatus.UNPAY.getStatusCode().equals(appStatus)
                || OrderStatus.PAY_DEALING.getStatusCode().equals(appStatus)) {
            payTsmOrder();
        } else if (OrderStatus.UNOPENCARD.getStatusCode().equals(appStatus)) {
            requestCityOrder();
        }
    }

    /**
     * 此方法用于回调参数给调用的页面
     */
    public void returnToCaller() {
        // Every return for request 1001 ends here, so the caller always sees result code 2222,
        // whatever the child screen returned.
        this.setResult(2222);
        this.finish();
    }

    /**
     * 开启订单支付引擎
     */
    public void openOrderPayment(String businessType) {
        // The business type is passed through unchanged; payTsmOrder calls this with "SIP-ORDER".
        ModuleRegistry.getInstance().getModule(MoveCardNavigator.class).openMoveCardNfcWithOrder(this, mainOrderId, businessType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled; results for any other request code are ignored.
        if (requestCode == 1001) {
            // The NFC scan screen is started before this screen closes, so the user lands on it
            // instead of on the caller.
            if (orderType == 10) {
                startActivity(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_NFC_SCAN)));
            }
            returnToCaller();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: opened with an order_detail extra, the first resume shows it without a request;
        // resuming after a child screen finds resumeCount 1 and queries the server. With no extra,
        // even the first resume queries.
        if (resumeCount == 0 && orderInfo != null) {
            showOrderDetail(orderInfo);
        } else {
            queryOrderDetail();
        }
        resumeCount++;
    }

    @Override
    public int getPresenter() {
        // Returns the layout that holds every view id looked up in bindViews.
        return R.layout.activity_my_oder_details;
    }

    /**
     * 填充充值的所需的订单信息
     */
    private void fillTsmExtras(Intent intent, int orderType) {
        // Builds the card and order extras that the pay-order detail screen reads; orderInfo must
        // hold a non-null city id, since equals is called on it.
        TsmCard card = new TsmCard();
        card.setCardNo(orderInfo.getCardNumber());
        // The bus type is set for only three city codes; for any other city the card goes out
        // without a bus type.
        if (orderInfo.getCityID().equals(CityConfig.City.GD_GUANGZHOU.getCityCode())) {
            card.setBusType(BusCardType.LntNfcCard.getCardTypeCode());
        } else if (orderInfo.getCityID().equals(CityConfig.City.JS_NANJING.getCityCode())
                || orderInfo.getCityID().equals(CityConfig.City.JS_CHANZHOU.getCityCode())) {
            card.setBusType(BusCardType.JstNfcCard.getCardTypeCode());
        }
        intent.putExtra("tsm_card", card);
        // The amount is sent as a decimal string, e.g. 5000 becomes "5000".
        intent.putExtra("tsm_order_amount", orderAmount + "");
        intent.putExtra("displayBizType", displayBizType);
        intent.putExtra("order_type", orderType);
        intent.putExtra("order_repay", true);
        intent.putExtra("order_result", orderInfo);
        intent.putExtra("flag_city_code", orderInfo.getCityID());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("订单详情");
        // mainOrderId may be present while order_detail is absent; onResume then loads the order
        // from the server.
        mainOrderId = getIntent().getStringExtra("mainOrderId");
        orderInfo = (OrderInfoResult) getIntent().getSerializableExtra("order_detail");
        setBackVisible(false);
        // Views are bound before the listeners are set, because setListeners attaches to
        // payButton.
        bindViews();
        setListeners();
    }

    /**
     * 显示订单数据
     *
     * @param info
     */
    private void showOrderDetail(OrderInfoResult info) {
        // A null order leaves every field and view as it was.
        if (info == null) {
            return;
        }
        orderInfo = info;
        // The order and its business type are stored first, because the pay button's handlers read
        // both later.
        displayBizType = orderInfo.getDisplayBizType();
        orderNumberText.setText(orderInfo.getMainOrderId());
        // Each branch only hides or shows the rows for its type. No row is reset first, so a
        // visibility set by one call stays for the next call unless that call sets it again.
        if ("1".equals(displayBizType)) {//团体卡
            bizTypeText.setText(R.string.order_type1);
        } else if ("2".equals(displayBizType)) {//铁电
            bizTypeText.setText(R.string.order_type2);
        } else if ("3".equals(displayBizType)) {//开卡
            bizTypeText.setText(R.string.order_type3);
            llServiceMoney.setVisibility(View.VISIBLE);
            // 显示隐藏开卡订单提示
            if (OrderStatus.OPENNING_CARD.getStatusCode().equals(
                    orderInfo.getAppStatus()) || OrderStatus.RECHARGING.getStatusCode().equals(orderInfo.getAppStatus())) {
                // For open-card orders the back control shows only while the card is being opened
                // or charged, matching the visible hint.
                setBackVisible(true);
                llHint.setVisibility(View.VISIBLE);
            } else {
                setBackVisible(false);
                llHint.setVisibility(View.GONE);
            }
        } else if ("4".equals(displayBizType)) {//普通卡
            bizTypeText.setText(R.string.order_type4);
            llCardNumber.setVisibility(View.GONE);
            llMoney.setVisibility(View.GONE);
            llServiceMoney.setVisibility(View.VISIBLE);
        } else if ("5".equals(displayBizType)) {//单用途卡
            bizTypeText.setText(R.string.order_type5);
            llMoney.setVisibility(View.GONE);
        } else if ("7".equals(displayBizType)) {//充值
            bizTypeText.setText(R.string.order_type6);
            llMoney.setVisibility(View.GONE);
            llRechargeMoney.setVisibility(View.GONE);
            llCoupon.setVisibility(View.GONE);
            llKeepEntityCard.setVisibility(View.VISIBLE);
            llServiceMoney.setVisibility(View.VISIBLE);
        } else if ("8".equals(displayBizType)) {// 计次订单
            bizTypeText.setText(R.string.order_type7);
            llCardNumber.setVisibility(View.GONE);
            llMoney.setVisibility(View.GONE);
            llRechargeMoney.setVisibility(View.GONE);
            llCoupon.setVisibility(View.GONE);
            llAmountByCar.setVisibility(View.VISIBLE);
        } else if ("9".equals(displayBizType)) {//过江隧道
            bizTypeText.setText(R.string.order_type9);

        } else if ("10".equals(displayBizType)) {//过江渡轮
            bizTypeText.setText(R.string.order_type10);
        } else if ("12".equals(displayBizType)) {// 提现订单
            bizTypeText.setText(R.string.order_type12);
            llMoney.setVisibility(View.GONE);
            llCardNumber.setVisibility(View.GONE);
            llRechargeDetails.setVisibility(View.GONE);
            llWarmPromptTixain.setVisibility(View.VISIBLE);
            llWithdrawDepositMoney.setVisibility(View.VISIBLE);
            // Withdrawal orders show the order's total amount as the withdrawn amount.
            withdrawDepositMoneyText.setText("￥ " + DisplayUtils.formatAmount(orderInfo.getTotalAmount()));
        } else {
            bizTypeText.setText(R.string.order_type_other);
        }
        // Only "1" and "0" are handled; an empty or other value leaves the row text as it was. "0"
        // also hides the payment way row.
        String keepEntityCard = orderInfo.getIsKeepEntityCard();
        if (!TextUtils.isEmpty(keepEntityCard)) {
            if ("1".equals(keepEntityCard)) {
                keepEntityCardText.setText("是");
            } else if ("0".equals(keepEntityCard)) {
                keepEntityCardText.setText("否");
                llPayWay.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(orderInfo.getCardNumber())) {
            cardNumberText.setText(orderInfo.getCardNumber());
        } else {
            llCardNumber.setVisibility(View.GONE);
        }
        // The actual payment always shows the order total; the written amount falls back to 0.00
        // when it is empty.
        actualPaymentText.setText("￥ " + DisplayUtils.formatAmount(orderInfo.getTotalAmount()));
        if (!TextUtils.isEmpty(orderInfo.getWriteAmount())) {
            moneyText.setText("￥ " + DisplayUtils.formatAmount(orderInfo.getWriteAmount()));
        } else {
            moneyText.setText("￥ 0.00");
        }
        if (!TextUtils.isEmpty(orderInfo.getCreated())) {
            String createTime = DateUtils.formatDate(orderInfo.getCreated(), "yyyy-MM-dd HH:mm:ss");
            createTimeText.setText(createTime);
        }
        // The rows are scanned in order, and a later row with the same product code overwrites
        // what an earlier one set.
        List<OrderInfoResult.OrderInfo> infos = info.getRows();
        boolean hasAddUp = false;
        boolean hasCoupon = false;
        for (int i = 0; i < infos.size(); i++) {
            // This local orderInfo is the row and shadows the field of the same name until the
            // loop ends.
            OrderInfoResult.OrderInfo orderInfo = infos.get(i);
            if ("1".equals(orderInfo.getProductCode())) {// 充值
                String orderAmount = orderInfo.getProductOrderAmount();
                // A non-numeric amount on a code 1 or 3 row makes parseInt throw
                // NumberFormatException. Code 6 rows show their amount but leave orderAmount
                // unchanged.
                this.orderAmount = Integer.parseInt(orderAmount);
                rechargeMoneyText.setText("￥ " + DisplayUtils.formatAmount(orderAmount));
                hasAddUp = true;
            } else if ("3".equals(orderInfo.getProductCode())) {// 开卡
                String orderAmount = orderInfo.getProductOrderAmount();
                this.orderAmount = Integer.parseInt(orderAmount);
                rechargeMoneyText.setText("￥ " + DisplayUtils.formatAmount(orderAmount));
                hasAddUp = true;
            } else if ("4".equals(orderInfo.getProductCode())) { // 优惠券抵扣
                useCouponInfo = orderInfo;
                hasCoupon = true;
            } else if ("6".equals(orderInfo.getProductCode())) {
                rechargeMoneyText.setText("￥ " + DisplayUtils.formatAmount(orderInfo.getProductOrderAmount()));
                hasAddUp = true;
            } else if ("7".equals(orderInfo.getProductCode())) {
                // Code 7 rows fill the by-car amount, and code 8 rows show the discount as a
                // negative value, e.g. "-￥ " followed by the formatted amount.
                amountByCarText.setText("￥ " + DisplayUtils.formatAmount(orderInfo.getTotalAmount()));
            } else if ("8".equals(orderInfo.getProductCode())) {
                llDiscountMoney.setVisibility(View.VISIBLE);
                discountMoneyText.setText("-￥ " + DisplayUtils.formatAmount(orderInfo.getProductOrderAmount()));
            }
        }
        if (!hasAddUp) {
            rechargeMoneyText.setText("￥ " + "0.00");
            // With no charge, open-card or code 6 row, the charge amount reads 0.00 and
            // orderAmount becomes 0, so the open-card launchers receive 0.
            this.orderAmount = 0;
        }
        if (!hasCoupon) {
            llCoupon.setVisibility(View.GONE);
        } else {
            // Coupon rows are only rendered here, after the loop, so they use the last code 4 row
            // found.
            useCouponText.setText("￥ " + DisplayUtils.formatAmount(useCouponInfo.getProductOrderAmount()));
            // The open-card part of a coupon applies only to type "3"; for every other type its
            // row is hidden.
            if ("3".equals(displayBizType)) {
                // 判断是否使用开卡抵扣
                if (!TextUtils.isEmpty(useCouponInfo.getCouponOpeningAmount())) {
                    couponServiceText.setText("￥ " + DisplayUtils.formatAmount(useCouponInfo.getCouponOpeningAmount()));
                }
            } else {
                llCouponService.setVisibility(View.GONE);
            }
            // 判断是否使用充值抵扣
            if (!TextUtils.isEmpty(useCouponInfo.getCouponRechargeAmount())) {
                couponRechargeText.setText("￥ " + DisplayUtils.formatAmount(useCouponInfo.getCouponRechargeAmount()));
            } else {
                llCouponRechargePrice.setVisibility(View.GONE);
            }
        }
        // An open-card fee shows the service row for any type. Without a fee, only type "7" keeps
        // the row, showing 0.00.
        if (!TextUtils.isEmpty(orderInfo.getOpenCardFee())) {
            llServiceMoney.setVisibility(View.VISIBLE);
            serviceMoneyText.setText("￥ " + DisplayUtils.formatAmount(orderInfo.getOpenCardFee()));
        } else {
            if ("7".equals(displayBizType)) {
                llServiceMoney.setVisibility(View.VISIBLE);
                serviceMoneyText.setText("￥ " + "0.00");
            } else {
                llServiceMoney.setVisibility(View.GONE);
            }
        }

        // The trading time row is hidden when no processing time is given; the payment name keeps
        // its layout text when empty.
        if (!TextUtils.isEmpty(info.getProcessingTime())) {
            String tradingTime = DateUtils.formatDate(info.getProcessingTime(), "yyyy-MM-dd HH:mm:ss");
            tradingTimeText.setText(tradingTime);
        } else {
            llTradingHour.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getPaymentName())) {
            payWayText.setText(info.getPaymentName());
        }
        statusText.setText(info.getAppStatusName());
        // The status text comes from the server, but its colour comes from the OrderStatus looked
        // up by the status code.
        OrderStatus orderStatus = OrderStatus.getStatusByCode(info.getAppStatus());
        statusText.setTextColor(getContext().getResources().getColor(orderStatus.getTextColor()));

        if (OrderStatus.UNRECHARGE.getStatusCode().equals(info.getAppStatus())) {// 去充值状态
            // A device without NFC support gets the warm prompt instead of a charge button; type
            // "1" also needs the CardViewHelper device check.
            if (NfcHelper.getInstance().isNfcSupported(this)) {
                if ("1".equals(displayBizType)) {
                    showRechargeButton("去充值");
                } else {
                    payButton.setVisibility(View.VISIBLE);
                    payButton.setText("去充值");
                }
            } else {
                llWarmPrompt.setVisibility(View.VISIBLE);
            }
        } else if (OrderStatus.TRADE_CLOSED.getStatusCode().equals(info.getAppStatus())) {
            // Closed orders only lose the payment way row; no button is shown.
            llPayWay.setVisibility(View.GONE);
        } else if (OrderStatus.UNPAY.getStatusCode().equals(info.getAppStatus())
                || OrderStatus.PAY_DEALING.getStatusCode().equals(info.getAppStatus())) {// 待付款
            // Unpaid orders have not been paid, so the payment way row is hidden.
            payButton.setVisibility(View.VISIBLE);
            payButton.setText("去付款");
            llPayWay.setVisibility(View.GONE);
        } else if (OrderStatus.UNOPENCARD.getStatusCode().equals(info.getAppStatus())) {// 待开卡
            // Open-card-pending orders have no card number yet, so that row is hidden whether or
            // not the button appears.
            showRechargeButton("去开卡");
            llCardNumber.setVisibility(View.GONE);// 待开卡卡号隐藏
        }
        // Runs last so that the invoice check can override any status button chosen above.
        if ("1".equals(info.getInvoiceStatus())) {
            checkInvoiceStatus();
        }
    }

    private void handleOpenCardStatus(String appStatus, final String cityCode, final String tsmCardType) {
        // NFC must be on before any branch runs, including payment.
        if (!NfcHelper.getInstance().isNfcEnabled(this)) {
            showToast("请开启NFC");
            return;
        }
        if (OrderStatus.UNOPENCARD.getStatusCode().equals(appStatus)) {
            // Only the device whose serialNo (the identifier its DeviceInfo sent with the order)
            // matches the order's can continue opening the card. Any other device gets a dialog
            // telling it to place a new order.
            if (TextUtils.equals(new DeviceInfo().getDeviceInfo(this).getSerialNo(), orderInfo.getSerialNo())) { // 判断是否为下单设备
                // The order's city becomes the preferred city before the card is opened, so the
                // open-card flow runs against that city.
                CityConfig.savePreferredCity(CityConfig.findCityByCodeOrDefault(cityCode), getContext());
                // The same card-type flag goes to both the loading request and openTheCard; a
                // failed request ends silently, since onFailure is empty.
                DialogUtils.sendRequestWithLoading(this, false, CardTypeChecker.isNotLntCardType(tsmCardType), new Callback2() {
                    @Override
                    public void onSuccess(Object response) {
                        OpenCardLauncher.openTheCard(MyOderDetailsActivity.this, "OrderDetails",
                                orderAmount, orderInfo, cityCode, CardTypeChecker.isNotLntCardType(tsmCardType));
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                    }
                });
            } else {
                // The dialog's only button closes it and does nothing else.
                CommonDialog dialog = CommonDialog.create(this);
                dialog.withMessage("该开卡订单与当前手机信息不符，请重新下单");
                dialog.withConfirm(true, "确定", v -> {
                });
                dialog.show();
            }
        } else if (OrderStatus.UNPAY.getStatusCode().equals(appStatus)
                || OrderStatus.PAY_DEALING.getStatusCode().equals(appStatus)) {
            // 去付款
            OpenCardLauncher.openCardPay(this, 0, orderAmount, orderInfo, mainOrderId);
        } else if (OrderStatus.UNRECHARGE.getStatusCode().equals(appStatus)) {
            // An open-card order waiting for its charge goes to the same write-card screen as the
            // type "1" and "7" flows, and comes back through request 1001.
            launchWriteCard();
        }
    }
}
