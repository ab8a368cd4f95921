/*
 * Runs the second step of adding a debit card. The intent carries a bank name, a card-type flag
 * and a JSON-encoded PreBindBankCardParam; the screen shows the bank name and hides the
 * validity-date and safe-code rows when the flag is 0. initData must run before any click, because
 * it finds the views, decodes the parameter object and builds the validator that keeps Next
 * disabled while the phone field is empty. Pressing Next checks the phone format, copies it into
 * the parameter object and asks the server for an SMS code. On success, the returned order id and
 * that same object go to the phone-verification screen.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.entity.params.PreBindBankCardParam;
import com.obrinor.justgo.lib.entity.result.PreBindBankCardResult;
import com.obrinor.justgo.lib.navigation.routes.BankCardNavigator;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.utils.form.FormValidator;
import com.obrinor.justgo.lib.utils.form.listener.FormErrorListener;
import com.obrinor.justgo.lib.utils.form.listener.FormListenerAdapter;
import com.obrinor.justgo.lib.utils.validator.NameValidator;
import com.obrinor.justgo.lib.utils.validator.NotEmptyValidator;
import com.obrinor.justgo.lib.view.MySuperEditText;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

public class NewBindBankActivity extends BaseNestedScrollActivity implements OnClickListener {

    private                 TextView                tvTitle;

    private                 TextView                tvBankCardName;

    private                 MySuperEditText         etcValid;
    private                 View                    viewValidLine;
    private                 MySuperEditText         etSafeCode;
    private                 View                    viewSafeCodeLine;
    private                 MySuperEditText         etcPhone;
    private                 CheckBox                agreeCheckBox;
    private                 TextView                tvProtocol;
    private                 Button                  btnNext;

    /**
     * Decoded from the intent in initData, and stays null if that extra is absent. fillBindParams
     * writes into this instance, requestSmsCode sends it, and the success callback forwards the
     * same instance, so the phone number set here reaches the next screen.
     */
    private                 PreBindBankCardParam    bindBankCardParam;
    /**
     * Holds the not-empty rule used while the user types. onClick copies its validators into a
     * fresh builder, so the stricter checks run on Next reuse these rules without replacing this
     * builder's listener.
     */
    private                 FormValidator.Builder   formValidator;

    /**
     * 请求绑卡的短信验证码
     */
    private void requestSmsCode() {
        // Both error paths only show a toast and leave the screen as it is. Pressing Next again
        // sends a new request with the same parameter object.
        ServiceFactory.create(ApiService.class).preBindBankCard(true, this, bindBankCardParam, new ErrorCallback<PreBindBankCardResult>() {
            @Override
            public void onError(int error, String msg) {
                showToast(msg);
            }

            @Override
            public void onFailure(String errorMsg, Exception e) {
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(PreBindBankCardResult result) {
                showToast("短信验证码已发送,请注意查收");
                // The order id from this response and the filled parameter object are both handed
                // to the verification screen, so the user does not re-enter card data there.
                String bindOrderId = result.getBindOrderId();
                ModuleRegistry.getInstance().getModule(BankCardNavigator.class)
                        .openValidPhone(getContext(), bindOrderId, bindBankCardParam);
            }
        });
    }

    /**
     * Must run before requestSmsCode. It copies the typed phone number and a fixed
     * certificate-type code into the object that the request sends.
     */
    private void fillBindParams() {
        bindBankCardParam.setMobile(etcPhone.getEditText());
        bindBankCardParam.setCertType("01");
    }

  

    @Override
    protected Class<? extends Module> getPresenterClass() {
        return BankCardNavigator.class;
    }

   

    @Override
    public void onClick(View v) {
        // Clicks on the validity-date field are ignored. initData makes this field non-editable
        // and still registers it with this listener.
        if (v == etcValid) {
            return;
        }
        // Runs the full check on Next: the not-empty rule from initData plus a format rule on the
        // phone field. An invalid field's message is toasted, and only onValid goes on to fill the
        // parameters and request the code.
        if (v == btnNext) {
            //校验手机号是否填写正确
            new FormValidator.Builder().setValidators(formValidator.getValidators())
                    .addRule(etcPhone.getEditTextView(), new NameValidator("请输入正确的手机号"))
                    .setValidateOnCheck(true)
                    .setListener(new FormErrorListener() {
                        @Override
                        public void onInvalidField(TextView field, String message) {
                            showToast(message);
                        }

                        @Override
                        public void onValid() {
                            //都填写完毕后，设置到绑卡的入参模型中
                            fillBindParams();
                            //请求短信验证码
                            requestSmsCode();
                        }
                    }).build();
        }
    }

  

    @Override
    public int getPresenter() {
        return R.layout.activity_bind_bank_new;
    }

   

    /**
     * A type of 0 hides the validity-date field, the safe-code field and their two divider lines;
     * any other value shows all four. For example, an intent without the type extra reads as 0, so
     * all four views become GONE.
     */
    private void setValidVisibility(int bankCardType) {
        int visibility = bankCardType == 0 ? View.GONE : View.VISIBLE;
        viewValidLine.setVisibility(visibility);
        etcValid.setVisibility(visibility);
        viewSafeCodeLine.setVisibility(visibility);
        etSafeCode.setVisibility(visibility);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("填写银行卡信息");
        btnNext = (Button) findViewById(R.id.btnNext);
        tvProtocol = (TextView) findViewById(R.id.tv_protocol);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
        etcPhone = (MySuperEditText) findViewById(R.id.etcPhone);
        etSafeCode = (MySuperEditText) findViewById(R.id.etSafeCode);
        viewSafeCodeLine = findViewById(R.id.viewSafeCodeLineTop);
        etcValid = (MySuperEditText) findViewById(R.id.etcValid);
        viewValidLine = findViewById(R.id.viewValidLineTop);
        tvBankCardName = (TextView) findViewById(R.id.tvBankCardName);
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        etSafeCode.setNumberInputType();
        etcValid.setEditEnabled(false);

        etcPhone.setPhoneInput();

        Intent intent = getIntent();
        if (intent != null) {
            // 获取银行名称
            String bankName = intent.getStringExtra("flag_bank_name");
            tvBankCardName.setText(bankName);
            // Defaults to 0 when the extra is missing, which is the value that hides the expiry
            // and safe-code inputs.
            int bankCardType = intent.getIntExtra("flag_bank_card_type", 0);

            // The parameter object arrives as a JSON string and is rebuilt with Gson, so this
            // screen works on its own copy of the object the previous screen sent.
            String str = intent.getStringExtra("flag_bank_card_param");
            if (str != null) {
                bindBankCardParam = new Gson().fromJson(str, PreBindBankCardParam.class);
            }

            setValidVisibility(bankCardType);
        }

        btnNext.setOnClickListener(this);
        etcValid.setOnClickListener(this);
        // Next starts disabled. The listener below enables it when every rule's field has text and
        // disables it again when one is emptied.
        ViewUtils.setDisabled(btnNext);
        // The field's hint text is used as the empty-field message, so the phone field needs a
        // hint in the layout for getHint().toString() to succeed. This builder's listener only
        // toggles Next; format checks happen in onClick.
        formValidator = new FormValidator.Builder()
                .addRule(etcPhone.getEditTextView(),
                         new NotEmptyValidator(etcPhone.getEditTextView().getHint().toString()))
                .setAttachOnly(true)
                .setCheckOnChange(true)
                .setListener(new FormListenerAdapter() {
                    @Override
                    public void onEmptyField(TextView field) {
                        // 如果有未填写的项，设置按钮为不可点击
                        ViewUtils.setDisabled(btnNext);
                    }

                    @Override
                    public void onAllFilled() {
                        // 如果全部填写完毕，设置按钮为可点击
                        ViewUtils.setEnabled(btnNext, true);
                    }
                });
        // Built once, before the user types. The builder is kept in a field so onClick can reuse
        // its validators.
        formValidator.build();
    }

}
