/*
 * Runs the payment page for a bus-card opening order: it shows the order number and price, loads
 * the payment methods on every resume, asks the server for the payable total whenever a method is
 * chosen, then takes payment. Data flows from initData, which reads the intent extras, to
 * queryPayStyle, bindPayStyles and queryOpenCardAmount, which fill payStyle, totalAmount and
 * zeroAmount. The confirm button goes through checkWalletAndPay or checkAndPay, then
 * fillRechargeOrder, showPasswordInput and submitPayOrder. Payment outcomes from the submit
 * callback, the WeChat broadcast or onActivityResult lead to delayQueryPayResult. That posts a
 * PayResultQuery whose PayResultCallback reads the order status and calls navigateToNext or closes
 * the page.
 */
package com.obrinor.justgo.lib.ui.common.opencard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.PayStyleAdapter;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.result.ShareConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import com.obrinor.justgo.lib.entity.params.CountPayAmountParam;
import com.obrinor.justgo.lib.entity.params.PayStyleParam;
import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CheckAuthInfoResult;
import com.obrinor.justgo.lib.entity.result.CountPayAmountResult;
import com.obrinor.justgo.lib.entity.result.CouponResult.CouponInfo;
import com.obrinor.justgo.lib.entity.result.OrderInfoResult;
import com.obrinor.justgo.lib.entity.result.PayStyleResult;
import com.obrinor.justgo.lib.entity.result.PayStyleResult.PayStyle;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.navigation.routes.OpenCardNavigator;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.BankCardAuthDialogFactory;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.BankCardInfoQuerier;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.OnCheckListener;
import com.obrinor.justgo.lib.ui.common.property.order.OrderStatus;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.PasswordInputHelper;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.utils.payment.PaymentChannel;
import com.obrinor.justgo.lib.utils.payment.PaymentUtils;
import com.obrinor.justgo.lib.utils.pay.style.TsmOrderPayStyle;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.nfc.cardtype.BusCardType;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexbaselibrary.widget.InnerScrollListView;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能简述:公交空开卡支付详情界面
 */
public class OpenCardPayActivity extends BaseNestedScrollActivity implements OnClickListener {

    /**
     * Created in initData with an empty coupon list; fillRechargeOrder writes the total and the
     * main order id into it before the password dialog opens.
     */
    private RechargeOrderInfo rechargeOrderInfo;
    private RelativeLayout payWayLayout;
    private TextView payWayView;
    private TextView orderNumberView;
    private TextView orderPriceView;
    private Button confirmButton;
    /**
     * Stays null until a pay-style query returns a non-empty list; onClick refuses to pay while it
     * is null.
     */
    private PayStyleAdapter payWayAdapter;
    private InnerScrollListView bankListView;

    /**
     * Payable total as returned by countPayAmount; it is unset until the first reply, and
     * checkWalletAndPay parses it with Integer.parseInt.
     */
    private String totalAmount;
    private CouponInfo couponInfo;
    private String activityType;
    /**
     * Selected payment method; bindPayStyles defaults it to the first listed item and, on later
     * binds, keeps it by matching payment id.
     */
    private PayStyle payStyle;
    private String paymentType;
    private String mainOrderId;
    /**
     * Both amounts default to -1 when the extra is missing and are sent to countPayAmount as
     * decimal strings, e.g. 500 becomes "500".
     */
    private int rechargeAmount;
    private int servicePrice;
    /**
     * Set from a successful submit; navigateToNext forwards it only for openCardType 1 and only
     * when non-empty.
     */
    private String transferLink;
    private int openCardType;
    /**
     * True only when the server total is exactly the string "0" (a reply of "0.00" would leave it
     * false); it switches checkAndPay to a TsmOrderPayStyle channel and makes a successful submit
     * always poll the result.
     */
    private boolean zeroAmount = false;
    /**
     * Replaced by each showPasswordInput call; onKeyDown reads it to decide whether the back key
     * is swallowed.
     */
    PasswordInputHelper passwordDialog;

