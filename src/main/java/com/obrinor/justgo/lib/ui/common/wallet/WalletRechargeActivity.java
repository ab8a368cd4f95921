/*
 * Lets the user top up the wallet balance. On start it reads the current balance from the
 * launching intent, queries the payment styles and preselects the first bank card. Each edit of
 * the amount field re-checks the amount against a 10 minimum and a 2000 cap on balance plus
 * recharge, then toggles the confirm button and the tip. Confirm pads the amount to two decimals,
 * converts it to cents and asks for the pay password. The password callback posts the deposit, and
 * success shows a result dialog whose dismissal sets RECHARGE_RESULT_CODE and finishes.
 */
package com.obrinor.justgo.lib.ui.common.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.result.BankType;
import com.obrinor.justgo.lib.result.OperationResult;
import com.obrinor.justgo.lib.entity.params.PayStyleParam;
import com.obrinor.justgo.lib.entity.params.WalletRechargeParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.PayStyleResult;
import com.obrinor.justgo.lib.ui.common.member.authentication.RealNameFirstActivity;
import com.obrinor.justgo.lib.utils.AmountFormatter2;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.PasswordInputHelper;
import com.obrinor.justgo.lib.utils.payment.PaymentUtils;
import com.obrinor.justgo.lib.view.BankSelectDialog;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.ResultDialog;
import com.obrinor.library.password_control.PasswordControl;
import com.obrinor.weconexbaselibrary.input.DecimalInputHelper;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包充值界面
 */
