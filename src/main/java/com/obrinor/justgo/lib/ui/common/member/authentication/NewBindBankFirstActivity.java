/*
 * Runs the first step of adding a bank card. The user types a card number, the server reports what
 * kind of card it is, and only a debit card moves on to the bind screen. Both the title back
 * button and the hardware back key open a leave-confirmation dialog. initData shows the cardholder
 * name from stored user preferences and builds a validator that keeps Next disabled while the
 * number field is empty. Next re-checks the field and calls queryBankCardInfo; for a debit card,
 * the success callback stores the space-free number in bankCardParam and opens the bind screen
 * with it.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.BindBankCardParam;
import com.obrinor.justgo.lib.entity.params.PreBindBankCardParam;
import com.obrinor.justgo.lib.entity.result.BankCardInfoResult;
import com.obrinor.justgo.lib.navigation.routes.BankCardNavigator;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.member.authentication.bankcard.BankCardAuthDialogFactory;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.InputFormatter;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.utils.form.FormValidator;
import com.obrinor.justgo.lib.utils.form.listener.FormErrorListener;
import com.obrinor.justgo.lib.utils.form.listener.FormListenerAdapter;
import com.obrinor.justgo.lib.utils.validator.NotEmptyValidator;
import com.obrinor.justgo.lib.view.MySuperEditText;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

public class NewBindBankFirstActivity extends BaseNestedScrollActivity implements OnClickListener {

    private                 TextView                tvTitle;

    private                 TextView                tvSupportBank;
    private                 TextView                tvBankCardName;
    /**
     * Written by the query callback: 0 when a debit card is passed on, 1 when the card type is
     * refused. It starts at 0.
     */
    private                 int                     bankCardType         = 0;
    /**
     * One instance for the whole activity. The cardholder name is set in initData, and each
     * successful debit query overwrites the card number before the object is handed on.
     */
    private                 PreBindBankCardParam    bankCardParam        = new PreBindBankCardParam();
    private                 Button                  btnNext;
    private                 MySuperEditText         etBankNumber;

    /**
     * Singleton helper that supplies the click listener for the hint icon next to the cardholder
     * name.
     */
    private                 BankCardAuthDialogFactory authHelper;

    private                 CommonDialog            exitDialog;
    private                 ImageView               ivBankCardName;

    private                 FormValidator.Builder   formValidator;

    /**
     * 当用户在未填写界面退出
     */
    private void showExitDialog() {
        // A new dialog is built on every call and stored in exitDialog. The button listeners read
        // that field, so they always dismiss the dialog currently shown.
        exitDialog = CommonDialog.create(this)
                .withTitleVisible(false)
                .withMessage("是否确定放弃绑定银行卡？")
                .withCancel(true, "取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                    }
                })
                .withConfirm(true, "确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm finishes the activity and then dismisses the dialog. Cancel only
                        // dismisses it, leaving the screen and the typed number unchanged.
                        finish();
                        exitDialog.dismiss();
                    }
                });
        exitDialog.show();
    }

    /**
     * 获取银行卡信息
     */
    private void queryBankCardInfo() {
        // 绑卡前查询银行卡信息
        BindBankCardParam param = new BindBankCardParam();
        // The number is sent without spaces, and it is the same string later stored as the card
        // code.
        param.setBankCardNo(getBankCardNumber());
        ServiceFactory.create(ApiService.class).queryBankCardInfo(true, this, param, new ErrorCallback<BankCardInfoResult>() {
            @Override
            public void onError(int error, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFailure(String errorMsg, Exception e) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onSuccess(BankCardInfoResult bankCardInfo) {
                String bankCardKind = bankCardInfo.getCardType();
                int cardKind = -1;
                // Maps the server's card-type string to a local code: "2" becomes 0, "1" becomes
                // 1, "3" becomes 2 and "4" becomes 3. Any other string leaves the code at -1.
                switch (bankCardKind) {
                    case "1":
                        cardKind = 1;
                        break;
                    case "2":
                        cardKind = 0;
                        break;
                    case "3":
                        cardKind = 2;
                        break;
                    case "4":
                        cardKind = 3;
                        break;
                    default:
                        break;
                }
                // Only local code 0 continues. Codes 1 to 3 set bankCardType to 1 and show a toast
                // that credit cards are not yet supported. Code -1 does nothing, so an
                // unrecognised type leaves the user on this screen with no message. Example:
                // server type "2" maps to 0, which stores the number and opens the bind screen
                // with type 0, the bank name and bankCardParam.
                switch (cardKind) {
                    case 0:
                        bankCardType = 0;
                        bankCardParam.setBankCardCode(getBankCardNumber());
                        ModuleRegistry.getInstance().getModule(BankCardNavigator.class)
                                .openBindBankCard(getContext(), bankCardType, bankCardInfo.getBankName(), bankCardParam);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        bankCardType = 1;
                        showToast("暂不支持添加信用卡");
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * Reads the field text and removes every space. For example, "6222 0212 3456" becomes
     * "622202123456". Both the query and the stored card code use this, so the two always match.
     */
    private String getBankCardNumber() {
        return etBankNumber.getEditText()
                .replace(" ", "");
    }

    

    @Override
    protected Class<? extends Module> getPresenterClass() {
        return BankCardNavigator.class;
    }

   

    @Override
    public void onClick(View v) {
        // Dispatches on view ids, so only the support-bank link and Next, the two views given this
        // listener in initData, trigger anything here.
        int id = v.getId();
        if (id == R.id.tvSupportBank) {// 跳转到支持银行卡界面
            startActivity(new Intent(NewBindBankFirstActivity.this,
                                     ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_SUPPORT_BANK)));
        } else if (id == R.id.btnNext) {// 下一步
            // Rebuilds a validator from the stored rules with validate-on-check set. An invalid
            // field's message is toasted, and only a valid form starts the network query.
            new FormValidator.Builder().setValidators(formValidator.getValidators())
                    .setValidateOnCheck(true)
                    .setListener(new FormErrorListener() {
                        @Override
                        public void onInvalidField(TextView field, String message) {
                            showToast(message);
                        }

                        @Override
                        public void onValid() {
                            //去调用查询银行卡的网络请求
                            queryBankCardInfo();
                        }
                    }).build();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the confirmation dialog and consumes the event; other keys are
        // passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_bind_bank_first_new;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //标题栏显示
        setTitle("添加银行卡");
        // The title bar back button goes through the same confirmation dialog as the hardware back
        // key handled in onKeyDown.
        setBackButtonListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        authHelper = BankCardAuthDialogFactory.getInstance();

        tvSupportBank = (TextView) findViewById(R.id.tvSupportBank);
        btnNext = (Button) findViewById(R.id.btnNext);
        etBankNumber = (MySuperEditText) findViewById(R.id.etBankNumber);
        tvBankCardName = (TextView) findViewById(R.id.tvBankCardName);
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        ivBankCardName = (ImageView) findViewById(R.id.ivBankCardName);
        etBankNumber.setNumberInputType();

        ivBankCardName.setOnClickListener(authHelper.getBankBindTipListener(this));

        tvSupportBank.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        //持卡人信息显示当前用户的姓名
        String realName = UserPref.getInstance(this).getRealName();
        // A name that is null or already contains "*" is shown unchanged. Any other name is passed
        // through DisplayUtils.formatName before being displayed.
        if (realName != null && !realName.contains("*")) {
            //对当前用户的名字进行脱敏
            tvBankCardName.setText(DisplayUtils.formatName(realName));
        } else {
            tvBankCardName.setText(realName);
        }
        // The stored name goes into the parameter object unformatted, so it can differ from the
        // text shown on screen.
        bankCardParam.setName(realName);
        // Next starts disabled until the validator below reports that the number field has text.
        ViewUtils.setDisabled(btnNext);

        // Uses the field's hint as the empty-field message, so the number field needs a hint in
        // the layout. The InputFormatter filter is attached to the same field, which is why
        // getBankCardNumber strips spaces before the text is used.
        formValidator = new FormValidator.Builder()
                .addRule(etBankNumber.getEditTextView(),
                         new NotEmptyValidator(etBankNumber.getEditTextView().getHint().toString()))
                .setAttachOnly(true)
                .setCheckOnChange(true)
                .setFilter(etBankNumber.getEditTextView(), new InputFormatter(etBankNumber.getEditTextView()))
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
