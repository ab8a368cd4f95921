/*
 * Files the card-closing request with the one-stop service, then removes the card from the device,
 * and reports each outcome on a result screen. applyDeleteCard builds a DeleteCardApplyParam from
 * the DeleteCardParam passed by the confirm screen and from user and device prefs; only on success
 * does deleteTsmCard ask a TsmProxy to delete the card. Each stage reports 200, 201 or 202 to the
 * apply-result activity. When that activity returns 201 or 202, onActivityResult retries the stage
 * that failed. The back key is swallowed on this screen.
 */
package com.obrinor.justgo.lib.ui.common.onestop.deletecard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.DeleteCardParam;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.prefs.ArgumentPref;
import com.obrinor.justgo.lib.prefs.DevicePref;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.manager.tsm.TsmProxy;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.OneStopManager;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.onestopservice.entity.params.DeleteCardApplyParam;
import com.obrinor.onestopservice.entity.result.OneStopResult;

/**
 * 注销卡片界面
 */

public class DeleteCardActivity extends BaseNestedScrollActivity {

    private DeleteCardParam cardParam; // 传递的卡讯息

    @Override
    public int getPresenter() {
        return R.layout.activity_delete_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("销卡");
        // applyDeleteCard reads the card from this parameter at once, so the confirm screen must
        // supply it with its TsmCard.
        cardParam = (DeleteCardParam) getIntent().getSerializableExtra("flag_delete_card_param");
        // The request starts as soon as the screen opens, with no user action.
        applyDeleteCard();
    }

    @Override
    protected boolean shouldReturnResult() {
        return true;
    }

    /**
     * 提交注销申请
     */
    private void applyDeleteCard() {

        // The balance arrives in yuan as a decimal string and is sent in fen, rounded to the
        // nearest fen. For example, "12.50" gives 1250.
        int balance = (int) Math.round(Double.parseDouble(cardParam.getTsmCard().getBalance()) * 100);

        DeleteCardApplyParam param = new DeleteCardApplyParam();
        param.setBalance(balance + "");
        param.setCardID(cardParam.getTsmCard().getCardNo());
        param.setCardType("1");
        param.setIssuer(cardParam.getTsmCard().getIssuerID());
        // The same stored number whose masked form was shown on the confirm screen.
        param.setMobilePhone(UserPref.getInstance(this).getMobile());
        param.setRegion(cardParam.getTsmCard().getCityCode());
        // When the balance was zero the confirm screen asks for nothing, so the name, refund type,
        // account, bank, province and city can be null.
        param.setUsername(cardParam.getRealName());
        param.setService("1");
        param.setRefundAccount(cardParam.getRefundAccount());
        param.setRefundType(cardParam.getRefundType());
        param.setBank(cardParam.getBankName());
        param.setProvince(cardParam.getProvince());
        param.setCity(cardParam.getCity());
        // The CPLC and SEID come from DevicePref; the CPLC is also written to the log below.
        param.setCplc(DevicePref.getInstance(this).getCplc());
        param.setSeid(DevicePref.getInstance(this).getSeid());
        param.setPhoneType(Build.MODEL);
        param.setImei(DisplayUtils.getImei(this));
        LogDbHelper.saveLog("删卡申请cplc：" + DevicePref.getInstance(this).getCplc());
        OneStopManager.getInstance()
                .deleteCardApply3(param, new OneStopManager.OneStopCallback<OneStopResult>() {
                    @Override
                    public void onSuccess(OneStopResult result) {
                        LogDbHelper.saveLog("删卡申请成功");
                        // The card is removed from the device only after the server has accepted
                        // the application.
                        deleteTsmCard();
                    }

                    @Override
                    public void onFailure(String errorMessage, Exception e) {
                        LogDbHelper.saveLog("删卡申请失败：" + errorMessage);
                        // 201 marks a failed application; the result screen opens, and a 201
                        // returned from it resubmits the application.
                        startApplyResult(201);
                        showToast(errorMessage);
                    }

                    @Override
                    public void onServerReturnError(String returnCode, String errorMessage) {
                        LogDbHelper.saveLog("删卡申请失败：" + errorMessage);
                        startApplyResult(201);
                        showToast(errorMessage);
                    }
                });
    }

    private void startApplyResult(int status) {
        Intent intent = new Intent(DeleteCardActivity.this,
                ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_APPLY_RESULT));
        // The status goes to the result activity in the "flag_apply_result" extra.
        intent.putExtra("flag_apply_result", status);
        startForResult(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 注销卡申请200成功  201申请失败   202删卡失败
        if (resultCode == 201) {
            // A 201 result sends the whole application again, while a 202 result retries only the
            // device deletion, because the server has already accepted it; 200 and other codes do
            // nothing here.
            applyDeleteCard();
        } else if (resultCode == 202) {
            deleteTsmCard();
        }
    }

    /**
     * 调用华为删卡
     */
    private void deleteTsmCard() {
        LogDbHelper.saveLog("开始调华为删卡");
        Callback2<Object> callback2 = new Callback2<Object>() {

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                LogDbHelper.saveLog("华为删卡失败:" + errorMessage);
                // 202 marks a failed device deletion, so a retry from the result screen skips the
                // application.
                startApplyResult(202);
            }

            @Override
            public void onSuccess(Object data) {
                LogDbHelper.saveLog("删卡成功");
                startApplyResult(200);
                // The flag is stored only after a successful device deletion.
                ArgumentPref.getInstance(getActivity()).setDeleteCard(true);
            }
        };
        // The proxy is chosen from the card's city code and union flag.
        TsmProxy.create(cardParam.getTsmCard().getCityCode(),
                cardParam.getTsmCard().isUnion())
                .deleteCard(callback2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that the user stays while a request or deletion is running; other
        // keys go to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