public class WalletRechargeActivity extends BaseNestedScrollActivity
        implements View.OnClickListener, TextWatcher {
    //钱包金额上限2000
    private final static double RECHARGE_MAX_AMOUNT = 2000;
    //充值最小金额10
    private final static double RECHARGE_MIN_AMOUNT = 10;
    /**
     * Result code handed back to the caller, set only when the success dialog is dismissed, just
     * before finish.
     */
    public final static int RECHARGE_RESULT_CODE = 1111;
    //确认按钮
    private Button confirmButton;
    /**
     * Rebuilt by each askPayPassword call and kept in a field so the input callback can dismiss
     * it.
     */
    private PasswordControl passwordDialog;
    /**
     * Kept in a field so the listener callbacks of the password error dialog can dismiss the
     * dialog they belong to.
     */
    private CommonDialog resultDialog;

    //账户充值的布局
    private LinearLayout editMoneyLayout;
    //选择银行布局
    private LinearLayout selectBankLayout;
    //下拉箭头
    private ImageView downArrow;
    //要充值的金额
    private EditText moneyInput;
    //银行图标
    private ImageView bankIcon;
    //银行名称
    private TextView bankNameText;
    //提示文案
    private TextView tipText;
    //支付密码
    private String payPassword;
    //充值金额
    private String totalAmount;
    //支付方式
    private PayStyleResult.PayStyle selectedPayStyle;
    //全部支付方式集合
    private List<PayStyleResult.PayStyle> payStyles = new ArrayList<>();
    //选中银行下标
    private int selectedIndex = 0;
    //第一次查询支付方式
    private boolean firstLoad = true;
    //钱包余额
    private Double walletBalance = 0d;
    //支付方式集合-银行卡
    private List<PayStyleResult.PayStyle> bankCards = new ArrayList<>();
    //支付方式集合-其他支付方式
    private List<PayStyleResult.PayStyle> otherPayStyles = new ArrayList<>();
    //选择支付方式弹窗
    private BankSelectDialog payStyleDialog;

    /**
     * 查询支付方式
     */
    private void loadPayStyles() {
        // Later calls of this method come from tapping the bank row and end in the selection
        // dialog, so the keyboard is hidden before the query starts.
        KeyboardUtils.hideSoftInput(moneyInput);
        PayStyleParam param = new PayStyleParam();
        param.setBizType("5");
        // Only onSuccess is overridden here, so nothing in this class reacts to a failed query. On
        // success, updatePayStyles either preselects a card on the first load or opens the
        // selection dialog on later loads.
        PaymentUtils.queryPayStyle(this, param, new PaymentUtils.PayStyleCallback() {
            @Override
            public void onSuccess(PayStyleResult result) {
                updatePayStyles(result.getPayWayList());
            }
        });
    }

    /**
     * 设置监听
     */
    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        selectBankLayout.setOnClickListener(this);
        // The activity itself is handed over as the amount field's TextWatcher; no other call in
        // this class registers it, so onTextChanged depends on this line.
        DecimalInputHelper.addDecimalLimit(moneyInput, this);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        setTitle("账户充值");
        //确认按钮
        confirmButton = findViewById(R.id.btnConfirm);
        //账户充值的布局
        editMoneyLayout = findViewById(R.id.llEditRechargeMoney);
        //选择银行布局
        selectBankLayout = findViewById(R.id.llSelectBank);
        //下拉箭头
        downArrow = findViewById(R.id.ivDown);
        //要充值的金额
        moneyInput = findViewById(R.id.etRechargeMoney);
        //银行图标
        bankIcon = findViewById(R.id.ivBankIcon);
        //银行名称
        bankNameText = findViewById(R.id.tvBankName);
        //提示文案
        tipText = findViewById(R.id.tvTip);
        //给下拉箭头着色
        Drawable tintDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(ContextCompat.getDrawable(getContext(),R.mipmap.track_white_down));
        // DrawableCompat.wrap returns a drawable that setTint can color on older API levels as
        // well.
        android.support.v4.graphics.drawable.DrawableCompat.setTint(tintDrawable, getContext().getResources().getColor(R.color.color_B3));
        downArrow.setImageDrawable(tintDrawable);
        // 加载支付方式
        loadPayStyles();
    }

    /**
     * 充值
     */
    private void submitRecharge() {
        // payPassword is set only by the password callback, so null means no password has been
        // entered yet. It is never cleared, so later submissions reuse the last one entered.
        if (payPassword == null){
            showToast("请输入支付密码");
        }else {
            // The response is parsed as BaseResult, and onSuccess ignores the payload and only
            // shows the success dialog.
            ServiceFactory.create(ApiService.class)
                    .sendRequest(true, this, "/order/accountDeposit",
                            buildRechargeParam(), new ErrorCallback<Object>() {
                                @Override
                                public void onError(int errorCode, String errorDesc) {
                                    // Codes 13, 14 and 15 open the password error dialog, which
                                    // offers a reset or a new entry. Any other code is only
                                    // toasted, and the page stays open.
                                    if (errorCode == 13 || errorCode == 14 || errorCode == 15) {
                                        showPayError(errorCode, errorDesc);
                                    } else {
                                        showToast(errorDesc);
                                    }
                                }

                                @Override
                                public void onFailure(String what, Exception e) {
                                    showToast(what);
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    showPaySuccess();
                                }
                            }, new TypeToken<BaseResult>() {
                    }.getType());
        }
    }


    /**
     * 构建充值参数
     *
     * @return 充值参数
     */
    private WalletRechargeParam buildRechargeParam() {
        WalletRechargeParam param = new WalletRechargeParam();
        // selectedPayStyle is non-null by now because onClick refuses to continue without one.
        // totalAmount is the cent string computed just before the password prompt.
        param.setPaymentName(selectedPayStyle.getPaymentName());
        param.setPaymentType(selectedPayStyle.getPaymentType());
        param.setPaymentID(selectedPayStyle.getPaymentId());
        param.setTotalAmount(totalAmount);
        param.setPassword(payPassword);
        return param;
    }

    /**
     * 选择支付方式
     */
    private void showPayStyleDialog() {
        // The dialog is created once and reused. Its list and index are pushed in on every show
        // because each query rebuilds payStyles.
        if (payStyleDialog == null) {
            payStyleDialog = new BankSelectDialog(getContext());
        }
        payStyleDialog.setPayStyles(payStyles);
        payStyleDialog.setSelectedIndex(selectedIndex);
        payStyleDialog.show();
        payStyleDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only entries of type "2", the ones grouped as bank cards, can be selected, and
                // selecting one updates the row and closes the dialog. "AddBank" opens
                // RealNameFirstActivity and leaves the dialog open. Any other entry does nothing.
                if ("2".equals(payStyles.get(position).getBankCardType())) {
                    selectedIndex = position;
                    selectedPayStyle = payStyles.get(position);
                    showBankInfo(selectedPayStyle);
                    payStyleDialog.setSelectedIndex(position);
                    payStyleDialog.dismiss();
                } else if ("AddBank".equals(payStyles.get(position).getBankCardType())) {
                    ActivityUtils.startActivity(WalletRechargeActivity.this, RealNameFirstActivity.class);
                }
            }
        });
    }

    //补齐两位小数
    private String formatAmount(String amount) {
        // Pads to two decimals. For example, "50" becomes "50.00", "50." becomes "50.00", "50.5"
        // becomes "50.50", and "50.55" is returned unchanged.
        if (!amount.contains(".")) {
            amount += ".00";
        }
        // Debug log only; it does not affect the returned value.
        Log.i("TTT", "amount.substring(amount.length()-2,amount.length()-1):" + amount.substring(amount.length() - 2, amount.length() - 1));
        if (amount.substring(amount.length() - 1).equals(".")) {
            amount += "00";
        } else if (amount.substring(amount.length() - 2, amount.length() - 1).equals(".")) {
            amount += "0";
        }
        return amount;
    }

    //判断充值金额是否超过钱包余额上限
    private boolean exceedsBalanceLimit(String text) {
        // The cap applies to the balance after recharge. With a balance of 1990, "20" gives 2010
        // and is rejected, while "10" gives exactly 2000 and passes, since the test is strictly
        // greater.
        return walletBalance + Double.parseDouble(text) > RECHARGE_MAX_AMOUNT;
    }

    //判断充值金额是否低于最小充值金额
    private boolean belowMinimum(String text) {
        // The limit is inclusive: "9.99" is rejected and "10" passes.
        return Double.parseDouble(text) < RECHARGE_MIN_AMOUNT;
    }

    /**
     * Checks the cap before the minimum and returns the message of the first failing check, or an
     * empty string when both pass. Callers display it only after one check has failed.
     */
    private String getAmountError(String text) {
        if (exceedsBalanceLimit(text)) {
            return "钱包金额上限为2000元";
        }
        if (belowMinimum(text)) {
            return "最小充值金额为10元";
        }
        return "";
    }

    //是否支持的支付方式
    private boolean isSupportedPayStyle(String picCode) {
        // Returns false when picCode equals any of the five listed codes, so those styles never
        // reach either list.
        return !(picCode.equals("ACCOUNT") || picCode.equals("weixin_pay") || picCode.equals("ali_pay_1688")
                || picCode.equals("huawei_pay") || picCode.equals("wing_pay"));
    }

    /**
     * 更新支付方式
     * @param payWayList
     */
    private void updatePayStyles(List<PayStyleResult.PayStyle> payWayList) {
        // An empty list leaves all three lists and the current selection untouched, and no dialog
        // opens.
        if (payWayList.size() > 0) {
            //清空集合
            if (payStyles.size() > 0) {
                payStyles.clear();
            }
            if (bankCards.size() > 0) {
                bankCards.clear();
            }
            if (otherPayStyles.size() > 0) {
                otherPayStyles.clear();
            }
            // Filters and splits in one pass, so payStyles ends up with bank cards first and other
            // styles after, each group in server order.
            for (int i = 0; i < payWayList.size(); i++) {
                PayStyleResult.PayStyle payStyle = payWayList.get(i);
                //排除不支持的支付方式
                if (isSupportedPayStyle(payStyle.getPicCode())) {
                    if ("2".equals(payStyle.getBankCardType())) {
                        bankCards.add(payStyle);
                    } else {
                        otherPayStyles.add(payStyle);
                    }
                }
            }
            if (bankCards.size() > 0) {
                payStyles.addAll(bankCards);
            }
            if (otherPayStyles.size() > 0) {
                payStyles.addAll(otherPayStyles);
            }
            // The first call silently preselects the bank card at selectedIndex, which is still 0
            // then. If there are no bank cards, nothing is selected and confirm later toasts.
            // Every later call opens the dialog instead.
            if (firstLoad) {
                if (bankCards.size() > 0) {
                    selectedPayStyle = bankCards.get(selectedIndex);
                    showBankInfo(selectedPayStyle);
                }
                firstLoad = false;
            } else {
                showPayStyleDialog();
            }
        }
    }

    /**
     * 展示银行卡信息
     * @param payStyle
     */
    private void showBankInfo(PayStyleResult.PayStyle payStyle) {
        // The icon changes only when BankType recognises the picCode, otherwise the previous icon
        // stays; the name is always replaced.
        BankType type = BankType.getBankGo(payStyle.getPicCode());
        if (type != null) {
            bankIcon.setImageResource(type.getIconResource());
        }
        bankNameText.setText(payStyle.getPaymentName());
    }

    /**
     * 展示支付密码错误的对话框
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    private void showPayError(int errorCode, String errorMsg) {
        // errorCode == 15 becomes the boolean flag passed to createPasswordDialog, so codes 13 and
        // 14 pass false.
        resultDialog = DialogUtils.createPasswordDialog(this, errorMsg, errorCode == 15,
                new DialogUtils.PasswordDialogListener() {
                    /**
                     * 去重置密码
                     */
                    @Override
                    public void onResetPassword() {
                        // The reset screen is resolved through ActivityRouter by ACT_RESET_PAY_PW,
                        // and this dialog is then dismissed.
                        startActivitySafely(new Intent(getContext(), ActivityRouter.getInstance()
                                .getActivityClass(ActivityType.ACT_RESET_PAY_PW)));
                        resultDialog.dismiss();
                    }

                    /**
                     * 去重新输入
                     */
                    @Override
                    public void onReenterPassword() {
                        resultDialog.dismiss();
                        // Re-entry rebuilds totalAmount from the raw field text without
                        // formatAmount and shows that raw text in the prompt. An empty field ends
                        // with no prompt.
                        String rechargeAmount = moneyInput.getText().toString();
                        if (!TextUtils.isEmpty(rechargeAmount)) {
                            totalAmount = AmountFormatter2.toCents(moneyInput.getText().toString());
                            askPayPassword(rechargeAmount);
                        }
                    }
                });
    }

    /**
     * 取支付密码
     */
    private void askPayPassword(String amount) {
        // Each call builds a new password control anchored at the confirm button. Its callback
        // stores the password, submits, then dismisses the control.
        KeyboardUtils.hideSoftInput(moneyInput);
        PasswordInputHelper passwordInputHelper = new PasswordInputHelper(this,
                "输入支付密码",
                getResources().getString(R.string.wallet_name) + "充值",
                "￥" + amount);
        passwordInputHelper.setPasswordListener(new PasswordInputHelper.PasswordInputCallback() {
            @Override
            public void onPasswordInput(String password) {
                // The password must be stored before submitRecharge, because buildRechargeParam
                // reads it from the field.
                payPassword = password;
                submitRecharge();
                passwordDialog.dismiss();
            }
        });
        passwordDialog = passwordInputHelper.buildPasswordControl();
        passwordDialog.showAt(confirmButton);
    }


    /**
     * 充值成功
     */
    public void showPaySuccess() {
        // Setting the result code and finishing wait for the dialog's dismissal, not for the
        // request's return.
        ResultDialog resDialog = new ResultDialog(this);
        resDialog.showAutoDismiss(OperationResult.PAY_SUCCESS);
        resDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WalletRechargeActivity.this.setResult(RECHARGE_RESULT_CODE);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Validation runs in a fixed order: a payment style must be selected, the amount must be
        // non-empty, and it must be in range. totalAmount is computed only after all three pass.
        if (v.getId() == confirmButton.getId()) {
            if (selectedPayStyle == null) {
                showToast("请选择支付方式");
                return;
            }
            if (TextUtils.isEmpty(moneyInput.getText().toString())) {
                showToast("请输入充值金额");
                return;
            }
            String amount = moneyInput.getText().toString();
            if (belowMinimum(amount) || exceedsBalanceLimit(amount)) {
                showToast(getAmountError(amount));
                return;
            }
            // For example, "100.5" becomes "100.50" before the cent conversion, and that padded
            // string is also what the password prompt shows.
            String subtotalAmt = formatAmount(amount);
            totalAmount = AmountFormatter2.toCents(subtotalAmt);
            Log.i("TAG", "amount:" + subtotalAmt + " totalAmount:" + totalAmount);
            //取支付密码
            askPayPassword(subtotalAmt);
        } else if (v.getId() == selectBankLayout.getId()) {
            // The bank row does not open the dialog directly. It re-queries, and the dialog opens
            // from updatePayStyles once a non-empty list returns.
            loadPayStyles();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Blank or whitespace-only input hides the tip and fully disables confirm.
        if (StringUtils.isEmpty((CharSequence) s.toString().trim()) || "".equals(s.toString())) {
            if (tipText.getVisibility() != View.GONE) {
                tipText.setVisibility(View.GONE);
            }
            confirmButton.setEnabled(false);
            confirmButton.setClickable(false);
            confirmButton.setFocusable(false);

        } else {
            // Non-blank input first enables confirm, then the range check below disables it again
            // when the amount is out of range.
            confirmButton.setEnabled(true);
            confirmButton.setClickable(true);
            confirmButton.setFocusable(true);
            if (exceedsBalanceLimit(s.toString()) || belowMinimum(s.toString())) {
                confirmButton.setEnabled(false);
                confirmButton.setClickable(false);
                confirmButton.setFocusable(false);
                // The tip text is set only when the tip changes to visible; while it stays
                // visible, its text is not rewritten.
                if (tipText.getVisibility() != View.VISIBLE) {
                    tipText.setVisibility(View.VISIBLE);
                    tipText.setText(getAmountError(s.toString()));
                }
            } else {
                confirmButton.setEnabled(true);
                confirmButton.setClickable(true);
                confirmButton.setFocusable(true);
                if (tipText.getVisibility() != View.GONE) {
                    tipText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public int getPresenter() {
        return R.layout.activity_wallet_recharge;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing intent toasts and finishes. A missing balance extra leaves walletBalance at 0,
        // so the cap reduces to the amount alone exceeding 2000.
        if (intent == null) {
            finish();
            showToast("数据异常");
            return;
        } else {
            String walletBalanceStr = intent.getStringExtra("wallet_balance");
            if (walletBalanceStr != null) {
                try {
                    // The extra goes through DisplayUtils.formatBalance before parsing; any
                    // exception toasts and finishes.
                    walletBalance = Double.parseDouble(DisplayUtils.formatBalance(walletBalanceStr));
                    Log.i("TTT", "账户余额:" + walletBalance);
                } catch (Exception e) {
                    showToast("数据异常");
                    finish();
                }
            }
        }
        // The views must be looked up before bindListeners attaches to them, and initViews also
        // starts the first payment style query.
        initViews();
        bindListeners();
    }
}
