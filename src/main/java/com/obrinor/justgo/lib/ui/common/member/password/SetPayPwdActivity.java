/*
 * Handles the second step for pay passwords in two modes chosen by the "type" extra: "set" creates
 * a first pay password, and "reset" finishes the reset begun in ResetPayPwdActivity. In reset mode
 * the ResetPayPwParam from the intent, which already holds the mobile and check-code ID, gets the
 * new password and goes to resetPayPwd. In set mode a new param holding only the password goes to
 * setPayPwd, and on success the local hasPayPwd flag is set. Two text watchers keep both password
 * strings and the submit button's state current, validateInput checks them again on click, and the
 * skip text simply closes the screen.
 */
package com.obrinor.justgo.lib.ui.common.member.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.entity.params.ResetPayPwParam;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.view.ObrinorClearEditText;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

/**
 * 支付密码设置
 *
 */
public class SetPayPwdActivity extends BaseNestedScrollActivity {

    /**
     * 输入的密码
     */
    private String password;

    /**
     * 确认密码
     */
    private String confirmPassword;

    /**
     * Both fields must be assigned before bindListeners runs, because each watcher reads the other
     * field's text.
     */
    private EditText pwdEdit;

    private EditText confirmEdit;

    private Button submitButton;

    /**
     * 是否从开卡页面进入
     */
    private boolean isOpenCard;

    /**
     * 操作类型：set 设置；reset 重置
     */
    private String type;

    /**
     * 重置密码需要参数
     */
    private ResetPayPwParam resetParam;

    /**
     * 确定按钮：
     * 设置时显示“设置好了”；
     * 重置时显示“保存新密码”
     */
    private Button okButton;

    /**
     * Shown only in set mode when not coming from card opening; tapping it closes the screen with
     * no request.
     */
    private TextView skipView;

    /**
     * 验证用户输入的合法性
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(password)) {
            showToast("请输入支付密码");
            return false;
        }

        // For example, "12345" fails here at length 5 even though it is not empty.
        if (password.length() < 6) {
            showToast("请正确输入6位支付密码");
            return false;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            showToast("请再次确认支付密码");
            return false;
        }

        // For example, "123456" and "123465" pass every check above but fail here.
        if (!password.equals(confirmPassword)) {
            showToast("支付密码与确认支付密码输入不一致，请重新操作");
            return false;
        }

        return true;
    }

    /**
     * 重置支付密码
     */
    private void resetPayPwd() {
        // The password is added to the object received from the first step, so its mobile and
        // check-code ID are sent with it.
        resetParam.setPassword(password);
        ServiceFactory.create(ApiService.class).resetPayPwd(true,
                delegate,
                resetParam,
                new ErrorCallback<Object>() {
                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        showToast(errorInfo);
                    }

                    @Override
                    public void onFailure(String title, Exception e) {
                        showToast(title);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        showToast("支付密码重置成功");

                        finish();
                    }
                });
    }

    /**
     * 绑定相应的输入框监听
     */
    private void bindListeners() {
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Concatenating with an empty string turns the Editable into its current text.
                password = s + "";

                // The button is enabled only when both fields hold at least 6 characters; with 6
                // here and 5 in the confirm field it stays disabled.
                if (TextUtils.isEmpty(s.toString()) ||
                        TextUtils.isEmpty(confirmEdit.getText().toString()) ||
                        s.length() < 6 || confirmEdit.getText().length() < 6) {
                    ViewUtils.disableButton(submitButton);
                } else {
                    ViewUtils.setButtonEnabled(submitButton, true);
                }
            }
        });

        confirmEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmPassword = s + "";

                // This mirrors the check in the first watcher, so an edit in either field
                // re-evaluates the button from both fields' current text.
                if (TextUtils.isEmpty(s.toString()) ||
                        TextUtils.isEmpty(pwdEdit.getText().toString()) ||
                        s.length() < 6 || pwdEdit.getText().length() < 6) {
                    ViewUtils.disableButton(submitButton);
                } else {
                    ViewUtils.setButtonEnabled(submitButton, true);
                }
            }
        });

        // The submit action is fixed once here from type, so the mode cannot change while the
        // screen is open.
        if ("set".equals(type)) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 设置
                    if (validateInput()) {
                        setPayPwd();
                    }
                }
            });
        } else if ("reset".equals(type)) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 重置
                    if (validateInput()) {
                        resetPayPwd();
                    }
                }
            });
        }

        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置支付密码：
     */
    private void setPayPwd() {
        // A new object is built here and resetParam is not used, so set mode sends only the
        // password.
        ResetPayPwParam param = new ResetPayPwParam();
        param.setPassword(password);
        ServiceFactory.create(ApiService.class).setPayPwd(true,
                delegate,
                param,
                new ErrorCallback<Object>() {
                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        showToast(errorInfo);
                    }

                    @Override
                    public void onFailure(String title, Exception e) {
                        showToast(title);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        showToast("支付密码设置成功");
                        // Storing "1" records locally that a pay password now exists.
                        UserPref.getInstance(SetPayPwdActivity.this)
                                .setHasPayPwd("1");

                        finish();
                    }
                });
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_reset_pay_pwd_two;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setBackgroundRes(R.color.color_C6);
        okButton = findViewById(R.id.btnOk);
        skipView = findViewById(R.id.skip);

        // This assumes an intent is present; unlike SetLoginPwdActivity, there is no null check
        // here.
        type = getIntent().getStringExtra("type");
        isOpenCard = getIntent().getBooleanExtra("isOpenCardActivity", false);

        if ("set".equals(type)) {
            setTitle("设置支付密码");

            okButton.setText("设置好了");

            if (isOpenCard) {
                skipView.setVisibility(View.GONE);
            } else {
                skipView.setVisibility(View.VISIBLE);
            }
        } else if ("reset".equals(type)) {
            // The cast depends on ResetPayPwdActivity putting a ResetPayPwParam under "param".
            resetParam = (ResetPayPwParam) getIntent().getSerializableExtra("param");

            setTitle("重置支付密码");

            okButton.setText("保存新密码");
        }

        pwdEdit = findViewById(R.id.et_psw);
        confirmEdit = findViewById(R.id.et_psw_again);
        submitButton = findViewById(R.id.btnOk);
        // The button starts disabled until both watchers see two entries of at least 6 characters.
        ViewUtils.disableButton(submitButton);

        ViewUtils.bindInputs(pwdEdit, confirmEdit, submitButton);

        // This must come last, since it dereferences the fields found above and reads type to
        // choose the submit action.
        bindListeners();
    }

}
