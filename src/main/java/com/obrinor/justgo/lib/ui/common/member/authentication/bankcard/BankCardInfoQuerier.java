/*
 * Asks the server for a card's status by payment id and picks the next step from the reply. Sign
 * status "0" with support status "1" reports true and opens the phone validation screen with the
 * mobile and payment id. Sign status "0" with any other support status reports false and shows a
 * not-supported dialog. Any other sign status reports true and does nothing more. Errors and
 * failures only show their message through the delegate and never call the listener.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication.bankcard;

import android.content.Intent;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.QueryBankInfoParam;
import com.obrinor.justgo.lib.entity.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.QueryBankInfoResult;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import app.ui.base.ActivityDelegate;

/**
 *
 * 银行卡信息查询，根据paymentId和银行卡状态，显示提示框，并判断是否跳转到验证手机页面
 *
 */
public class BankCardInfoQuerier {

    /**
     * Supplies the activity for intents and dialogs, and shows messages.
     */
    private final ActivityDelegate view;

    /**
     * Kept in a field so its own confirm handler can dismiss it; each not-supported reply replaces
     * it.
     */
    private CommonDialog           dialog;

    public BankCardInfoQuerier(ActivityDelegate delegate) {
        this.view = delegate;
    }

    /**
     * 
     * @param paymentId paymentId
     */
    public void queryBankCard(final String paymentId, final OnCheckListener listener) {
        // A null id makes no request and never calls the listener.
        if (paymentId == null) {
            view.showMessage("");
            return;
        }
        QueryBankInfoParam param = new QueryBankInfoParam();
        param.setPaymentId(paymentId);
        ApiService apiService = ServiceFactory.create(ApiService.class);
        apiService.request(true, view, "/bank/queryBankCardInfo", param, new ErrorCallback<QueryBankInfoResult>() {

            @Override
            public void onError(int code, String msg) {
                view.showMessage(msg);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(QueryBankInfoResult result) {
                String signStatus = result.getSignStatus();
                if ("0".equals(signStatus)) {
                    String supportStatus = result.getSupportStatus();
                    if ("1".equals(supportStatus)) {
                        // The listener hears true before the validation screen is started.
                        if (listener != null) listener.onResult(true);
                        String mobile = result.getMobile();
                        // 跳转到验证手机页面
                        Intent intent = new Intent(view.getActivity(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_VALID_PHONE));
                        // These keys must match the ones the receiving screen reads.
                        intent.putExtra("valid_phone_activity_type", 0);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("flag_payment_id", paymentId);
                        view.getActivity().startActivity(intent);
                    } else {
                        if (listener != null) listener.onResult(false);
                        showNotSupportedDialog();
                    }
                } else {
                    // Any other sign status, null included, counts as passing without opening a
                    // screen.
                    if (listener != null) listener.onResult(true);
                }
            }
        }, new TypeToken<BaseResult<QueryBankInfoResult>>() {
        }.getType());
    }

    private void showNotSupportedDialog() {
        dialog = CommonDialog.create(view.getActivity()).withTitleVisible(true).withTitle("").withMessage("").withConfirm(true, "",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }
}
