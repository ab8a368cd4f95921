/*
 * Takes a six-digit password from a keyboard dialog and uses it either to pay an order or to
 * unbind a bank card. The "flag_input_pay_pwd" extra chooses between them: 0 means pay, 1 means
 * unbind. initData reads the extras and then opens the keyboard. Each digit is appended to the
 * password view, and at six digits the keyboard closes and submitPayment or unbindCard sends the
 * request. A payment success and either unbind outcome show a shared ResultDialog. On a success,
 * dismissing it closes this screen after an unbind, or finishes the pay flow through the
 * TsmPayOrderNavigator config after a payment.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.entity.params.DeleteBankCardParam;
import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.justgo.lib.navigation.routes.TsmPayOrderNavigator;
import com.obrinor.justgo.lib.result.OperationResult;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.BankCardAuthDialogFactory;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.OnKeyboardListener;
import com.obrinor.justgo.lib.widget.ResultDialog;
import com.obrinor.library.password_control.PasswordInputView;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;
import com.obrinor.weconexrequestsdk.callback.DataCallback;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

/**
 * 输入支付密码界面
 *
 */
public class InputPayPwdActivity extends BaseNestedScrollActivity implements View.OnClickListener {

    private BankCardAuthDialogFactory bankPicker;
    private PasswordInputView passwordInput;
    /**
     * 0 means payment, which is also the value when the extra is missing; 1 means unbind. The
     * keyboard listener treats every value other than 1 as payment.
     */
    private int flag;
    private String bankCardId;
    private int bankType;
    private TextView tipText;

    /**
     * Order received from the previous screen on the payment path; submitPayment writes the
     * password into it before sending. It stays null on the unbind path.
     */
    private TsmPayOrderParam payOrder;

    @Override
    protected void initData(Bundle savedInstanceState) {

        passwordInput = (PasswordInputView) findViewById(R.id.pwdInputView);

        tipText = (TextView) findViewById(R.id.tvInputTip);

        // Runs after tipText is looked up, because it sets the tip text.
        getContentLayoutId();
        bankPicker=BankCardAuthDialogFactory.getInstance();

        passwordInput.setOnClickListener(this);

        // Must follow the bankPicker assignment, since the keyboard dialog comes from it.
        initBackButton();
    }


    private void getContentLayoutId() {
        Intent intent = getIntent();
        if (intent != null) {
            flag = intent.getIntExtra("flag_input_pay_pwd", 0);
            // A flag other than 0 or 1 leaves the title, the tip and both payloads unset.
            switch (flag) {
                case 0:
                    setTitle("输入支付密码");
                    // getSerializableExtra returns null when "bank_card_intent_key" is absent.
                    payOrder = (TsmPayOrderParam) intent.getSerializableExtra("bank_card_intent_key");
                    tipText.setText("请输入支付密码完成支付");
                    break;

                case 1://解绑
                    setTitle("解绑银行卡");
                    tipText.setText("请输入支付密码完成解绑");
                    bankCardId = intent.getStringExtra("bank_card_id_flag");
                    // bankType defaults to 0 when the extra is missing.
                    bankType = intent.getIntExtra("bank_type_flag", 0);
                    break;
            }

        }
    }


    private ResultDialog resultDialog;
    private void showResultDialog(OperationResult operationResult, final boolean isDismissActivity) {

        // One dialog is created lazily and reused for every result. Its dismiss listener is set
        // again on each call, so it reads the latest isDismissActivity.
        if (resultDialog == null)
            resultDialog = new ResultDialog(getActivity());
        resultDialog.showAutoDismiss(operationResult);
        resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Failures pass false, so the screen stays open for another try. On success,
                // unbinding closes this screen, while payment calls finishPay on the navigator's
                // config.
                if (isDismissActivity) {
                    if (flag == 1) {
                        finish();//关闭解绑页
                    } else {
                        ModuleRegistry.getInstance().getModule(TsmPayOrderNavigator.class).getConfig().finishPay();
                    }

                }
            }
        });
    }

    private Dialog keyboardDialog;

    private void initBackButton() {
        // The first call gets the dialog from the factory; later calls, such as tapping the
        // password view, show the same dialog again.
        if (keyboardDialog == null)
            keyboardDialog = bankPicker.showPasswordDialog(this, keyboardListener);
        else
            keyboardDialog.show();
    }

    private OnKeyboardListener keyboardListener = new OnKeyboardListener() {
        @Override
        public void onDigitInput(char inputDigit) {
            passwordInput.appendChar(inputDigit);
            int pwdLength = passwordInput.getValueLength();
            // Checks for exactly 6 after each append, so the request fires once, when the sixth
            // digit arrives, with the keyboard dismissed first.
            if (pwdLength == 6) {
                keyboardDialog.dismiss();
                if (flag == 1) {
                    unbindCard(passwordInput.getValueString());
                } else {
                    submitPayment(passwordInput.getValueString());
                }
            }
        }

        @Override
        public void onDelete() {
            passwordInput.deleteChar();
        }
    };

    private void submitPayment(String pwd) {

        // Writes the password into payOrder so the request below carries it.
        applyPassword(pwd);
        ServiceFactory.create(ApiService.class).payTsmOrder(true, this.activity, payOrder, new DataCallback<TsmOrderResult>() {


            // Network failures and server errors only toast. No result dialog appears and the
            // screen stays open.
            @Override
            public void onFailure(String msg, Exception e) {
                showToast("订单支付失败，网络异常");
            }

            @Override
            public void onError(int code, String msg, TsmOrderResult result) {
                showToast("支付失败");
            }

            @Override
            public void onSuccess(TsmOrderResult result) {
                showResultDialog(OperationResult.PAY_SUCCESS, true);
            }
        });

    }

    //解绑银行卡
    private void unbindCard(String pwd) {
        // Card ID and type come from the intent; the type is sent as decimal text, for example 0
        // as "0".
        DeleteBankCardParam param = new DeleteBankCardParam();
        param.setBankCardID(bankCardId);
        param.setBankType(String.valueOf(bankType));
        param.setPassword(pwd);
        ServiceFactory.create(ApiService.class).deleteBankCard(true, this, param, new ErrorCallback<Object>() {
            @Override
            public void onError(int code, String errorMsg) {
                // Both failure kinds show the unbind-failed result and keep the screen open.
                showResultDialog(OperationResult.UNBIND_FAILE, false);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                showResultDialog(OperationResult.UNBIND_FAILE, false);

            }

            @Override
            public void onSuccess(Object ok) {
                showResultDialog(OperationResult.UNBIND_SUCCESS, true);
            }
        });
    }

    /**
     * Changes the intent's order in place and returns that same object.
     */
    public TsmPayOrderParam applyPassword(String pwd) {

        payOrder.setPassword(pwd);

        return payOrder;
    }

    @Override
    protected Class<? extends Module> getPresenterClass() {
        return TsmPayOrderNavigator.class;
    }

    @Override
    public void onClick(View view) {

        // Tapping the password field reopens the keyboard after it has been dismissed.
        if (view == passwordInput) {
            initBackButton();
        }
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_input_pay_pwd;
    }
}
