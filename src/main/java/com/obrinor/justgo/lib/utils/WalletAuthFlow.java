/*
 * Asks the server for the member's wallet and identity state, reduces the answer to one STATUS_
 * code, and routes the user to the next step. A ready wallet leads to setting a pay password or
 * recharging; otherwise a dialog covers the missing agreement, ID image or bank card. Each
 * instance keeps the last server answer in authInfo along with the derived status, and later steps
 * such as the identity dialog and agreement submission read that stored answer. Dialogs are built
 * once per instance, tied to the Context first passed in, and reused until dismissDialogs drops
 * them.
 */
package com.obrinor.justgo.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ui.base.ActivityDelegate;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.entity.params.SubmitAccountAgreementParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.CheckAuthInfoResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.member.authentication.RealNameFirstActivity;
import com.obrinor.justgo.lib.ui.common.member.password.SetPayPwdActivity;
import com.obrinor.justgo.lib.ui.common.wallet.NameAndIdActivity;
import com.obrinor.justgo.lib.ui.common.wallet.WalletRechargeActivity;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

public class WalletAuthFlow {

    /**
     * Holds the last answer from checkAuthInfo and is null until one succeeds; the dialog click
     * handlers and submitAgreement read it.
     */
    private CheckAuthInfoResult authInfo;
    /**
     * -1 until a check sets it; a wallet status other than 0 or 1 leaves the previous value in
     * place.
     */
    private int status = -1;
    /**
     * Codes passed to AuthStatusCallback; in the info-status fields, "0" marks a step that is not
     * yet done.
     */
    public static final int STATUS_WALLET_INACTIVE = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_PARTIAL = 2;
    public static final int STATUS_AGREEMENT = 3;
    public static final int STATUS_ID_IMAGE = 4;
    public static final int STATUS_BANK_CARD = 5;
    /**
     * Built on first use by the show methods and kept for reuse.
     */
    CommonDialog agreementDialog, bankCardDialog, identityDialog;

    /**
     * onStatus is called on success; onError receives the message for both a transport failure and
     * an error result.
     */
    public interface AuthStatusCallback {
        void onStatus(int status);

        void onError(String s);
    }

    public CheckAuthInfoResult getAuthInfo() {
        return authInfo;
    }

    public void checkAuthInfo(boolean showLoading, final ActivityDelegate delegate, final AuthStatusCallback callback) {
        ApiService apiService = ServiceFactory.create(ApiService.class);
        // The request sends no parameters; the TypeToken supplies the response type for parsing.
        apiService.request(showLoading, delegate, "/member/checkAuthInfo", null, new ErrorCallback<CheckAuthInfoResult>() {
            @Override
            public void onSuccess(CheckAuthInfoResult checkAuthInfoResult) {
                authInfo = checkAuthInfoResult;
                // Wallet not opened: a missing agreement decides alone. Otherwise the ID image
                // outranks the bank card because it is checked last. Example: agreement "1",
                // bankAndMobile "0", idImg "0" gives STATUS_ID_IMAGE; with idImg "1" it gives
                // STATUS_BANK_CARD; with both "1" it stays STATUS_PARTIAL.
                if (checkAuthInfoResult.getWalletStatus() == 0) {
                    status = 0;
                    if ("0".equals(checkAuthInfoResult.getInfoStatus().getAgreement())) {
                        status = STATUS_AGREEMENT;
                    } else {
                        status = STATUS_PARTIAL;
                        if ("0".equals(checkAuthInfoResult.getInfoStatus().getBankAndMobile())) {
                            status = STATUS_BANK_CARD;
                        }
                        if ("0".equals(checkAuthInfoResult.getInfoStatus().getIdImg())) {
                            status = STATUS_ID_IMAGE;
                        }
                    }
                } else if (checkAuthInfoResult.getWalletStatus() == 1) {
                    // Wallet opened: only the bank-card binding is still checked.
                    if ("0".equals(checkAuthInfoResult.getInfoStatus().getBankAndMobile())) {
                        status = STATUS_BANK_CARD;
                    } else {
                        status = STATUS_READY;
                    }
                }
                // Also reached when neither branch assigned anything, in which case the previous
                // status is passed on.
                callback.onStatus(status);
            }

            @Override
            public void onFailure(String s, Exception e) {
                callback.onError(s);
            }

            @Override
            public void onError(int i, String s) {
                callback.onError(s);
            }
        }, new TypeToken<BaseResult<CheckAuthInfoResult>>() {
        }.getType());
    }

