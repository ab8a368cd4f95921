/*
 * Withdraws the whole wallet balance to one bank card. The amount and card number arrive as intent
 * extras and fill both the withdrawal request and the bank lookup, which labels the payee as the
 * bank name plus the card's last four digits. Confirm rejects a "0.00" balance, then asks for the
 * pay password, whose callback posts the withdrawal. Success, or any failure other than codes 13
 * to 15, opens the result screen and finishes; codes 13 to 15 open the password error dialog
 * instead.
 */
package com.obrinor.justgo.lib.ui.common.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.entity.params.QueryBankCardInfoParam;
import com.obrinor.justgo.lib.entity.params.WithdrawDepositParam;
import com.obrinor.justgo.lib.entity.result.BankResult;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.PasswordInputHelper;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.library.password_control.PasswordControl;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

/**
 * 账户提现
 */
public class WithdrawDepositActivity extends BaseNestedScrollActivity implements View.OnClickListener {

    //余额文本
    private TextView balanceText;
    //提现余额文本
    private TextView withdrawBalanceText;

    //到账账户文本
    private TextView toAccountText;

    //到账账户布局
    private LinearLayout toAccountLayout;

    //确认按钮
    private Button confirmButton;

    //密码控制
    private PasswordControl passwordDialog;

    //提现参数
    private WithdrawDepositParam withdrawParam;

    //银行卡查询参数类
    private QueryBankCardInfoParam bankCardQuery;

    //总金额
    private String totalAmount;

    //银行卡Id
    private String paymentId;

    /**
     * Kept in a field so the dialog's own listener callbacks can dismiss it.
     */
    private CommonDialog resultDialog;

    /**
     * Must run after initData creates withdrawParam and bankCardQuery. Null extras become empty
     * strings in the request, the payment type is fixed to "1", and the card number serves as both
     * payment ID and lookup card number.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            totalAmount = intent.getStringExtra("totalAmount");
            // The same formatted text fills both the balance view and the withdrawal balance view.
            String balance = "¥ " + DisplayUtils.formatBalance(totalAmount);
            balanceText.setText(balance);
            withdrawBalanceText.setText(balance);
            paymentId = intent.getStringExtra("paymentID");
            withdrawParam.setTotalAmount(totalAmount == null ? "" : totalAmount);
            withdrawParam.setPaymentID(paymentId == null ? "" : paymentId);
            withdrawParam.setPaymentType("1");
            bankCardQuery.setBankCardNo(paymentId == null ? "" : paymentId);
        }
    }

    /**
     * 根据银行卡卡号查询银行名称
     */
    private void loadBankName() {
        ServiceFactory.create(ApiService.class)
                .queryBankCardInfo(true, this, bankCardQuery, new ErrorCallback<BankResult.BankBean>() {
                    @Override
                    public void onError(int errorCode, String errorDesc) {
                        showToast(errorDesc);
                    }

                    @Override
                    public void onFailure(String what, Exception e) {
                        showToast(what);
                    }

                    @Override
                    public void onSuccess(BankResult.BankBean bank) {
                        // For example, bank name "X" with paymentId "6222001234" gives "X(1234)".
                        // An id of four characters or fewer gives just "X", and an empty bank name
                        // leaves both the label and the request name empty.
                        String bankName = "";
                        if (!TextUtils.isEmpty(bank.getBankName())) {
                            if (!TextUtils.isEmpty(paymentId) && paymentId.length() > 4) {
                                String bankNo = paymentId.substring(paymentId.length() - 4, paymentId.length());
                                bankName = bank.getBankName() + "(" + bankNo + ")";
                            } else {
                                bankName = bank.getBankName();
                            }
                        }
                        // The request's payment name is set only here, so it stays unset when the
                        // lookup fails.
                        withdrawParam.setPaymentName(bankName);
                        toAccountText.setText(bankName);
                    }
                });
    }

    //检查是否可以提现
    private void checkWithdrawable() {
        // Only the exact string "0.00" counts as no balance; any other value, including null, goes
        // on to the password prompt.
        if ("0.00".equals(totalAmount)) {
            showToast("账户无可提现余额");
        } else {
            //取支付密码
            askPassword(totalAmount);
        }
    }

