/*
 * First step of bank card binding: the user enters a card number, and queryBankCardInfo looks up
 * the card's bank. On success the bank name, the typed card number and the flags this screen
 * received are sent on to RealNameAndBindCardActivity, started for a result. The next button
 * starts disabled and is enabled by ViewUtils.watchInput watching the card field. A separate link
 * opens the supported banks screen.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.BindBankCardParam;
import com.obrinor.justgo.lib.entity.result.BankCardInfoResult;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.view.ObrinorClearEditText;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

/**
 * 首次实名认证界面
 */
public class RealNameFirstActivity extends BaseNestedScrollActivity {

    ObrinorClearEditText bankCardInput;
    TextView supportBankView;
    Button nextButton;

    /**
     * 开卡业务标识
     */
    private boolean isOpenCardActivity;

    /**
     * 钱包跳转标识
     */
    private boolean isWalletSkip;

    /**
     * Read from the launching intent and returned by shouldReturnResult; it is not forwarded to
     * the next screen.
     */
    private boolean isNameAndIdSkip;

    /**
     * 校验银行卡
     */
    private void requestBankCardInfo() {
        // The card number is final so the success callback can forward exactly the text that was
        // queried.
        final String bankCardNo = bankCardInput.getText().toString();
        // An empty number shows a toast and sends no request.
        if (TextUtils.isEmpty(bankCardNo)) {
            ToastUtils.showShort("请输入您的银行卡号");
            return;
        }

        BindBankCardParam bindBankCardParam = new BindBankCardParam();
        bindBankCardParam.setBankCardNo(bankCardNo);
        // 请求银行卡校验
        ServiceFactory.create(ApiService.class).queryBankCardInfo(true, RealNameFirstActivity.this,
                bindBankCardParam, new ErrorCallback<BankCardInfoResult>() {
                    @Override
                    public void onSuccess(BankCardInfoResult resultInfo) {
                        // 前往实名并绑卡界面
                        Intent intent = new Intent(RealNameFirstActivity.this,
                                RealNameAndBindCardActivity.class);
                        // 携带银行信息跳转到下一界面
                        intent.putExtra("bankName", resultInfo.getBankName());
                        // The forwarded card number is the typed text, while the bank name comes
                        // from the lookup result.
                        intent.putExtra("bankCardNo", bankCardNo);
                        intent.putExtra("isOpenCardActivity", isOpenCardActivity);
                        intent.putExtra("isWalletSkipFlag", isWalletSkip);
                        // Always true, so the next screen's shouldReturnResult returns true
                        // whatever this screen was given.
                        intent.putExtra("is_NameAndId_skip", true);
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

    private void bindViews() {
        supportBankView = (TextView) findViewById(R.id.tvSupportBank);
        nextButton = (Button) findViewById(R.id.btnNext);
        bankCardInput = (ObrinorClearEditText) findViewById(R.id.etBankCardNo);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestBankCardInfo();
            }
        });
        // Disabled first; re-enabling is left to watchInput, which watches the card field and is
        // given this button and the value 16.
        ViewUtils.disableView(nextButton);
        ViewUtils.watchInput(bankCardInput, nextButton, 16);
    }

    @Override
    protected boolean shouldReturnResult() {
        // False when launched from RealNameActivity, which passes no extras.
        return isNameAndIdSkip;
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_fitst_realname;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views and the next button are wired before the intent check, so the button works even
        // when there is no intent.
        bindViews();
        Intent intent = getIntent();
        // Without an intent the title and the supported banks link are never set up, and all three
        // flags stay false.
        if (intent == null) {
            return;
        }
        isOpenCardActivity = intent.getBooleanExtra("isOpenCardActivity", false);
        isWalletSkip = intent.getBooleanExtra("isWalletSkipFlag", false);
        isNameAndIdSkip = intent.getBooleanExtra("is_NameAndId_skip", false);

        setTitle(getString(R.string.add_bankcard));
        supportBankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened with startActivity rather than startForResult, so nothing comes back from
                // it.
                startActivity(new Intent(RealNameFirstActivity.this, ActivityRouter.getInstance()
                        .getActivityClass(ActivityType.ACT_SUPPORT_BANK)));
            }
        });
    }
}
