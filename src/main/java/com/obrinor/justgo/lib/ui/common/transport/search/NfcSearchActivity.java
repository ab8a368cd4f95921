/*
 * Reads a tapped transit card over NFC and, when the read succeeds, opens record search for it and
 * finishes itself. The automatic read starts only when NFC is ready and the user is logged in.
 * When the launch intent carries an NFC discovery action, a scan starts after 500 ms. A scan runs
 * a one-second timer next to a card query, and each tick where the primary service exists and is
 * idle posts to timeoutHandler. That handler removes the recharge fragment if one is found and
 * shows the no-card dialog. The dialog's buttons, a new card read and onDestroy stop the timer.
 * Login and order results come back through onActivityResult.
 */
package com.obrinor.justgo.lib.ui.common.transport.search;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseNfcActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import com.obrinor.justgo.lib.ui.common.main.JustGoMainActivity;
import com.obrinor.justgo.lib.ui.common.transport.recharge.TrafficRechargeFragment;
import com.obrinor.justgo.lib.utils.UserLoginUtils;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.StatusDialog;
import com.obrinor.justgo.nfc.NfcTransactions;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.service.NfcService;
import com.obrinor.weconexbaselibrary.input.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * NFC扫描展示页面
 */
public class NfcSearchActivity extends BaseNfcActivity {
    /**
     * Of these codes, only OPERATE_QUERY (the default) and OPERATE_BIND are compared in initData.
     */
    public static final int OPERATE_QUERY = 1;
    public static final int OPERATE_RECHARGE = 2;
    public static final int OPERATE_PAY = 3;
    public static final int OPERATE_BIND = 5;

    /**
     * Any other request code falls to the default branch of onActivityResult.
     */
    private static final int REQUEST_LOGIN = 1001;