    //提交提现请求
    private void submitWithdraw() {
        //提交申请
        ServiceFactory.create(ApiService.class)
                .sendRequest(true, this, "/order/cashWithdrawal",
                        withdrawParam, new ErrorCallback<Object>() {
                            @Override
                            public void onError(int errorCode, String errorDesc) {
                                // Codes 13 to 15 keep the user on this page for the password
                                // dialog. Any other error, like a transport failure, toasts and
                                // opens the result screen as failed.
                                if (errorCode == 13 || errorCode == 14 || errorCode == 15) {
                                    showPayError(errorCode, errorDesc);
                                } else {
                                    showToast(errorDesc);
                                    goToResult(false);
                                }
                            }

                            @Override
                            public void onFailure(String what, Exception e) {
                                showToast(what);
                                goToResult(false);
                            }

                            @Override
                            public void onSuccess(Object data) {
                                goToResult(true);
                            }
                        }, new TypeToken<BaseResult>() {
                        }.getType());
    }

    //取密码
    private void askPassword(String totalAmount) {
        // The parameter shadows the field of the same name; it is passed through formatBalance
        // only for the prompt's display text.
        PasswordInputHelper passwordInputHelper = new PasswordInputHelper(this,
                "输入支付密码",
                getResources().getString(R.string.wallet_name) + "提现",
                "￥" + DisplayUtils.formatBalance(totalAmount));
        passwordInputHelper.setPasswordListener(new PasswordInputHelper.PasswordInputCallback() {
            @Override
            public void onPasswordInput(String password) {
                // The password goes into the shared withdrawParam before submitWithdraw sends it,
                // then the control is dismissed.
                withdrawParam.setPassword(password);
                submitWithdraw();
                passwordDialog.dismiss();
            }
        });
        passwordDialog = passwordInputHelper.buildPasswordControl();
        passwordDialog.showAt(confirmButton);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == confirmButton.getId()) {
            checkWithdrawable();
        }
    }


    @Override
    public int getPresenter() {
        return R.layout.activity_withdraw_deposit;
    }

    /**
     * 跳转结果页面
     *
     * @param isSuccess 是否提现成功
     */
    private void goToResult(boolean isSuccess) {
        // The outcome travels as the "isSuccessWithdrawDeposit" extra. This page then finishes, so
        // going back skips it.
        Intent intent = new Intent(this, ActivityRouter.getInstance()
                .getActivityClass(ActivityType.ACT_WITHDRAW_DEPOSIT_RESULT));
        intent.putExtra("isSuccessWithdrawDeposit", isSuccess);
        startActivity(intent);
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("账户提现");
        //余额文本
        this.balanceText = findViewById(R.id.tv_balance);
        //提现余额文本
        this.withdrawBalanceText = findViewById(R.id.tv_withdraw_balance);
        //到账账户文本
        this.toAccountText = findViewById(R.id.tv_to_account);
        //到账账户布局
        this.toAccountLayout = findViewById(R.id.ll_to_account);
        //确认按钮
        this.confirmButton = findViewById(R.id.btnConfirm);
        //绑定确认事件
        this.confirmButton.setOnClickListener(this);
        //新建提现参数
        withdrawParam = new WithdrawDepositParam();
        bankCardQuery = new QueryBankCardInfoParam();
        //加载intent数据
        loadIntentData();
        //根据银行卡号加载银行名称
        loadBankName();
    }

    /**
     * 展示支付密码错误的对话框
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    private void showPayError(int errorCode, String errorMsg) {
        resultDialog = DialogUtils.createPasswordDialog(this, errorMsg, errorCode == 15,
                new DialogUtils.PasswordDialogListener() {
                    /**
                     * 去重置密码
                     */
                    @Override
                    public void onResetPassword() {
                        startActivitySafely(new Intent(getContext(), ActivityRouter.getInstance()
                                .getActivityClass(ActivityType.ACT_RESET_PAY_PW)));
                        resultDialog.dismiss();
                    }

                    /**
                     * 去重新输入
                     */
                    @Override
                    public void onReenterPassword() {
                        // Re-entry reruns the balance check, which opens a fresh password prompt
                        // for the same amount.
                        checkWithdrawable();
                        resultDialog.dismiss();
                    }
                });
    }
}