    private PayResultReceiver payResultReceiver;
    /**
     * Written by the WeChat broadcast and by submitPayOrder's callbacks; onResume acts only on
     * PAY_STATE_SUCCESS.
     */
    private int payState = PAY_STATE_UNKNOWN;
    private static final int PAY_STATE_UNKNOWN = 0;
    private static final int PAY_STATE_SUCCESS = 1;
    private static final int PAY_STATE_FAIL = 2;

    /**
     * 微信支付结果广播
     */
    public class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields 1, which matches no branch, so payState is left as it was and
            // nothing is shown.
            int wxPayResultCode = intent.getIntExtra("errCode", 1);
            if (wxPayResultCode == 0) {
                payState = PAY_STATE_SUCCESS;
            } else if (wxPayResultCode == -2) {
                payState = PAY_STATE_FAIL;
            } else if (wxPayResultCode == -1) {
                showToast("支付失败");
            }
        }
    }

    @Override
    protected Class<? extends Module> getPresenterClass() {
        return OpenCardNavigator.class;
    }

    private void initState() {

    }

    /**
     * 查询空开卡支付金额
     */
    private void queryOpenCardAmount() {
        // Builds the amount request from the intent's service price and recharge amount; with no
        // coupon the coupon list is sent as an empty string, otherwise as a JSON array holding the
        // one coupon code.
        CountPayAmountParam amountParam = new CountPayAmountParam();
        amountParam.setOpenAmount(servicePrice + "");
        amountParam.setPayAmount(rechargeAmount + "");
        //无优惠券使用时
        if (couponInfo == null) {
            amountParam.setCouponListJson("");
        } else {
            List<String> couponList = new ArrayList<>();
            couponList.add(couponInfo.getCouponCode());
            amountParam.setCouponListJson(JsonUtils.toJson(couponList));
        }
        amountParam.setActivityType(activityType);
        amountParam.setMainOrderId(mainOrderId);

        String cityCode = getIntent().getStringExtra("flag_city_code");
        // The card type is resolved from the city code plus the union-card flag; when none is
        // found the request is never sent, so totalAmount and the price view keep their earlier
        // values.
        BusCardType outCardType = BusCardType.findIssueBusCardByCityCode(cityCode, getIntent().getBooleanExtra("is_union_card", false));
        if (outCardType == null) {
            Log.e("OpenCardDetailActivity", "该城市查找不到支持的空开卡类型" + "[cityCode=" + cityCode + "]");
            showToast("暂不支持该城市公交卡的空开服务");
            return;
        }
        // 请求 tsm
        amountParam.setTsmCardType(outCardType.getCardTypeCode());

        // Asynchronous; every method selection and every bind issues a new request, and each
        // successful reply overwrites totalAmount, the price text and zeroAmount.
        ServiceFactory.create(ApiService.class).countPayAmount(true, this, amountParam, new ErrorCallback<CountPayAmountResult>() {
            @Override
            public void onFailure(String errorMessage, Exception exception) {
                showToast(errorMessage);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(CountPayAmountResult result) {
                totalAmount = result.getTotalAmount();
                orderPriceView.setText("￥" + DisplayUtils.formatMoney(totalAmount));
                if ("0".equals(totalAmount)) {
                    zeroAmount = true;
                } else {
                    zeroAmount = false;
                }
            }
        });

    }

    /**
     * 读取intent传递的参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // Missing extras default to -1; an openCardType of -1 makes navigateToNext start no screen
        // and only finish.
        rechargeAmount = intent.getIntExtra("open_card_recharge_amount", -1);
        servicePrice = intent.getIntExtra("open_card_service_price", -1);
        openCardType = intent.getIntExtra("OpenCardType", -1);
        mainOrderId = intent.getStringExtra("key_open_card_order_id");
        couponInfo = (CouponInfo) intent.getSerializableExtra("couponInfo");
        activityType = intent.getStringExtra("activity_type");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnOk) {
            // The adapter is null until a pay-style list has been bound, so no method can be
            // selected yet; once it exists, payStyle has been set by bindPayStyles.
            if (payWayAdapter == null || payWayAdapter.getItems() == null) {
                showToast("请添加银行卡进行支付");
                return;
            }
            // Methods matched by isPayTypeTwo first pass the server wallet check and the balance
            // check; every other method goes straight to checkAndPay.
            if (PaymentUtils.isPayTypeTwo(payStyle)) {
                checkWalletAndPay(v);
            } else {
                checkAndPay(v);
            }
        } else if (id == R.id.rl_pay_way) {
            // Opens the card-auth screen chosen by BankCardAuthDialogFactory for a result; on
            // return onResume re-queries the payment methods, and onActivityResult ignores a
            // result that carries neither pay_result nor result.
            ActivityType authActivityType = BankCardAuthDialogFactory.getInstance().getAuthActivityType(this);
            Intent intent = new Intent(delegate.getContext(), ActivityRouter.getInstance().getActivityClass(authActivityType));
            startForResult(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the password dialog reports its input complete, the back key is consumed so the
        // page cannot be left mid-submission.
        if (keyCode == KeyEvent.KEYCODE_BACK && passwordDialog != null) {
            if (passwordDialog.isInputComplete()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // PayResultQuery instances already posted to the handler read this flag and stop without
        // querying.
        destroyed = true;
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(payResultReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-querying on every resume refreshes the method list and the total after returning from
        // the card or wallet screens.
        queryPayStyle();

        // Polls the order only for a WeChat method with a known order id, and only after payState
        // has become success; the unbraced outer if governs the whole nested if.
        if (PaymentUtils.isWeixinPay(payStyle) && !TextUtils.isEmpty(mainOrderId))
            if (payState == PAY_STATE_SUCCESS) {
                delayQueryPayResult(mainOrderId, false);
            }
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_open_card_pay;
    }

    /**
     * 弹出密码输入框
     */
    private void showPasswordInput(View view, String amount) {
        // A new helper is built on every call, so passwordDialog always points at the most recent
        // dialog.
        passwordDialog = new PasswordInputHelper(this, "输入支付密码", "开卡", "￥" + amount);
        passwordDialog.setPasswordListener(new PasswordInputHelper.PasswordInputCallback() {
            @Override
            public void onPasswordInput(String password) {
                submitPayOrder(password);
            }
        });

        passwordDialog.buildPasswordControl().showAt(view);
    }

    private void submitPayOrder(String password) {
        // Fills the order from the selected payStyle, which must be non-null here; checkAndPay
        // calls this with a null password when its channel is not ready.
        TsmPayOrderParam payOrderParam = new TsmPayOrderParam();
        payOrderParam.setPassword(password);
        payOrderParam.setMainOrderId(mainOrderId);
        payOrderParam.setPaymentType(payStyle.getPaymentType());
        payOrderParam.setPaymentID(payStyle.getPaymentId());
        payOrderParam.setPaymentName(payStyle.getPaymentName());
        payOrderParam.setGoodsInfo(ShareConfig.getInstance().getAppName());
        payOrderParam.setActivityType(payStyle.getActivityType());
        // Unlike queryOpenCardAmount, no coupon field is set at all when there is no coupon or its
        // code is empty.
        if (couponInfo != null && !TextUtils.isEmpty(couponInfo.getCouponCode())) {
            List<String> couponList = new ArrayList<>();
            couponList.add(couponInfo.getCouponCode());
            payOrderParam.setCouponListJson(JsonUtils.toJson(couponList));
        }

        // The channel comes from payStyle even when zeroAmount is true, whereas checkAndPay uses
        // TsmOrderPayStyle in that case.
        PaymentChannel paymentChannel = PaymentUtils.createPaymentChannel(activity, payStyle);
        paymentChannel.submitOrder(payOrderParam, new PaymentChannel.PaymentOrderCallback() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Codes 13, 14 and 15 open the error dialog, with badPwd true only for 15; -111112
                // just marks the payment failed; 10001 polls the order with the already-paid tip
                // enabled; any other code shows the server message.
                if (errorCode == 13 || errorCode == 14 || errorCode == 15) {
                    showPayErrorDialog(errorMessage, errorCode == 15);
                } else if (errorCode == -111112) {
                    OpenCardPayActivity.this.payState = OpenCardPayActivity.PAY_STATE_FAIL;
                } else if (errorCode == 10001) {
                    delayQueryPayResult(mainOrderId, true);
                } else {
                    showToast(errorMessage);
                }
            }

            @Override
            public void onSuccess(TsmOrderResult orderResult) {
                // A null result is ignored and payState stays unchanged.
                if (orderResult != null) {
                    payState = PAY_STATE_SUCCESS;
                    transferLink = orderResult.getTransferLink();
                    // Zero-amount orders always poll here; WeChat, Huawei and Wing methods are not
                    // polled here, and the page polls for them from onResume or onActivityResult
                    // instead.
                    if (zeroAmount) {
                        delayQueryPayResult(mainOrderId, false);
                    } else if (!PaymentUtils.isWeixinPay(payStyle) && !PaymentUtils.isHuaweiPay(payStyle) && !PaymentUtils.isWingPay(payStyle)) {
                        delayQueryPayResult(mainOrderId, false);
                    }
                }
            }
        });
    }

    private void initViews() {
        addFootLayout(R.layout.layout_common_footer);
        // Both ok and confirmButton are looked up by btnOk, so they are the same view.
        Button ok = findViewById(R.id.btnOk);
        ok.setText("确定");
        setTitle("订单详情");
        orderNumberView = (TextView) findViewById(R.id.order_number);
        orderPriceView = (TextView) findViewById(R.id.order_price);
        payWayView = (TextView) findViewById(R.id.pay_way);
        payWayLayout = (RelativeLayout) findViewById(R.id.rl_pay_way);
        payWayLayout.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.btnOk);
        ViewUtils.applyTheme(confirmButton);
        confirmButton.setOnClickListener(this);
        // Left empty here; bindPayStyles installs its adapter and item click handler.
        bankListView = findViewById(R.id.bankList);
    }

    /**
     * 查询支付方式
     */
    private void queryPayStyle() {
        PayStyleParam styleParam = new PayStyleParam();
        styleParam.setBizType("2");
        styleParam.setMainOrderId(mainOrderId);
        // Only a successful reply is handled; then the confirm button is re-themed and the list is
        // bound.
        PaymentUtils.queryPayStyle(activity, styleParam, new PaymentUtils.PayStyleCallback() {
            @Override
            public void onSuccess(PayStyleResult payStyleResult) {
                ViewUtils.applyTheme(confirmButton, true);
                bindPayStyles(payStyleResult);
            }
        });
    }

    private void checkAndPay(final View view) {
        // A zero total uses a TsmOrderPayStyle channel with no method regardless of the selection.
        // A ready channel requires login and goes through the password dialog; otherwise the order
        // is submitted at once without a password.
        PaymentChannel paymentChannel = zeroAmount ? new TsmOrderPayStyle(activity, null) : PaymentUtils.createPaymentChannel(activity, payStyle);
        if (paymentChannel.isReady()) {
            // When checkLogin returns false, the payment stops here without further feedback from
            // this method.
            if (!checkLogin((Context) this)) {
                return;
            }
            fillRechargeOrder(view);
        } else {
            submitPayOrder(null);
        }
    }

    private void checkWalletAndPay(final View view) {
        // Asks the server for the member's auth state. A wallet status of 0 opens the wallet
        // screen marked as coming from an order and stops. Otherwise payment needs a known total
        // and a balance at least equal to it, e.g. a balance of "800" against a total of "1000"
        // gives the insufficient-balance toast.
        ServiceFactory.create(ApiService.class).request(true, this, "/member/checkAuthInfo", null, new ErrorCallback<CheckAuthInfoResult>() {
            @Override
            public void onSuccess(CheckAuthInfoResult checkAuthInfoResult) {
                if (checkAuthInfoResult.getWalletStatus() == 0) {  // 钱包未激活
                    Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_WALLET));
                    intent.putExtra("from", "order");
                    startActivity(intent);
                } else {
                    if (TextUtils.isEmpty(totalAmount)) {
                        showToast("订单金额获取失败，请稍后重试");
                        return;
                    }
                    int walletBalance = Integer.parseInt(payStyle.getBalance());
                    int payAmount = Integer.parseInt(totalAmount);
                    if (walletBalance < payAmount) {
                        showToast("账户余额不足，请点击\"充值\"按钮进行充值");
                        return;
                    }
                    checkAndPay(view);
                }
            }

            @Override
            public void onFailure(String errorMessage, Exception exception) {
                ToastUtils.showShort(errorMessage);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }
        }, new TypeToken<BaseResult<CheckAuthInfoResult>>() {
        }.getType());
    }

    /**
     * 补充充值订单信息
     *
     * @param view 密码键盘控件
     */
    private void fillRechargeOrder(final View view) {
        //填充充值订单参数
        rechargeOrderInfo.setPayAmount(totalAmount);
        rechargeOrderInfo.setOrderAmount(totalAmount);
        //充值订单号
        rechargeOrderInfo.setRechargeOrderID(mainOrderId);
        // The recharge order now holds the total as both pay and order amount plus the main order
        // id; the dialog shows the same total, formatted, anchored to the tapped view.
        showPasswordInput(view, DisplayUtils.formatMoney(totalAmount));
    }

    /**
     * 验证银联信息是否存在
     *
     * @param paymentId 支付id
     * @param position  当前item的位置
     */
    private void verifyAuthAndSelect(String paymentId, final int position) {
        // Queries whether a card exists for this payment id; only a positive answer changes
        // payStyle and the highlight, otherwise the earlier selection stays.
        BankCardInfoQuerier bankCardInfoQuerier = new BankCardInfoQuerier(OpenCardPayActivity.this);
        bankCardInfoQuerier.queryBankCard(paymentId, new OnCheckListener() {
            @Override
            public void onResult(boolean isAdded) {
                //银联信息存在，才允许选择
                if (isAdded) {
                    // The item is read from the adapter at callback time, so it refers to whatever
                    // list is bound when the query returns.
                    payStyle = (PayStyle) payWayAdapter.getItem(position);
                    paymentType = payStyle.getPaymentType();
                    queryOpenCardAmount();
                    payWayAdapter.setSelectedIndex(position);
                    payWayAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 绑定支付方式
     *
     * @param payStyleResult 支付方式
     */
    private void bindPayStyles(PayStyleResult payStyleResult) {
        // A null or empty list leaves the current adapter, selection and total untouched.
        if (payStyleResult == null || payStyleResult.getPayWayList() == null || payStyleResult.getPayWayList().isEmpty()) {
            return;
        }

        // A fresh adapter is built on each bind, which happens on every resume.
        payWayAdapter = new PayStyleAdapter(this);
        payWayAdapter.addAll(payStyleResult.getPayWayList());
        bankListView.setAdapter(payWayAdapter);
        // Restores the highlight by payment id; if no listed item matches, nothing is highlighted
        // and payStyle keeps the earlier object.
        if (payStyle != null) {
            for (int i = 0; i < payStyleResult.getPayWayList().size(); i++) {
                if (payStyle.getPaymentId().equals(((PayStyle) payStyleResult.getPayWayList().get(i)).getPaymentId())) {
                    payWayAdapter.setSelectedIndex(i);
                }
            }
        } else {
            payStyle = (PayStyle) payWayAdapter.getItems().get(0);
            paymentType = payStyle.getPaymentType();
        }
        // Recomputes the total for the current selection after every bind.
        queryOpenCardAmount();
        bankListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                PayStyle clickedStyle = (PayStyle) payWayAdapter.getItem(position);
                // Payment type "1" is only chosen and highlighted once the bank card query confirms
                // a card is added. Other types are chosen and highlighted at once.
                if (!"1".equals(clickedStyle.getPaymentType())) {
                    payStyle = clickedStyle;
                    paymentType = payStyle.getPaymentType();
                    queryOpenCardAmount();
                    payWayAdapter.setSelectedIndex(position);
                    payWayAdapter.notifyDataSetChanged();
                } else {
                    verifyAuthAndSelect(clickedStyle.getPaymentId(), position);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // A null result, such as a plain back press, is ignored. The pay_result extra takes
        // precedence over result, and requestCode is not checked, so any activity started for a
        // result passes through here.
        if (result != null) {
            String pay_result = result.getStringExtra("pay_result");
            String extraResult = result.getStringExtra("result");
            if (!TextUtils.isEmpty(pay_result)) {
                if (pay_result.equalsIgnoreCase("success")) {
                    delayQueryPayResult(mainOrderId, false);
                } else if (pay_result.equalsIgnoreCase("fail")) {
                    showToast("支付失败");
                } else if (pay_result.equalsIgnoreCase("cancel")) {
                    showToast("支付已取消");
                }
            } else if (!TextUtils.isEmpty(extraResult)) {
                // Only in the result-extra path does the result code decide the outcome; any code
                // other than OK or CANCELED is logged under the WingPay tag.
                if (resultCode == Activity.RESULT_OK) {
                    delayQueryPayResult(mainOrderId, false);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    showToast("支付已取消");
                } else {
                    showToast("支付失败");
                    Logger.logError("WingPay", extraResult);
                }
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
        // The receiver listens for the WeChat pay-entry action; on API 33 and above it is
        // registered as not exported, so only broadcasts from this app reach it.
        payResultReceiver = new PayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obrinor.justgo.app.wxapi.WXPayEntryActivity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResultReceiver, filter);
        }

        rechargeOrderInfo = new RechargeOrderInfo();
        rechargeOrderInfo.setCouponList(new ArrayList<>());
        // Extras must be read before the views are filled and before onResume uses mainOrderId to
        // query payment methods.
        readIntentExtras();
        // totalAmount has not been assigned yet, so this text is replaced once countPayAmount
        // replies.
        orderPriceView.setText("￥" + DisplayUtils.formatMoney(totalAmount));
        orderNumberView.setText(mainOrderId);
        initState();

    }

    /**
     * Set only in onDestroy and read by PayResultQuery.
     */
    boolean destroyed = false;

    public void navigateToNext() {
        // Type 1 opens the pay-success screen with the transfer link; type 0 opens the open-card
        // screen, forwarding the recharge amount, order id, city code and union flag; any other
        // value starts nothing. The page finishes with a result in every case.
        LogDbHelper.saveLog("openCardType:" + openCardType);
        if (openCardType == 1) {
            Intent intent1 = new Intent(OpenCardPayActivity.this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_PAY_SUCCESS));
            if (!TextUtils.isEmpty(transferLink)) {
                intent1.putExtra("transferLink", transferLink);
            }
            startActivitySafely(intent1);
        } else if (openCardType == 0) {
            Intent intent2 = new Intent(OpenCardPayActivity.this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_OPEN_THE_CARD));
            intent2.putExtra("open_card_recharge_amount", rechargeAmount);
            intent2.putExtra("order_id", mainOrderId);
            intent2.putExtra("flag_city_code", getIntent().getStringExtra("flag_city_code"));
            intent2.putExtra("is_union_card", getIntent().getBooleanExtra("is_union_card", false));
            startActivitySafely(intent2);
        }
        finishWithResult();
    }

    /**
     * Posted by delayQueryPayResult; it holds the page, the order id to query and whether to show
     * the already-paid tip.
     */
    private class PayResultQuery implements Runnable {

        final OpenCardPayActivity activity;
        final String orderId;
        final boolean showPaidTip;

        PayResultQuery(OpenCardPayActivity activity, String orderId, boolean showPaidTip) {
            this.activity = activity;
            this.orderId = orderId;
            this.showPaidTip = showPaidTip;
        }

        @Override
        public void run() {
            // A page already destroyed gets no loading dialog, and the query does not touch the
            // network after onDestroy.
            if (destroyed) {
                // The page was destroyed between posting and running, so only the loading
                // indicator is cleared.
                activity.activity.hideLoading();
                return;
            }
            activity.activity.showLoading("正在查询支付结果，请稍等...");
            // The order is queried without the request's own UI, and the answer is routed to
            // PayResultCallback.
            PaymentUtils.queryOrderInfoSilently(activity.delegate, orderId, new PayResultCallback(this));
        }
    }

    /**
     * Maps the queried order status to navigation: pending goes to the order list, closed or
     * unpaid reports failure, and any other status counts as paid.
     */
    private class PayResultCallback implements PaymentUtils.QueryOrderCallback {

        final PayResultQuery query;

        PayResultCallback(PayResultQuery query) {
            this.query = query;
        }


        @Override
        public void onFailure() {
            // A failure sends the user to the order list and closes this page, while onError only
            // clears the loading indicator and keeps the page open.
            query.activity.activity.hideLoading();
            query.activity.showToast("服务器开小差了，小主稍后再来~");
            query.activity.startActivity(new Intent(query.activity.activity, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_ORDER)));
            query.activity.finish();
        }

        @Override
        public void onError() {
            query.activity.activity.hideLoading();
        }

        @Override
        public void onSuccess(OrderInfoResult orderInfoResult) {
            query.activity.activity.hideLoading();
            if (OrderStatus.PAY_DEALING.getStatusCode().equals(orderInfoResult.getAppStatus())) {
                query.activity.showToast("订单处理中，请耐心等待");
                query.activity.startActivity(new Intent(query.activity, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_ORDER)));
                query.activity.finish();
            } else if (OrderStatus.TRADE_CLOSED.getStatusCode().equals(orderInfoResult.getAppStatus())
                    || OrderStatus.UNPAY.getStatusCode().equals(orderInfoResult.getAppStatus())) {
                query.activity.showToast("支付失败");
                query.activity.finish();
            } else {
                // The already-paid tip is enabled only by the submit failure path with code 10001.
                if (query.showPaidTip) {
                    query.activity.showToast("您已支付成功，无需再次支付！");
                }
                query.activity.navigateToNext();
            }
        }
    }

    /**
     * Each call posts its own query, so several calls lead to several independent status checks.
     */
    private void delayQueryPayResult(String orderId, boolean showPaidTip) {
        // The 500 ms delay runs on the activity's handler, so the query executes on that handler's
        // thread.
        activity.getHandler().postDelayed(new PayResultQuery(this, orderId, showPaidTip), 500);
    }

    /**
     * 展示支付失败对话框
     */
    private void showPayErrorDialog(String message, boolean badPwd) {
        // The dialog cannot be dismissed by back or outside taps; its confirm button opens the
        // reset-password screen.
        final CommonDialog dialog = CommonDialog.create(this).withCancelable(false).withCanceledOnTouchOutside(false)
                .withMessage(message)
                .withConfirm(true, "重置支付密码", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_RESET_PAY_PW)));
                    }
                });
        // The re-enter button, which reopens the password input under the confirm button with the
        // current total, is offered only when badPwd is false.
        if (!badPwd) {
            dialog.withCancel(true, "重新输入", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPasswordInput(confirmButton, DisplayUtils.formatMoney(totalAmount));
                }
            });
        }
        dialog.show();
    }
}
