/*
 * Moves a tapped card's data through a TSM recharge for the order in the intent, with the
 * "orderType" extra, SIP-ORDER or SIP-REVERSE, choosing what follows. A tag intent, at launch or
 * later, records the SAK. onCardRead queries the card, sets progress to 30 and calls
 * submitRecharge, which may add a PRE-ORDER enrollment before pushing progress to 100. The
 * ProgressController listener set in initData renders the percent and, in onFinish, opens the
 * open-card page for SIP-ORDER or a success result for SIP-REVERSE. Failures show an error, the
 * card-not-found dialog, the failure page with a retry through onActivityResult, or result type 2.
 */
package com.obrinor.justgo.lib.ui.common.movecard;

import android.app.Dialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.tsm.TsmRequestHandlerFactory;
import com.obrinor.justgo.lib.base.BaseNfcActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.navigation.routes.MoveCardNavigator;
import com.obrinor.justgo.lib.prefs.DevicePref;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.ProgressController;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.nfc.NfcTransactions;
import com.obrinor.justgo.nfc.NfcManager;
import com.obrinor.justgo.nfc.entity.EnrollCardTsmRequest;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.entity.TsmDeviceInfo;
import com.obrinor.justgo.nfc.service.CancelableCallback;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.service.NfcService;
import com.obrinor.justgo.nfc.service.ResultCallback;
import com.obrinor.justgo.nfc.util.NfcUtils;
import com.obrinor.justgo.nfc.cardtype.BusCardType;
import com.obrinor.justgo.nfc.cardtype.CardTypeResolver;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

/**
 * 移卡写卡页面，主要分两个状态处理，检测卡和在检测到卡的状态下处理
 */
