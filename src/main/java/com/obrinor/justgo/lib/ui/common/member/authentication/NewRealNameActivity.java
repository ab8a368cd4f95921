/*
 * Runs the second bind step that also collects identity data. The intent carries a bank name, a
 * card-type flag and a JSON parameter object; the user then enters a phone number and an ID-card
 * number. initData must run first: it finds the views, decodes the parameter object, hides the
 * validity-date and safe-code rows for type 0, wires hint icons and builds a validator that
 * enables Next only when both fields have text. Next applies format rules to both fields, writes
 * phone, certificate type and ID number into the parameter object, and requests an SMS code. The
 * order id and the same object then go to the phone-verification screen.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.entity.params.PreBindBankCardParam;
import com.obrinor.justgo.lib.entity.result.PreBindBankCardResult;
import com.obrinor.justgo.lib.navigation.routes.BankCardNavigator;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.BankCardAuthDialogFactory;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.utils.form.FormValidator;
import com.obrinor.justgo.lib.utils.form.listener.FormErrorListener;
import com.obrinor.justgo.lib.utils.form.listener.FormListenerAdapter;
import com.obrinor.justgo.lib.utils.validator.IdCardValidator;
import com.obrinor.justgo.lib.utils.validator.NameValidator;
import com.obrinor.justgo.lib.utils.validator.NotEmptyValidator;
import com.obrinor.justgo.lib.view.MySuperEditText;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

public class NewRealNameActivity extends BaseNestedScrollActivity implements OnClickListener {

    private                 TextView                tvTitle;

    private                 TextView                tvBankCardName;

    private                 MySuperEditText         etcValid;
    private                 View                    viewValidLine;
    private                 MySuperEditText         etSafeCode;
    private                 View                    viewSafeCodeLine;
    private                 MySuperEditText         etcIdName;
    private                 LinearLayout            idTypeLayout;
    private                 MySuperEditText         etcIdNumber;
    private                 MySuperEditText         etcPhone;
    private                 CheckBox                agreeCheckBox;
    private                 TextView                tvProtocol;
    private                 Button                  btnNext;

    /**
     * Decoded from the intent JSON in initData, and null if that extra is missing.
     * fillRealNameParams writes into it, and the same instance is sent and then forwarded by
     * requestSmsCode.
     */
    private                 PreBindBankCardParam    bindBankCardParam;

    /**
     * Singleton helper that supplies the hint-dialog listeners for the validity-date and safe-code
     * icons.
     */
    private                 BankCardAuthDialogFactory authHelper;
    private LinearLayout protocolLayout;
    /**
     * Holds the two not-empty rules. onClick reuses its validators for the stricter check run on
     * Next.
     */
    private                 FormValidator.Builder   formValidator;

    /**
     * 请求绑卡的短信验证码
     */
    private void requestSmsCode() {
        // Errors are only toasted and the screen stays open. A later Next press repeats the whole
        // check and sends a new request with the same object.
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
                // The returned order id is what links the verification screen to this pre-bind
                // request.
                String bindOrderId = result.getBindOrderId();
                ModuleRegistry.getInstance().getModule(BankCardNavigator.class)
                        .openValidPhone(getContext(), bindOrderId, bindBankCardParam);
            }
        });
    }

    /**
     * Must run after validation passes and before requestSmsCode. It writes the phone, a fixed
     * certificate-type code and the ID number into the object the request sends.
     */
    private void fillRealNameParams() {
        bindBankCardParam.setMobile(etcPhone.getEditText());
        bindBankCardParam.setCertType("01");
        bindBankCardParam.setCertID(etcIdNumber.getEditText());
    }

   

    @Override
    protected Class<? extends Module> getPresenterClass() {
        return BankCardNavigator.class;
    }

    

    @Override
    public void onClick(View v) {
        // The protocol text is registered with this listener in initData, but its clicks end here
        // with no action.
        if (v == tvProtocol) {
            return;
        }
        // Keeps the not-empty rules from initData and adds format rules for the phone and ID
        // number for this check only. An invalid field's message is toasted, and only onValid
        // fills the parameters and requests the code.
        if (v == btnNext) {
            //去校验实名身份证等信息是否填写
            new FormValidator.Builder().setValidators(formValidator.getValidators())
                    .addRule(etcPhone.getEditTextView(), new NameValidator("请输入正确的手机号"))
                    .addRule(etcIdNumber.getEditTextView(), new IdCardValidator("请输入正确的身份证号"))
                    .setValidateOnCheck(true)
                    .setListener(new FormErrorListener() {
                        @Override
                        public void onInvalidField(TextView field, String message) {
                            showToast(message);
                        }

                        @Override
                        public void onValid() {
                            //都填写完毕后，设置到绑卡的入参模型中
                            fillRealNameParams();
                            //请求短信验证码
                            requestSmsCode();
                        }
                    }).build();
            return;
        }
    }

   

    @Override
    public int getPresenter() {
        return R.layout.activity_real_name_new;
    }

   

    /**
     * A type of 0 hides the validity-date and safe-code fields and their divider lines; any other
     * value shows them. A missing type extra reads as 0, so those rows are hidden.
     */
    private void setValidVisibility(int bankCardType) {
        int visibility = bankCardType == 0 ? View.GONE : View.VISIBLE;
        etcValid.setVisibility(visibility);
        viewValidLine.setVisibility(visibility);
        etSafeCode.setVisibility(visibility);
        viewSafeCodeLine.setVisibility(visibility);
    }


  

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("填写银行卡信息");

        authHelper = BankCardAuthDialogFactory.getInstance();

        btnNext = (Button) findViewById(R.id.btnNext);
        tvProtocol = (TextView) findViewById(R.id.tv_protocol);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
        etcPhone = (MySuperEditText) findViewById(R.id.etcPhone);
        etcIdNumber = (MySuperEditText) findViewById(R.id.etcIdNumber);
        idTypeLayout = (LinearLayout) findViewById(R.id.idType);
        etcIdName = (MySuperEditText) findViewById(R.id.etcIdName);
        etSafeCode = (MySuperEditText) findViewById(R.id.etSafeCode);
        viewSafeCodeLine = findViewById(R.id.viewSafeCodeLineTop);
        etcValid = (MySuperEditText) findViewById(R.id.etcValid);
        viewValidLine = findViewById(R.id.viewValidLineTop);
        tvBankCardName = (TextView) findViewById(R.id.tvBankCardName);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        protocolLayout = (LinearLayout) findViewById(R.id.llProtocol);

        Intent intent = getIntent();
        if (intent != null) {
            // 获取银行名称
            String bankName = intent.getStringExtra("flag_bank_name");
            tvBankCardName.setText(bankName);
            int bankCardType = intent.getIntExtra("flag_bank_card_type", 0);

            // The parameter object is rebuilt from JSON with Gson. If the string is absent,
            // bindBankCardParam is left null.
            String str = intent.getStringExtra("flag_bank_card_param");
            if (str != null) {
                bindBankCardParam = new Gson().fromJson(str, PreBindBankCardParam.class);
            }

            setValidVisibility(bankCardType);
        }

        // The safe-code field accepts at most 4 characters.
        etSafeCode.setEditMaxLength(4);
        etSafeCode.setNumericKeyListener();
        etcIdNumber.setNumericKeyListener();
        etcPhone.setPhoneInput();

        // The right-side icons of the validity-date and safe-code fields open hint dialogs from
        // the helper. They can be reached only when setValidVisibility has shown those fields,
        // which means a card type other than 0.
        etcValid.setRightImageClickListener(authHelper.getValidDateTipListener(this));
        etSafeCode.setRightImageClickListener(authHelper.getCvvTipListener(this));

        tvProtocol.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // Next starts disabled until the validator reports that both required fields have text.
        ViewUtils.setDisabled(btnNext);

        // Each field's hint is its empty-field message, so both fields need a hint in the layout.
        // This builder's listener only toggles Next; the ID and phone format rules are applied in
        // onClick.
        formValidator = new FormValidator.Builder()
                .addRule(etcPhone.getEditTextView(),
                         new NotEmptyValidator(etcPhone.getEditTextView().getHint().toString()))
                .addRule(etcIdNumber.getEditTextView(),
                         new NotEmptyValidator(etcIdNumber.getEditTextView().getHint().toString()))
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
        formValidator.build();
    }

}
