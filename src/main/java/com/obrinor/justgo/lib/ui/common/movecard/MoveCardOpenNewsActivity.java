/*
 * Enrolls a card for the order passed in the intent and shows enrollment progress as a plain
 * number. initData prepares the shared OpenCardProgressManager, and requestOpenCard then registers
 * a listener and asks the TSM for the intent's city to enroll the card. On success it syncs the
 * resulting card, saves it locally and calls finishProgress. The success page opens only from the
 * listener when it reports 100. Any failure cancels progress and opens the failure page for
 * request 1001, whose result either retries enrollment or closes this page, and the back key is
 * consumed throughout.
 */
package com.obrinor.justgo.lib.ui.common.movecard;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.buscard.BusCardDbHelper;
import com.obrinor.justgo.lib.base.BaseNfcActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.manager.tsm.TsmProxy;
import com.obrinor.justgo.lib.navigation.routes.MoveCardNavigator;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardLauncher;
import com.obrinor.justgo.lib.utils.AppUtils;
import com.obrinor.justgo.lib.utils.OpenCardProgressManager;
import com.obrinor.justgo.nfc.entity.EnrollCardTsmRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.service.NfcService;
import com.obrinor.justgo.nfc.util.NfcLogger;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexbaselibrary.input.Logger;

import java.lang.ref.WeakReference;

public class MoveCardOpenNewsActivity extends BaseNfcActivity {

    private TextView progressText;

    private String orderId;
    /**
     * Filled only by the successful sync callback and handed to the success page, so it stays null
     * until enrollment and sync both succeed.
     */
    private TsmCard card;

    private String sipOrderNo;

    @Override
    protected Class<? extends Module> getPresenterClass() {
        return MoveCardNavigator.class;
    }


    @Override
    public NfcService getSecondaryService() {
        return null;
    }

    @Override
    protected void onNfcError(String errorMsg) {

    }

    @Override
    protected void onCardRead() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is the failure page started by goToFail; RESULT_OK there runs the whole
        // enrollment again, registering a fresh progress listener.
        if(resultCode == RESULT_OK && requestCode == 1001){
            requestOpenCard();
        } else if(resultCode == 2001 && requestCode == 1001){
            // Result code 2001 from the failure page closes this page; any other result leaves it
            // open with no request running.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress manager is a shared singleton, so it is released here rather than left tied
        // to this destroyed page.
        releaseProgress();
    }

    private void cancelProgress() {
        OpenCardProgressManager.INSTANCE.cancel();
    }

    private void goToFail(){
        NfcLogger.log("---------------" + "goToFail");
        // Cancels the shared progress before opening the failure page, which receives this order
        // id and result type 1.
        cancelProgress();
        Intent intent = new Intent(AppUtils.getContext(),
                ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MOVE_CARD_FAILED));
        intent.putExtra("key_open_card_order_id", orderId);
        intent.putExtra("move_card_result_type", 1);
        startActivityForResult(intent, 1001);
    }

    /**
     * 跳转到开卡结果页面
     */
    private void goToOpenCardResult() {
        // The card comes from the sync callback; finishing removes this page so it cannot be
        // returned to.
        OpenCardLauncher.openCardSuccess(MoveCardOpenNewsActivity.this, card, 11);
        finish();
    }

    private void requestOpenCard() {

        // Runs on every attempt, including retries from onActivityResult, so each run has a
        // listener bound to this page.
        registerProgressListener();
        // The same city code selects the TSM proxy for both the enroll and the sync calls, and it
        // is stored with the saved card.
        final String cityCode = getIntent().getStringExtra("flag_city_code");

        EnrollCardTsmRequest enrollCardTsmRequest = new EnrollCardTsmRequest();
        // orderId must already be read from the intent; initData reads it before the first call.
        enrollCardTsmRequest.setOrderID(orderId);
        enrollCardTsmRequest.setCityID(cityCode);
        TsmProxy.create(cityCode, false).enrollCard(enrollCardTsmRequest, new Callback2<TsmApduResult>() {
            @Override
            public void onSuccess(TsmApduResult result) {
                // 开卡完成，查询卡片
                TsmProxy.create(cityCode, false).syncCards(new Callback2<TsmCard>() {
                    @Override
                    public void onSuccess(TsmCard result) {
                        NfcLogger.log("---------------"+"开卡成功" + result.toString());
                        // The synced card number is saved under the intent's city code before the
                        // card is stored and progress is finished.
                        BusCardDbHelper.saveBusCard(result.getCardNo(), getIntent().getStringExtra("flag_city_code"), null);
                        card = result;
                        // Does not navigate itself; the success page opens from
                        // WeakProgressListener once it reports 100.
                        finishProgress();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        NfcLogger.log("---------------"+"开卡失败，code: msg: " + msg);
                        goToFail();
                    }
                });
            }

            @Override
            public void onFailure(String code, String msg) {
                // An enrollment failure skips the sync and goes straight to the failure page, the
                // same as a sync failure.
                goToFail();
            }
        });
    }

    private void showProgress() {
        // initData calls this before requestOpenCard registers its listener.
        OpenCardProgressManager.INSTANCE.init(this);
    }

    private void initPlaceholder() {

    }


    private void registerProgressListener() {
        OpenCardProgressManager.INSTANCE.start(new WeakProgressListener(this));
    }

    private void finishProgress() {
        Logger.logError("OpenTheCardActivity", "finishProgress");
        OpenCardProgressManager.INSTANCE.finish();
    }

    private void releaseProgress() {
        OpenCardProgressManager.INSTANCE.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Consuming back means this page closes only by the success path or by result code
            // 2001 from the failure page.
            case KeyEvent.KEYCODE_BACK:
                // 屏蔽返回
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getPresenter() {
        // getPresenter supplies the layout for this page, which holds the tv_progress text view.
        return R.layout.activity_open_the_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        toolbar.setTitleText("吸卡");
        toolbar.init();

        progressText = (TextView) findViewById(R.id.tv_progress);


        // Progress is initialised, then orderId is read, then enrollment starts; requestOpenCard
        // depends on orderId already being set.
        showProgress();
        orderId = getIntent().getStringExtra("key_open_card_order_id");
        sipOrderNo = getIntent().getStringExtra("key_sip_card_order_no");
        initPlaceholder();

        NfcLogger.log("---------------"+"进入开卡页面");
        requestOpenCard();

    }



    public void setProgressText(int percent){
        // Shows the bare number with no percent sign, for example 45 becomes "45".
        progressText.setText("" + percent);
    }

    /**
     * Static and holding only a weak reference, so the singleton manager keeping this listener
     * does not keep a destroyed page reachable.
     */
    private static class WeakProgressListener implements OpenCardProgressManager.ProgressListener {

        private WeakReference<MoveCardOpenNewsActivity> activityRef;

        WeakProgressListener(MoveCardOpenNewsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgress(final int percent) {
            final MoveCardOpenNewsActivity activity = activityRef.get();
            // Updates that arrive after the page has been collected are dropped.
            if (activity == null) {
                return;
            }
            activity.setProgressText(percent);
            // Only exactly 100 triggers navigation; the text is updated first, and the success
            // page opens 100 ms later on the page's handler.
            if (percent == 100) {
                activity.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NfcLogger.log("---------------"+"onProgress");
                        activity.goToOpenCardResult();
                    }
                }, 100L);

            }

        }
    }

}