public class MoveCardWriteActivity extends
        BaseNfcActivity {

    private TextView loadInfoText;
    private TextView progressText;
    private ProgressBar progressBar;
    private LinearLayout openCardLayout;
    private ImageView cardIcon;

    /**
     * 当前进度
     */
    private int progress;
    /**
     * 订单ID
     */
    private String orderId;
    /**
     * 当前读到的卡
     */
    private TsmCard card;

    /**
     * 检测不到卡片时的提示框
     */
    private Dialog failDialog;

    /**
     * 记录 SAK
     */
    private String sak;

    /**
     * 控制进度
     */
    private ProgressController progressController;

    /**
     * SIP-ORDER or SIP-REVERSE from the intent; it picks the branch in both the recharge failure
     * handler and the progress onFinish, and other values reach neither branch.
     */
    private String orderType;

    /**
     * Taken from the recharge result's order id, then passed to the PRE-ORDER request and to the
     * open-card page.
     */
    private String sipOrderNo;

    private void ensureNfcOn() {
        Intent intent = getIntent();
        // Returns when there is no launch intent; otherwise only a tag-discovered action is
        // handled.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();

        if (!TextUtils.isEmpty(action) && (action.equals(NfcAdapter.ACTION_TECH_DISCOVERED) ||
                action.equals(NfcAdapter.ACTION_NDEF_DISCOVERED) || action.equals(NfcAdapter.ACTION_TAG_DISCOVERED))) {
            //用户刷卡进来的
            sak = NfcUtils.getSak(intent);
            // Hands the tag to the base class's onNewIntent directly, skipping this class's
            // override, which would read the SAK a second time; the action is then cleared so a
            // later onNfcReady does not replay the same tap.
            super.onNewIntent(intent);

            // 将 Intent 重置
            getIntent().setAction("");
        }
    }

    @Override
    protected void onNfcReady() {
        ensureNfcOn();
    }

    @Override
    protected void onCardRead() {
        loadInfoText.setText("正在吸卡，卡数据转移中");
        // A tap that reaches onCardRead means a card is present, so an open not-found dialog is
        // dismissed and progress restarts from the controller's reset state.
        if (failDialog != null && failDialog.isShowing()) {
            failDialog.dismiss();
        }
        progressController.reset();
        getPrimaryService().queryCard(new Callback2<TsmCard>() {
            @Override
            public void onSuccess(TsmCard result) {
                // The field and the bar are both set to 30 because cancel callbacks later add 8 to
                // the field; two such calls give 38 and then 46.
                progress = 30;
                progressController.setProgress(30);
                card = result;
                // card is set before submitRecharge, and goToOpenCard later relies on it for the
                // city code.
                submitRecharge();
            }

            @Override
            public void onFailure(String code, String msg) {
                showError(msg);
            }
        });
    }

    /**
     * 检查是否检测到卡，否则弹出 Dialog 提示用户
     */
    private boolean checkCardDetected() {
        NfcService nfcService = getPrimaryService();
        // A busy primary service counts as a card still present; a null or idle service shows the
        // dialog and stops the request.
        if (nfcService != null && nfcService.isBusy()) {
            return true;
        }
        showCardNotFoundDialog();
        return false;
    }

    private void goToOpenCard() {
        Intent intent = new Intent(getContext(),
                ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MOVE_CARD_OPEN_CARD));
        intent.putExtra("key_open_card_order_id", orderId);
        intent.putExtra("key_sip_card_order_no", sipOrderNo);
        intent.putExtra("flag_city_code", card.getCityCode());
        startActivity(intent);
    }

    /**
     * 提交 RechargeRequest 请求
     */
    private void submitRecharge() {
        if (!checkCardDetected()) {
            return;
        }

        // Device info carries the user's mobile, the device id, the model and the SAK from the tap
        // intent; sak stays null if no tag intent was seen.
        String deviceId = DisplayUtils.getDeviceId(getContext());
        TsmDeviceInfo tsmDeviceInfo = new TsmDeviceInfo();
        tsmDeviceInfo.setUserIdOfTsm(UserPref.getInstance(this).getMobile());
        tsmDeviceInfo.setDeviceId(deviceId);
        tsmDeviceInfo.setDeviceType(Build.MODEL);
        tsmDeviceInfo.setSak(sak);
        RechargeRequest request = new RechargeRequest();
        request.setOrderID(orderId);
        request.setDeviceInfo(JsonUtils.toJson(tsmDeviceInfo));
        request.setCplc(DevicePref.getInstance(this).getCplc());
        // The card type code is resolved from the primary service with NFC as the bus card type.
        request.setCardType(CardTypeResolver.resolveCardTypeCode(getPrimaryService(), BusCardType.NFC));
        request.setOrderType(orderType);

        // Installs a TSM request handler on the shared NfcManager before the transaction starts.
        NfcManager.getInstance().setService(TsmRequestHandlerFactory.create(this));
        NfcTransactions.rechargeWithTsm(getPrimaryService(), request, new CancelableCallback<TsmApduResult>() {
            @Override
            public void cancel() {
                // Each cancel callback advances progress by 8 from the current field value rather
                // than to a fixed value.
                progress += 8;
                progressController.setProgress(progress);
            }

            @Override
            public void onSuccess(TsmApduResult result) {

                // Response code 5555 keeps the result's order id as sipOrderNo, sets 88 and runs
                // submitPreOrder; any other code, or a null result, goes straight to 100.
                if (result != null && "5555".equals(result.getResponseCode())) {
                    sipOrderNo = result.getOrderID();
                    progressController.setProgress(88);
                    submitPreOrder();
                } else {
                    progressController.setProgress(100);
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                // SIP-ORDER: code 9004 shows the message and closes the page. Other codes open the
                // failure page for request 10002, whose retry comes back to onActivityResult, and
                // with code 6666 msg is passed as "retryNum". SIP-REVERSE shows result type 2. Any
                // other order type does nothing.
                if (orderType.equals("SIP-ORDER")) {
                    if (code.matches("9004|9004")) {
                        showError(msg);
                        finish();
                    } else {
                        Intent intent = new Intent(getContext(),
                                ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MOVE_CARD_FAILED));

                        if (code.equals("6666")) {
                            intent.putExtra("retryNum", msg);
                        }
                        startActivityForResultSafely(intent, 10002);
                    }
                } else if (orderType.equals("SIP-REVERSE")) {
                    goToResult(false);
                }
            }
        });
    }


    private void submitPreOrder() {
        EnrollCardTsmRequest request = new EnrollCardTsmRequest();
        request.setOrderID(orderId);
        request.setSipOrderNo(sipOrderNo);
        // Reuses the main order id and links the SIP order number kept from the recharge result;
        // device info here comes from prefs, not the JSON built in submitRecharge.
        request.setOrderType("PRE-ORDER");
        request.setDeviceInfo(DevicePref.getInstance(this).getDeviceInfo());
        request.setCardType("000001");
        request.setCplc(DevicePref.getInstance(this).getCplc());

        TsmRequestHandlerFactory.create(this).enrollCard(request, new ResultCallback<TsmApduResult>() {
            @Override
            public void onResult(TsmApduResult result, boolean success) {
                // Sets 100 whether success is true or false, so the onFinish navigation follows
                // either way; only onFailure leads to result type 2.
                progressController.setProgress(100);
            }

            @Override
            public void onFailure(String code, String msg) {
                showError(msg);
                // Shows the message and then the failure result, type 2, which also finishes this
                // page.
                goToResult(false);
            }
        });
    }

    /**
     * 监听进度变化
     */
    private void observeProgress() {
        progressController.setListener(new ProgressController.Listener() {
            @Override
            public void onProgress(int percent) {
                // Shows the value with a percent sign, for example 88 becomes "88%".
                progressText.setText(percent + "%");
            }

            @Override
            public void onFinish() {
                // For SIP-ORDER, goToOpenCard keeps this page open beneath the new one; for
                // SIP-REVERSE, goToResult finishes it.
                if (orderType.equals("SIP-ORDER")) {
                    goToOpenCard();
                } else if (orderType.equals("SIP-REVERSE")) {
                    goToResult(true);
                }
            }
        });
    }

    @Override
    protected Class<? extends Module> getPresenterClass() {
        return MoveCardNavigator.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10002) {
            // Request 10002 is the failure page from the SIP-ORDER recharge failure; RESULT_OK
            // rewinds the field and the bar to 30 and resubmits with the card already queried, so
            // the card must still be detected.
            progressController.setProgress(progress = 30);
            submitRecharge();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed, so the page closes only through the result or failure paths.
            case KeyEvent.KEYCODE_BACK:
                // 屏蔽返回
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Before super runs, getIntent is the intent this page already holds, so clearing its
        // action keeps ensureNfcOn from handling that tap again; the new tag then goes on to the
        // base class.
        sak = NfcUtils.getSak(intent);
        getIntent().setAction("");
        super.onNewIntent(intent);
    }

    /**
     * 显示检测不到卡对话框，创建后做了空判断
     */
    private void showCardNotFoundDialog() {
        // Created once and reused; it cannot be dismissed by back or by an outside touch, and both
        // buttons pass null listeners.
        if (failDialog == null) {
            failDialog = CommonDialog.create(this)
                    .withCancelable(false)
                    .withCanceledOnTouchOutside(false)
                    .withMessage("检测不到卡片，请把卡片紧贴手机背部")
                    .withCancel(false, "关闭页面", null)
                    .withConfirm(true, "确定", null);
        }
        // The showing check keeps repeated failed detections from calling show on a dialog that is
        // already open.
        if (!failDialog.isShowing()) {
            failDialog.show();
        }
    }

    @Override
    public NfcService getSecondaryService() {
        return null;
    }

    @Override
    public int getPresenter() {
        // getPresenter supplies the layout resource for this page.
        return R.layout.activity_move_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        toolbar.setTitleText("吸卡");
        toolbar.init();
        loadInfoText = (TextView) findViewById(R.id.tv_load_info);
        progressText = (TextView) findViewById(R.id.tv_load_progress);
        progressBar = (ProgressBar) findViewById(R.id.progress_load);
        openCardLayout = (LinearLayout) findViewById(R.id.layout_top_open_card);
        cardIcon = (ImageView) findViewById(R.id.iv_tieka);

        // submitRecharge and the progress listener read orderId and orderType, so both are set
        // here together with the views.
        orderId = getIntent().getStringExtra("key_open_card_order_id");
        orderType = getIntent().getStringExtra("orderType");
        loadInfoText.setText("");

        // The controller wraps the progress bar and gets its listener straight away, so updates
        // from the first card query are shown.
        progressController = new ProgressController(progressBar);
        observeProgress();
    }

    private void goToResult(boolean isSuccess) {
        Intent intent = new Intent(getContext(),
                ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MOVE_CARD_RESULT));
        // true maps to result type 1 and false to type 2; this page finishes so the result page
        // replaces it.
        intent.putExtra("move_card_result_type", isSuccess ? 1 : 2);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onNfcError(String errorMsg) {
        // NFC errors only show the message, and the page stays open for another tap.
        showError(errorMsg);

    }
}