    @Override
    protected boolean isNfcRequired() {
        // Calling this shows a dialog that cannot be cancelled, whose two buttons both finish the
        // activity, and it always returns false.
        CommonDialog.create(this).withMessage("哎呀，你机型还不支持NFC贴卡充值哦").withCancelable(false)
                .withCanceledOnTouchOutside(false).withCancel(false, "取消", new View.OnClickListener() {
            public void onClick(View arg0) {
                finish();
            }
        }).withConfirm(true, "确定", new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        }).show();
        return false;
    }

    private TrafficRechargeFragment rechargePage;
    private TsmCard tsmCard;
    private StatusDialog statusDialog;
    private Timer scanTimer; //检测卡片是否存在的定时器
    private Dialog noCardDialog; //检测不到卡片的弹窗
    private RechargeOrderInfo orderInfo; //订单
    private boolean hasOrderResult; //有没有获取到订单结果
    private boolean orderRepay; //是否是订单的重新支付
    private TextView typeText;
    private int operateType;

    //由NFC意图打开页面时，延迟后开始寻卡
    private void checkIfOpenOutApp() {
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            // Only the three NFC discovery actions start a scan. onNewIntent clears the action so
            // the same launch intent is not treated as an NFC launch again.
            if (!TextUtils.isEmpty(action) && (action.equals("android.nfc.action.TECH_DISCOVERED")
                    || action.equals("android.nfc.action.NDEF_DISCOVERED")
                    || action.equals("android.nfc.action.TAG_DISCOVERED"))) {
                // Posted on handler so onDestroy can remove it if the activity closes within the
                // 500 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startNfcScan();
                        searchCard();
                    }
                }, 500L);
            }
            Logger.debug("NfcScanActivity", "-------------checkIfOpenOutApp----------" + action);
        }
    }

    //检测是否登陆过
    private boolean checkLogin() {
        // When not logged in, login starts for a result and false is returned, so onNfcReady skips
        // the automatic scan.
        if (!UserLoginUtils.isLoggedIn(this)) {
            Intent intent = new Intent(this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_LOGIN));
            startActivityForResult(intent, REQUEST_LOGIN);
            return false;
        } else {
            return true;
        }
    }

    private void dismissNoCardDialog() {
        if (noCardDialog != null && noCardDialog.isShowing()) {
            noCardDialog.dismiss();
        }
    }

    private void openMainActivity() {
        Intent intent = new Intent(getContext(), JustGoMainActivity.class);
        startActivity(intent);
    }

    private void showNoCardDialog() {
        // The dialog is built once and reused; isShowing stops repeated timer ticks from showing
        // it twice.
        if (noCardDialog == null) {
            noCardDialog = CommonDialog.create(this).withCancelable(false)
                    .withCanceledOnTouchOutside(false).withMessage("检测不到卡片，请把卡片紧贴手机背部")
                    .withCancel(true, "关闭页面", new View.OnClickListener() {
                        public void onClick(View arg0) {
                            stopScanTimer();
                            openMainActivity();
                        }
                    }).withConfirm(true, "确定", new View.OnClickListener() {
                        public void onClick(View arg0) {
                            stopScanTimer();
                        }
                    });
        }
        if (!noCardDialog.isShowing()) {
            noCardDialog.show();
        }
    }

    private void startNfcScan() {
        // Any earlier dialog and timer are cleared first, so only one timer runs at a time.
        dismissNoCardDialog();
        stopScanTimer();
        // The timer runs on a daemon thread, so it cannot keep the process alive by itself.
        scanTimer = new Timer(true);
        TimerTask timerTask = new TimerTask() {
            public void run() {
                // This runs on the timer thread, so it posts a message instead of touching
                // fragments or dialogs directly.
                if (getPrimaryService() != null && !getPrimaryService().isBusy()) {
                    timeoutHandler.sendEmptyMessage(0);
                }
            }
        };
        // The first check runs after 1 s and then every 1 s; for example, an idle service for 3 s
        // posts three messages but shows the dialog once.
        scanTimer.schedule(timerTask, 1000L, 1000L);
    }

    //取消定时器并清除未处理的消息
    private void stopScanTimer() {
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
        // Messages already queued are dropped as well, so no dialog appears after the timer stops.
        timeoutHandler.removeMessages(0);
    }

    @Override
    protected void onNfcReady() {
        //判断登陆情况
        if (checkLogin()) {
            checkIfOpenOutApp();
        }
    }


    /**
     * Each card read restarts the timer and queries the card again.
     */
    @Override
    protected void onCardRead() {
        //启动定时器
        startNfcScan();
        //寻找卡片
        searchCard();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public NfcService getSecondaryService() {
        // A new APDU service is built on every call.
        return NfcTransactions.createApduService();
    }


    public void searchCard() {
        // On success the card is kept, record search opens and this activity finishes. On failure
        // only a toast is shown, and the timer keeps running.
        getPrimaryService().queryCard(new Callback2<TsmCard>() {

            @Override
            public void onSuccess(TsmCard response) {
                tsmCard = response;
                Intent intent = new Intent(NfcSearchActivity.this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_RECORD_SEARCH));
                intent.putExtra("tsm_card", response);
                intent.putExtra("records_show_top", true);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                showToast("该卡不支持");
            }
        });
    }

    @Override
    protected void onNfcError(String message) {
        showToast(message);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOGIN: //登录返回
                if (resultCode == RESULT_OK) {
                    // A successful login with no result data opens the main activity on tab 2;
                    // with data, nothing more happens.
                    if (data == null) {
                        //进入主页面
                        Intent mainIntent = new Intent(this, JustGoMainActivity.class);
                        mainIntent.putExtra("select_main_tab", 2);
                        startActivity(mainIntent);
                    }
                }
                break;
            default:
                // An order result is taken only when a recharge page exists and the data carries
                // tsm_order_result; then hasOrderResult is set.
                if (resultCode == RESULT_OK) {
                    if (rechargePage != null) {
                        if (data == null) {
                            return;
                        }
                        orderInfo = (RechargeOrderInfo) data.getSerializableExtra("tsm_order_result");
                        if (orderInfo != null) {
                            hasOrderResult = true;
                        }
                    }
                }
                break;
        }
    }


    /**
     * Runs the delayed scan start; onDestroy clears it.
     */
    private Handler handler = new Handler();

    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message paramAnonymousMessage) {
            super.handleMessage(paramAnonymousMessage);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The fragment is removed only if one is found by its class-name tag, and the field is
            // then cleared.
            if (fm.findFragmentByTag(TrafficRechargeFragment.class.getSimpleName()) != null) {
                ft.remove(rechargePage).commit();
                rechargePage = null;
            }
            showNoCardDialog();
        }
    };

    @Override
    protected void onDestroy() {
        // The pending delayed scan and the timer are both cleared before destroy, so neither runs
        // afterwards.
        handler.removeCallbacksAndMessages(null);
        stopScanTimer();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the activity directly and consumes the key.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the stored launch intent loses its action; the new intent passed in is left unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        //消除隐式跳转
        getIntent().setAction("");
        super.onNewIntent(intent);
    }

    @Override
    protected Integer getTopTitleColor() {
        // A status bar height of zero selects the gray color; otherwise color_B6 is used.
        if (getStatusBarHeight() == 0) {
            return R.color.statusbar_color_gray;
        }
        return R.color.color_B6;
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_nfc_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        orderRepay = getIntent().getBooleanExtra("order_repay", false);
        typeText = (TextView) findViewById(R.id.type_tx);
        operateType = getIntent().getIntExtra("operate_type", OPERATE_QUERY);
        // Bind mode changes both the title and the hint text; every other type keeps the query
        // title.
        if (operateType == OPERATE_BIND) {
            toolbar.setTitleText("绑定岭南通");
            typeText.setText("绑卡时请保持卡片紧贴手机");
        } else {
            toolbar.setTitleText("查询");
        }
        toolbar.setToolbarBackGround(R.color.color_B6);
    }


    /**
     * Needs both orderInfo and tsmCard. The card balance is copied into the order first. Request
     * code 10 falls to the default branch of onActivityResult.
     */
    private void showPayResult(int paramInt) {
        if (orderInfo == null) {
            return;
        }
        orderInfo.setCardBalance(tsmCard.getBalance());
        Intent localIntent = new Intent(delegate.getActivity(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_PAY_RESULT));
        localIntent.putExtra("pay_result", paramInt);
        localIntent.putExtra("tsm_order_result", orderInfo);
        startActivityForResult(localIntent, 10);
    }

}
