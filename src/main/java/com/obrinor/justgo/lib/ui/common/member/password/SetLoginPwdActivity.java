/*
 * Asks the user to set a login password, or to skip it with a "no setting" option that stops the
 * prompt for the mobile number passed in the intent. The Back key is swallowed, so the screen
 * closes only through a successful submit or that option. The text watcher keeps password current,
 * the OK click checks it, and a successful request records locally that a login password now
 * exists.
 */
package com.obrinor.justgo.lib.ui.common.member.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.entity.params.SetLoginPwdParam;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.view.ObrinorClearEditText;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

/**
 * 登录密码设置
 *
 */
public class SetLoginPwdActivity extends BaseNestedScrollActivity implements View.OnClickListener {

    private TextView tipView;

    private TextView noSettingView;

    /**
     * Mirrors the password field; the watcher updates it on every edit.
     */
    private String password;

    private ObrinorClearEditText pwdEdit;

    /**
     * Comes from the "mobile" intent extra and stays null if that extra is absent; it is only used
     * as the key for the skip preference.
     */
    private String mobile;

    private Button okButton;

    private void submitLoginPwd() {
        SetLoginPwdParam param = new SetLoginPwdParam();
        // The request carries only the new password and no mobile or other identity.
        param.setLoginPwd(password);
        ServiceFactory.create(ApiService.class).setLoginPwd(true,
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
                    public void onSuccess(Object o) {
                        showToast("登录密码设置成功");
                        // 将登录密码状态存至本地
                        UserPref.getInstance(SetLoginPwdActivity.this).setHasLoginPwd("1");

                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The click is routed by comparing view IDs, because this one listener is set on both the
        // skip text and the OK button.
        if (v.getId() == noSettingView.getId()) {
            // Stores false for this mobile so the prompt to set a login password is turned off for
            // it, then closes without sending any request.
            UserPref.getInstance(this).setTipSetLoginPwd(mobile, false);
            finish();
        } else if (okButton.getId() == v.getId()) {
            if (TextUtils.isEmpty(password)) {
                showToast("请输入您要设置的登录密码");
                return;
            }

            // The format check is left to DisplayUtils.isValidLoginPwd; the message asks for 6 to
            // 20 characters mixing digits and letters.
            if (!DisplayUtils.isValidLoginPwd(password)) {
                showToast("请输入6-20位数字和字母组合密码");
                return;
            }

            submitLoginPwd();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back before the superclass sees it, so the activity cannot be
        // left with the Back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_set_loginpwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("设置登录密码");
        setToolbarVisible(false);

        if (getIntent() != null) {
            mobile = getIntent().getStringExtra("mobile");
        }

        noSettingView = findViewById(R.id.tvNoSetting);
        okButton = findViewById(R.id.btnOk);
        pwdEdit = findViewById(R.id.etPwd);
        tipView = findViewById(R.id.tvTip);

        okButton.setOnClickListener(this);
        noSettingView.setOnClickListener(this);

        // The button starts disabled; the watcher below only ever enables it, and the click
        // handler checks again for emptiness and format.
        ViewUtils.disableButton(okButton);

        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                password = s.toString();

                // Enabling happens on the first non-empty text; clearing the field later leaves
                // the button enabled.
                if (!TextUtils.isEmpty(password)) {
                    ViewUtils.setButtonEnabled(okButton, true);
                }
            }
        });
    }

}
