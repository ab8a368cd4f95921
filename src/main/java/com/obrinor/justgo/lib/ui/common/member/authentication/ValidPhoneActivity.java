/*
 * Verifies the user's phone with an SMS code before binding or activating a bank card. The mode
 * comes from the intent's valid_phone_activity_type and defaults to 1. In mode 1 the bind order id
 * and pre-bind parameters arrive with the intent and the countdown starts at once. In mode 0 an
 * activation pre-request for a payment id is sent immediately, and its success supplies the order
 * id. submitBindCard adds the typed code to bindCardParam and sends it; success sets the auth
 * flag, shows a result dialog, and dismissing it opens the set-pay-password screen with the same
 * mode.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.entity.params.BankCardActivatePreParam;
import com.obrinor.justgo.lib.entity.params.NewBindBankCardParam;
import com.obrinor.justgo.lib.entity.params.PreBindBankCardParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.PreBindBankCardResult;
import com.obrinor.justgo.lib.navigation.routes.BankCardNavigator;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.result.OperationResult;
import com.obrinor.justgo.lib.ui.common.member.account.login.SimpleTextWatcher;
import com.obrinor.justgo.lib.utils.DateUtils;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.utils.form.FormValidator;
import com.obrinor.justgo.lib.utils.form.listener.FormErrorListener;
import com.obrinor.justgo.lib.utils.validator.NotEmptyValidator;
import com.obrinor.justgo.lib.view.ObrinorClearEditText;
import com.obrinor.justgo.lib.widget.GetMessageButton;
import com.obrinor.justgo.lib.widget.ResultDialog;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

public class ValidPhoneActivity extends BaseNestedScrollActivity implements View.OnClickListener {
    private Button nextButton;
    private GetMessageButton getCodeButton;
    private TextView bindTipText;
    private ObrinorClearEditText codeEditText;
    /**
     * 1 selects the pre-bind flow and 0 the activation flow; the value also decides the success
     * dialog and is passed on to the password screen.
     */
    private int activityType;
    /**
     * Filled in stages: the order id from the intent or from a code request, then the check code
     * just before submission.
     */
    private NewBindBankCardParam bindCardParam;
    private PreBindBankCardParam preBindParam;
    private BankCardActivatePreParam activatePreParam;

    /**
     * Enables the next button once the code field holds exactly 6 characters, e.g. right after the
     * sixth digit is typed.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (codeEditText.getText().length() == 6) {
                ViewUtils.setButtonEnabled(nextButton, true);
            }
        }
    };

    @Override
    protected Class<? extends Module> getPresenterClass() {
        return BankCardNavigator.class;
    }

    /**
     * The code button asks for a new SMS code through the request matching the mode. The next
     * button builds a FormValidator with a not-empty rule on the code field; its listener toasts
     * the rule's message for an invalid field, or calls submitBindCard when the form is valid.
     */
    @Override
    public void onClick(View v) {
        if (v == getCodeButton) {
            if (activityType == 1) {
                requestPreBind();
            } else {
                requestActivate();
            }
        } else if (v == nextButton) {
            new FormValidator.Builder()
                    .addRule(codeEditText, new NotEmptyValidator("请输入短信验证码"))
                    .setListener(new FormErrorListener() {
                        @Override
                        public void onInvalidField(TextView field, String msg) {
                            showToast(msg);
                        }

                        @Override
                        public void onValid() {
                            submitBindCard();
                        }
                    }).build();
        }
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_valid_phone;
    }

    /**
     * In mode 1 the countdown is started here without any request and the order id is read from
     * the intent. The pre-bind parameters are parsed from JSON only when that extra is present;
     * otherwise preBindParam stays null.
     */
    private void parseIntent(Intent intent) {
        activityType = intent.getIntExtra("valid_phone_activity_type", 1);
        bindCardParam = new NewBindBankCardParam();
        if (activityType == 1) {
            getCodeButton.startCountdown();
            String paramJson = intent.getStringExtra("flag_bank_card_param");
            String bindCardOrderId = intent.getStringExtra("flag_bank_order_id");
            bindCardParam.setBindOrderId(bindCardOrderId);
            if (paramJson != null) {
                preBindParam = new Gson().fromJson(paramJson, PreBindBankCardParam.class);
                showSmsTip(preBindParam.getMobile());
            }
        } else if (activityType == 0) {
            // Mode 0 sends the activation pre-request right away and shows the mobile extra in the
            // tip text.
            String paymentId = intent.getStringExtra("flag_payment_id");
            String phoneNumber = intent.getStringExtra("mobile");
            showSmsTip(phoneNumber);
            activatePreParam = new BankCardActivatePreParam();
            activatePreParam.setPaymentId(paymentId);
            requestActivate();
        }
    }

    /**
     * Uses the generic request call with an explicit TypeToken, so the response is parsed as
     * BaseResult<PreBindBankCardResult>. On success the countdown starts and the returned bind
     * order id replaces the stored one.
     */
    private void requestActivate() {
        ServiceFactory.create(ApiService.class).request(true, this, "/bank/bankCardActivatePre", activatePreParam, new ErrorCallback<PreBindBankCardResult>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                showToast(errorMessage);
            }

            @Override
            public void onFailure(String exceptionMessage, Exception e) {
                showToast(exceptionMessage);
            }

            @Override
            public void onSuccess(PreBindBankCardResult result) {
                getCodeButton.startCountdown();
                bindCardParam.setBindOrderId(result.getBindOrderId());
            }
        }, new TypeToken<BaseResult<PreBindBankCardResult>>() {
        }.getType());
    }

    /**
     * Same success handling as requestActivate but through the pre-bind call with preBindParam; a
     * fresh order id overwrites the one taken from the intent.
     */
    private void requestPreBind() {
        ServiceFactory.create(ApiService.class).preBindBankCard(true, this, preBindParam, new ErrorCallback<PreBindBankCardResult>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                showToast(errorMessage);
            }

            @Override
            public void onFailure(String exceptionMessage, Exception e) {
                showToast(exceptionMessage);
            }

            @Override
            public void onSuccess(PreBindBankCardResult result) {
                getCodeButton.startCountdown();
                bindCardParam.setBindOrderId(result.getBindOrderId());
            }
        });
    }

    /**
     * The check code is set last, and the order id sent is whichever parseIntent or the latest
     * successful code request stored.
     */
    private void submitBindCard() {
        bindCardParam.setCheckCode(codeEditText.getText().toString());
        ServiceFactory.create(ApiService.class).bindBankCard(true, this, bindCardParam, new ErrorCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                showToast(errorMessage);
            }

            @Override
            public void onFailure(String exceptionMessage, Exception e) {
                showToast(exceptionMessage);
            }

            @Override
            public void onSuccess(Object result) {
                // The auth flag is saved as "1" before the dialog appears, so it is set even if
                // the later password screen is never completed.
                UserPref.getInstance(getContext()).setIsAuthFlag("1");
                showBindSuccess();
            }
        });
    }

    /**
     * Shows ADD_SUCCESS for mode 1 and SIGN_SUCCESS for mode 0. The dismiss listener attached
     * afterwards is what moves the user on to setting a payment password.
     */
    private void showBindSuccess() {
        ResultDialog dialog = new ResultDialog(this);
        if (activityType == 1) {
            dialog.showAutoDismiss(OperationResult.ADD_SUCCESS);
        } else if (activityType == 0) {
            dialog.showAutoDismiss(OperationResult.SIGN_SUCCESS);
        }

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ModuleRegistry.getInstance().getModule(BankCardNavigator.class)
                        .openSetPayPassword(getContext(), activityType);
            }
        });
    }

    /**
     * Masks the number only when it has no '*' yet, so a value that is already masked is shown
     * unchanged. A null phone takes the else branch and the concatenated tip then reads "null".
     */
    private void showSmsTip(String phone) {
        String phoneString = "";
        if (phone != null && !phone.contains("*")) {
            phoneString = DateUtils.maskPhone(phone);
        } else {
            phoneString = phone;
        }

        bindTipText.setText("绑定银行卡需要短信验证码,请输入" + phoneString + "收到的验证码");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("验证手机号");

        nextButton = (Button) findViewById(R.id.btnNext);
        getCodeButton = (GetMessageButton) findViewById(R.id.getCode);
        codeEditText = (ObrinorClearEditText) findViewById(R.id.et_code);
        bindTipText = (TextView) findViewById(R.id.tvBindBankTip);

        ViewUtils.disableButton(nextButton);
        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        codeEditText.addTextChangedListener(textWatcher);

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        parseIntent(intent);
    }

}
