/*
 * Second step of bank card binding. It receives the bank name and card number from the card lookup
 * screen and collects the holder's details. It then requests an HTML bind form from the server.
 * Users who are not yet verified must also enter an ID number and a name; verified users only give
 * the reserved phone. On success it hands the HTML, the bind order id and the pass-through flags
 * to the bank card webview screen.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.BindBankCardParam;
import com.obrinor.justgo.lib.entity.result.HtmlResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.view.MySuperEditText;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

/**
 * 实名认证银行卡绑定界面
 */
public class RealNameAndBindCardActivity extends BaseNestedScrollActivity {

    public static final int REQUEST_CODE2 = 1;
    TextView bankNameView;
    public TextView titleView;
    public MySuperEditText idNumberInput;
    public View lineView;
    public MySuperEditText nameInput;
    public MySuperEditText phoneInput;
    public Button finishButton;

    /**
     * Copied from the intent and forwarded unchanged to the webview screen.
     */
    private boolean isOpenCardActivity;
    /**
     * 银行名称
     */
    private String bankName = null;
    /**
     * 银行卡号
     */
    private String bankCardNo = null;
    /**
     * 钱包跳转标识
     */
    private boolean isWalletSkip;
    public String cardNumber;
    /**
     * Controls shouldReturnResult. RealNameFirstActivity always sends true, so it is true whenever
     * this screen is reached from there.
     */
    private boolean isNameAndIdSkip;

    /**
     * 请求绑定银行卡
     */
    private void submitBindRequest() {
        // The card number comes from the intent, not from any field on this screen.
        BindBankCardParam bindCardParam = new BindBankCardParam();
        bindCardParam.setBankCard(bankCardNo);
        String phone = phoneInput.getEditText();
        // 未实名用户需填写身份证号和姓名
        if (!UserPref.getInstance(this).isAuth()) {
            String idNumber = idNumberInput.getEditText();
            if (TextUtils.isEmpty(idNumber)) {
                ToastUtils.showShort("请输入持卡人身份证号");
                return;
            }
            // An ID is accepted if it matches either the 18-digit or the 15-digit ID card pattern.
            if (!RegexUtils.isIDCard18(idNumber) && !RegexUtils.isIDCard15(idNumber)) {
                ToastUtils.showShort("请输入正确的身份证号");
                return;
            }
            bindCardParam.setCertificateNO(idNumber);
            String name = nameInput.getEditText();
            if (StringUtils.isEmpty((CharSequence) name)) {
                ToastUtils.showShort("请输入持卡人姓名");
                return;
            }
            bindCardParam.setName(name);
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入银行预留手机号");
                return;
            }
            if (!RegexUtils.isMobileExact(phone)) {
                ToastUtils.showShort("请输入正确手机号");
                return;
            }
            bindCardParam.setMobile(phone);
        } else {
            // Verified users only supply the phone, so the parameter carries card number and
            // mobile but no name or ID number.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入银行预留手机号");
                return;
            }
            if (!RegexUtils.isMobileExact(phone)) {
                ToastUtils.showShort("请输入正确手机号");
                return;
            }
            bindCardParam.setMobile(phone);
        }

        // 请求绑卡，返回form表单以及orderId
        ServiceFactory.create(ApiService.class).getBindBankCardHtml(true, RealNameAndBindCardActivity.this,
                bindCardParam, new ErrorCallback<HtmlResult>() {
                    @Override
                    public void onSuccess(HtmlResult resultInfo) {
                        // finishWithResult is called first. The webview screen is then started
                        // from this activity with the server's HTML and bind order id.
                        finishWithResult();
                        Intent intent = new Intent(RealNameAndBindCardActivity.this,
                                ActivityRouter.getInstance().getActivityClass(ActivityType
                                        .ACT_BANK_CARD_WEBVIEW));
                        intent.putExtra("html", resultInfo.getHtml());
                        // 传递绑卡订单号
                        intent.putExtra("bindOrderId", resultInfo.getBindOrderId());
                        // The mobile extra is the account's stored mobile, not the reserved phone
                        // typed into the form.
                        intent.putExtra("mobile", UserPref.getInstance(getContext())
                                .getMobile());
                        // For verified users this is the formatted name that initBackButton put in
                        // the field, not the raw stored name.
                        intent.putExtra("realname", nameInput.getEditText());
                        intent.putExtra("isOpenCardActivity", isOpenCardActivity);
                        intent.putExtra("isWalletSkipFlag", isWalletSkip);
                        startForResult(intent);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }

                    @Override
                    public void onFailure(String exceptionMsg, Exception e) {
                        ToastUtils.showShort(exceptionMsg);
                    }
                });
    }

    /**
     * Despite its name, this configures the form for the current user and wires the finish button.
     * If there is no intent it returns before the listener is set, and the button then does
     * nothing.
     */
    private void initBackButton() {
        if (getIntent() == null) {
            return;
        }
        // Restricts the phone field to digits and at most 11 characters.
        phoneInput.setNumberInputType();
        phoneInput.setEditMaxLength(11);
        setTitle(getString(R.string.add_bankcard));
        // Unverified users see the ID field and its divider, and may edit the name.
        if (!UserPref.getInstance(this).isAuth()) {
            lineView.setVisibility(View.VISIBLE);
            idNumberInput.setVisibility(View.VISIBLE);
            idNumberInput.setNumericKeyListener();
            nameInput.setEditEnabled(true);
        } else {
            lineView.setVisibility(View.GONE);
            idNumberInput.setVisibility(View.GONE);
            // If the stored real name is empty, the name field keeps its layout default and stays
            // editable.
            if (!TextUtils.isEmpty(UserPref.getInstance(this).getRealName())) {
                nameInput.setEditText(DisplayUtils
                        .formatName(UserPref.getInstance(this).getRealName()));
                nameInput.setHintTextColor(R.color.color_B2);
                nameInput.setEditEnabled(false);
            }
        }
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitBindRequest();
            }
        });
    }

    @Override
    protected boolean shouldReturnResult() {
        // Returns the is_NameAndId_skip extra, which is false when it is missing.
        return isNameAndIdSkip;
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_realname_and_bindcard;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        titleView = (TextView) findViewById(R.id.tvTitle);
        idNumberInput = (MySuperEditText) findViewById(R.id.etcIdNumber);
        lineView = findViewById(R.id.viewLine);
        nameInput = (MySuperEditText) findViewById(R.id.etcIdName);
        phoneInput = (MySuperEditText) findViewById(R.id.etcPhone);
        finishButton = (Button) findViewById(R.id.btnFinish);
        bankNameView = (TextView) findViewById(R.id.tvBankCardName);

        // Missing extras leave the booleans false and the bank name and card number null.
        Intent intent = getIntent();
        if (intent != null) {
            isOpenCardActivity = intent.getBooleanExtra("isOpenCardActivity", false);
            bankName = intent.getStringExtra("bankName");
            bankCardNo = intent.getStringExtra("bankCardNo");
            isWalletSkip = intent.getBooleanExtra("isWalletSkipFlag", false);
            isNameAndIdSkip = intent.getBooleanExtra("is_NameAndId_skip", false);
        }
        // A null bank name gives an empty label. initBackButton must follow the lookups above
        // because it uses the bound views.
        bankNameView.setText(bankName);
        initBackButton();
    }

}
