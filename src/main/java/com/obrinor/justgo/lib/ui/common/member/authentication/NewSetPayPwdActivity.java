/*
 * Sets a payment password, then optionally continues into the order payment flow. initData binds
 * the views and reads the launching intent. It also attaches a live length check that enables the
 * finish button only when both fields pass. A click on the button re-runs the length checks and
 * adds an equality check between the two fields. When everything passes, requestSetPayPwd sends
 * the password. On success it records the password flag in UserPref and calls navigateNext.
 * skipFlag from the intent decides whether navigateNext opens the password input screen and which
 * presenter module getPresenterClass reports.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.entity.params.ResetPayPwParam;
import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.navigation.routes.TsmPayOrderNavigator;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.utils.form.FormValidator;
import com.obrinor.justgo.lib.utils.form.listener.FormErrorListener;
import com.obrinor.justgo.lib.utils.validator.EqualsValidator;
import com.obrinor.justgo.lib.utils.validator.LengthValidator;
import com.obrinor.justgo.lib.view.ObrinorClearEditText;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

/**
 * 设置支付密码Activity
 */
public class NewSetPayPwdActivity extends BaseNestedScrollActivity
        implements View.OnClickListener {

    private Button finishButton;
    private ObrinorClearEditText confirmPwdInput;
    private View lineView;
    private ObrinorClearEditText payPwdInput;
    private TextView tvTip;

    /**
     * Zero, which is also the default when the extra is missing, means the screen was opened from
     * the bank card order flow and should continue into it after success.
     */
    private int skipFlag;
    /**
     * Only read and used when skipFlag is 0; for other flags it stays null.
     */
    private TsmPayOrderParam bankCardOrderParam;

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            skipFlag = intent.getIntExtra("flag_new_set_pay_pwd_skip_from", 0);
            if (skipFlag == 0) {
                bankCardOrderParam = (TsmPayOrderParam) intent.getSerializableExtra(
                        "bank_card_intent_key");
            }
        }
    }

    /**
     * Sends the confirmation field's text. Validation in onClick has already required it to equal
     * the first field, so the two values match.
     */
    private void requestSetPayPwd() {
        ResetPayPwParam resetPayPwParam = new ResetPayPwParam();
        resetPayPwParam.setPassword(confirmPwdInput.getText().toString());
        ServiceFactory.create(ApiService.class)
                .setPayPwd(true, delegate, resetPayPwParam, new ErrorCallback<Object>() {
                    @Override
                    public void onSuccess(Object resultInfo) {
                        showToast("支付密码设置成功");
                        // The flag is stored before navigating, so later screens see the password
                        // as set even if navigation does nothing.
                        UserPref.getInstance(NewSetPayPwdActivity.this).setHasPayPwd("1");
                        navigateNext();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        showToast(errorMsg);
                    }

                    @Override
                    public void onFailure(String exceptionMsg, Exception e) {
                        showToast(exceptionMsg);
                    }
                });
    }

    private void navigateNext() {
        // For any non-zero skipFlag nothing follows a successful save, and this screen stays open.
        if (skipFlag == 0) {
            ModuleRegistry.getInstance()
                    .getModule(TsmPayOrderNavigator.class)
                    .openInputPayPassword(getContext(), bankCardOrderParam)
                    .getConfig()
                    .start(NewSetPayPwdActivity.this);
        }

    }

    @Override
    protected Class<? extends Module> getPresenterClass() {
        // skipFlag is 0 until readIntent runs in initData, so any call before that also returns
        // TsmPayOrderNavigator.
        return skipFlag == 0 ? TsmPayOrderNavigator.class : super.getPresenterClass();
    }

    @Override
    public void onClick(View v) {
        if (v == finishButton) {
            FormValidator.Builder builder = new FormValidator.Builder();
            // Both field texts are captured at click time. Each field must be 6 characters long
            // and equal to the other's snapshot, and every error the validator reports is shown as
            // a toast.
            builder.addRule(payPwdInput,
                    new LengthValidator(6, "请输入6位数字的支付密码"),
                    new EqualsValidator(confirmPwdInput.getText().toString(),
                            "支付密码与确认支付密码输入不一致，请重新操作"))
                    .addRule(confirmPwdInput,
                            new LengthValidator(6, "请再次确认支付密码"),
                            new EqualsValidator(payPwdInput.getText().toString(),
                                    "支付密码与确认支付密码输入不一致，请重新操作"))
                    .setListener(new FormErrorListener() {
                        @Override
                        public void onInvalidField(TextView view, String error) {
                            NewSetPayPwdActivity.this.showToast(error);
                        }

                        @Override
                        public void onValid() {
                            // Only reached when all four rules pass, so the request never sees
                            // mismatched or short input.
                            requestSetPayPwd();
                        }
                    })
                    .build();
        }
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_setpaypwd_new;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("设置支付密码");
        setToolbarVisible(false);
        finishButton = (Button) findViewById(R.id.btnFinish);
        confirmPwdInput = (ObrinorClearEditText) findViewById(R.id.etPayPwd_2);
        lineView = findViewById(R.id.viewLine);
        payPwdInput = (ObrinorClearEditText) findViewById(R.id.etPayPwd_1);
        tvTip = (TextView) findViewById(R.id.tvTip);

        finishButton.setOnClickListener(this);
        // The button starts disabled; the attach-only validator below is the only thing that
        // enables it again.
        ViewUtils.disableView(finishButton);

        // Runs after the views are bound and before the validator is attached, so skipFlag is set
        // before any user action can trigger navigation.
        readIntent();

        FormValidator.Builder builder = new FormValidator.Builder();
        // This validator checks length only. Its listener just toggles the finish button,
        // disabling it on any invalid field and enabling it when both fields reach 6 characters.
        builder.addRule(payPwdInput, new LengthValidator(6, "请输入6位数字的支付密码"))
                .addRule(confirmPwdInput, new LengthValidator(6, "请再次确认支付密码"))
                .setAttachOnly(true).setValidateOnCheck(true)
                .setListener(new FormErrorListener() {
                    @Override
                    public void onInvalidField(TextView view, String error) {
                        ViewUtils.disableView(finishButton);
                    }

                    @Override
                    public void onValid() {
                        ViewUtils.setViewEnabled(finishButton, true);
                    }
                })
                .build();
    }
}