    /**
     * The check always runs with loading shown. STATUS_PARTIAL and any code not listed start
     * nothing, and errors are ignored.
     */
    public void checkAndRoute(boolean showLoading, ActivityDelegate delegate) {
        checkAuthInfo(true, delegate, new AuthStatusCallback() {
            @Override
            public void onStatus(int status) {
                switch (status) {
                    case WalletAuthFlow.STATUS_READY: //开通钱包完成，
                        gotoPayPasswordOrRecharge(delegate);
                        break;
                    case WalletAuthFlow.STATUS_BANK_CARD://未完成绑定银行卡
                        showBankCardDialog(delegate.getContext());
                        break;
                    case WalletAuthFlow.STATUS_AGREEMENT: //未签署协议
                        showAgreementDialog(delegate);
                        break;
                    case WalletAuthFlow.STATUS_ID_IMAGE: //未完成身份认证
                        showIdentityDialog(delegate.getContext());
                        break;
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    /**
     * With no pay password stored, this opens the set-password screen with type "set"; otherwise
     * it opens the recharge screen.
     */
    private void gotoPayPasswordOrRecharge(ActivityDelegate delegate) {
        UserPref param = UserPref.getInstance(delegate.getContext());
        if (!param.hasPayPwd()) {
            Intent intent = new Intent(delegate.getContext(), SetPayPwdActivity.class);
            intent.putExtra("type", "set");
            delegate.getContext().startActivity(intent);
        } else {
            delegate.getContext().startActivity(new Intent(delegate.getContext(), WalletRechargeActivity.class));
        }
    }

    /**
     * The confirm handler reads authInfo at click time, so it passes the bank-binding flag from
     * the most recent check.
     */
    private void showIdentityDialog(Context context) {
        if (identityDialog == null) {
            identityDialog = CommonDialog.create(context)
                    .withCancelable(false)
                    .withCanceledOnTouchOutside(false)
                    .withMessage("身份验证")
                    .withCancel(true, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).withConfirm(true, "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // NameAndIdActivity goes on to bind a bank card unless "bank" is "1" (already bound)
                            context.startActivity(new Intent(context, NameAndIdActivity.class)
                                    .putExtra("bank", authInfo.getInfoStatus().getBankAndMobile()));
                        }
                    });
        }
        identityDialog.show();
    }

    /**
     * Confirming opens the real-name screen, which starts the bank-card step.
     */
    private void showBankCardDialog(Context context) {
        if (bankCardDialog == null) {
            bankCardDialog = CommonDialog.create(context)
                    .withCancelable(false)
                    .withCanceledOnTouchOutside(false)
                    .withMessage("绑定银行卡")
                    .withCancel(true, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).withConfirm(true, "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, RealNameFirstActivity.class));
                        }
                    });
        }
        bankCardDialog.show();
    }

    /**
     * Cancel dismisses the dialog explicitly; confirm submits the agreement and then chains to the
     * next dialog.
     */
    private void showAgreementDialog(ActivityDelegate delegate) {
        if (agreementDialog == null) {
            agreementDialog = CommonDialog.create(delegate.getContext())
                    .withCancelable(false)
                    .withCanceledOnTouchOutside(false)
                    .withMessage("协议")
                    .withCancel(true, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            agreementDialog.dismiss();
                        }
                    }).withConfirm(true, "开通", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitAgreement(delegate);
                        }
                    });
        }
        agreementDialog.show();
    }

    /**
     * Submits agreement type "1". On success the next dialog follows the same order as
     * checkAuthInfo, ID image before bank card, using the stored authInfo, which this call does
     * not refresh. Failures and error results are shown as a short toast.
     */
    private void submitAgreement(final ActivityDelegate delegate) {
        SubmitAccountAgreementParam param = new SubmitAccountAgreementParam();
        param.setType("1");
        ApiService apiService = ServiceFactory.create(ApiService.class);
        apiService.request(true, delegate, "/member/submitAccountAgreement", param, new ErrorCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // agreed on this phone, as the wallet screen's own agreement dialog records it
                UserPref.getInstance(delegate.getContext()).setAgreeOpenWallet(delegate.getContext(), true);
                // Example: a stored idImg of "0" opens the identity dialog; otherwise a
                // bankAndMobile of "0" opens the bank-card dialog; if neither is "0", nothing
                // further opens.
                if ("0".equals(authInfo.getInfoStatus().getIdImg())) {
                    showIdentityDialog(delegate.getContext());
                } else if ("0".equals(authInfo.getInfoStatus().getBankAndMobile())) {
                    showBankCardDialog(delegate.getContext());
                }
            }

            @Override
            public void onFailure(String message, Exception e) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.showShort(s);
            }
        }, new TypeToken<BaseResult>(){}.getType());
    }

    /**
     * Only dialogs that are showing are dismissed and dropped; a dialog that was built but is
     * hidden stays cached and is reused with its original Context.
     */
    public void dismissDialogs() {
        if (identityDialog != null && identityDialog.isShowing()) {
            identityDialog.dismiss();
            identityDialog = null;
        }
        if (bankCardDialog != null && bankCardDialog.isShowing()) {
            bankCardDialog.dismiss();
            bankCardDialog = null;
        }
        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
            agreementDialog = null;
        }
    }
}
