/*
 * Runs the first step of the real-name bind flow. The user enters a card number, the server
 * reports the card type, and only a debit card continues to the bind screen. The title back button
 * and the hardware back key both open a leave-confirmation dialog. Next calls queryBankCardInfo
 * directly with the field text as typed; for a debit card, the callback stores that same text in
 * bankCardParam and opens the bind screen with type 0 and the bank name. A validator built in
 * initData enables or disables Next as the field is filled or emptied.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.obrinor.justgo.lib.entity.params.PreBindBankCardParam;
import com.obrinor.justgo.lib.entity.result.BankCardInfoResult;
import com.obrinor.justgo.lib.navigation.routes.BankCardNavigator;
import com.obrinor.justgo.lib.utils.ViewUtils;
import com.obrinor.justgo.lib.utils.form.FormValidator;
import com.obrinor.justgo.lib.utils.form.listener.FormListenerAdapter;
import com.obrinor.justgo.lib.utils.validator.NotEmptyValidator;
import com.obrinor.justgo.lib.view.MySuperEditText;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

public class NewRealNameFirstActivity extends BaseNestedScrollActivity implements OnClickListener {

    private                 TextView                tvSupportBank;
    /**
     * Written by the query callback: 0 when a debit card is passed on, 1 when the card type is
     * refused. It starts at 0.
     */
    private                 int                     bankCardType         = 0;
    /**
     * A single instance for the activity. fillBankCardCode overwrites its card code on each debit
     * result before it is handed on.
     */
    private                 PreBindBankCardParam    bankCardParam        = new PreBindBankCardParam();
    private                 Button                  btnNext;
    private                 MySuperEditText         etBankCardNo;

    private CommonDialog    exitDialog;

    private                 FormValidator.Builder   formValidator;

    /**
     * 当用户在未填写界面退出
     */
    private void showExitDialog() {
        // A new dialog is built on each call and stored in exitDialog, which the button listeners
        // read in order to dismiss it.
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
                        // dismisses it and keeps the entered number.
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
        // The field text is sent unchanged, and fillBankCardCode later stores the same text, so
        // the queried number and the stored card code match.
        param.setBankCardNo(etBankCardNo.getEditText());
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
                // Maps the server's card-type string to a local code: "2" becomes 0, "1" becomes
                // 1, "3" becomes 2 and "4" becomes 3. Any other string leaves the code at -1.
                String bankCardKind = bankCardInfo.getCardType();
                int cardKind = -1;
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
                // Code 0 stores the number and opens the bind screen. Codes 1 to 3 set
                // bankCardType to 1 and show a toast that credit cards are not yet supported. Code
                // -1 does nothing, so the user stays here with no message. Example: server type
                // "4" maps to 3, so only the toast appears.
                switch (cardKind) {
                    case 0:
                        bankCardType = 0;
                        fillBankCardCode();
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
     * Copies the current field text into the parameter object. It is called only on a debit
     * result, just before navigation.
     */
    private void fillBankCardCode() {
        bankCardParam.setBankCardCode(etBankCardNo.getEditText());
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view ids. Only the support-bank link and Next are given this listener in
        // initData.
        int id = v.getId();
        if (id == R.id.tvSupportBank) {// 跳转到支持银行卡界面
            startActivity(new Intent(NewRealNameFirstActivity.this,
                                     ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_SUPPORT_BANK)));
        } else if (id == R.id.btnNext) {// 下一步
            // No format check runs here; the only gate before the query is that Next is enabled.
            queryBankCardInfo();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the confirmation dialog and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_fitst_realname_new;
    }

    

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("添加银行卡");
        // The title bar back button uses the same confirmation dialog as the hardware back key
        // handled in onKeyDown.
        setBackButtonListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        tvSupportBank = (TextView) findViewById(R.id.tvSupportBank);
        btnNext = (Button) findViewById(R.id.btnNext);
        etBankCardNo = (MySuperEditText) findViewById(R.id.etBankCardNo);

        etBankCardNo.bindButton(btnNext, 16);
        etBankCardNo.setNumberInputType();

        tvSupportBank.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        // The field's hint is its empty-field message, so the card-number field needs a hint in
        // the layout. The listener disables Next when the field is emptied and enables it when it
        // has text.
        formValidator = new FormValidator.Builder()
                .addRule(etBankCardNo.getEditTextView(),
                         new NotEmptyValidator(etBankCardNo.getEditTextView().getHint().toString()))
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
