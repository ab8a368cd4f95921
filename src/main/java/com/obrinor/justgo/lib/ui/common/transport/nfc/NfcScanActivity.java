/*
 * Drives an NFC transit-card session: it reads a tapped card, looks up whether the card's city
 * supports NFC recharge, and then acts by operation type. It can show the recharge page, open the
 * pay result, bind the card to the account, or open the refund record. For recharge, it asks the
 * server for a pending top-up order, builds an amount capped by a balance threshold, and shows a
 * pay dialog. Confirming that dialog runs notifyResult, which writes the card through the primary
 * NFC service. After a write succeeds, the card is read again, and that second read opens the pay
 * result page with the new balance.
 */
package com.obrinor.justgo.lib.ui.common.transport.nfc;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.api.buscard.BusCardDbHelper;
import com.obrinor.justgo.lib.base.NfcIntentFragment;
import com.obrinor.justgo.lib.citycard.BusinessCode;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import com.obrinor.justgo.lib.entity.params.BindTrafficCardParam;
import com.obrinor.justgo.lib.entity.params.QueryTsmOrderParams;
import com.obrinor.justgo.lib.entity.result.CardResult;
import com.obrinor.justgo.lib.entity.params.SyncWriteCardResultParam;
import com.obrinor.justgo.lib.entity.result.AppointmentOrderResult;
import com.obrinor.justgo.lib.entity.result.CityBusinessResult;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.justgo.lib.entity.result.OrderInfoResult;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.transport.recharge.TrafficRechargePage;
import com.obrinor.justgo.lib.utils.CityBusinessManager;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.MoneyCalculator;
import com.obrinor.justgo.lib.utils.LoadingStatus;
import com.obrinor.justgo.lib.utils.UserLoginUtils;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.StatusDialog;
import com.obrinor.justgo.nfc.NfcTransactions;
import com.obrinor.justgo.nfc.NfcManager;
import com.obrinor.justgo.lib.api.tsm.TsmRequestHandlerFactory;
import com.obrinor.justgo.nfc.card.city.TsmCardReader;
import com.obrinor.justgo.nfc.card.handler.YtCardHandler;
import com.obrinor.justgo.nfc.card.nanjing.NanJingCardReader;
import com.obrinor.justgo.nfc.card.service.UnionCardService;
import com.obrinor.justgo.nfc.cardtype.PhoneVendor;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.entity.TsmDeviceInfo;
import com.obrinor.justgo.nfc.util.NfcUtils;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.service.NfcService;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexrequestsdk.util.JsonUtils;
import ui.gridradiogroup.model.RadioItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NfcScanActivity extends NfcIntentFragment implements NfcCallback {

    private static final String TAG = "NfcScanActivity";

    /**
     * Values of the "operate_type" intent extra; 6 and 7 are also handled in several branches but
     * have no constant here.
     */
    private static final int OPERATE_RECHARGE = 1;
    private static final int OPERATE_PAY = 2;
    private static final int OPERATE_RECHARGE_RECORD = 3;
    private static final int OPERATE_BIND_CARD = 5;
    /**
     * Request codes for the login and city-selection screens; the pay result page is started with
     * request code 10.
     */
    private static final int REQUEST_LOGIN = 1001;
    private static final int REQUEST_SELECT_CITY = 101;
    /**
     * 城市卡返回
     */
    public static final int RESULT_SELECT_CITY = 102;
    /**
     * Counts failed card writes in this activity and is passed to the pay result page as
     * "writeCardFailNum".
     */
    private int writeCardFailCount;
    private TrafficRechargePage rechargeView;
    private LinearLayout containerLayout;
    private Dialog payDialog;
    /**
     * Daemon timer started by startScanTimer; it must be cancelled through stopScanTimer so that
     * no card-not-found message stays queued.
     */
    private Timer scanTimer;
    /**
     * Holds the card-not-found dialog, which is built once in showCardNotFoundDialog and closed by
     * dismissPromptDialog; showRealNameDialog does not use this field.
     */
    private Dialog realNameDialog;
    private Dialog noOrderDialog;
    private TsmCard tsmCard;
    /**
     * Refreshed from every NFC intent and sent to the server inside the device info of a recharge
     * request.
     */
    private String sak; // nfc sak
    /**
     * 扫描到卡片后 通过读卡流程得到卡片信息
     */
    private boolean cardRead;
    /**
     * 是否有待充值任务
     */
    private boolean orderPending;

    /**
     * Order passed to the pay result page; it is filled from the server query, from an order
     * handed in by intent, or from onActivityResult.
     */
    private RechargeOrderInfo orderInfo;

    private boolean repayOrder;//重新支付

    /**
     * Created while the activity is being constructed, and used only to delay finishing after a
     * successful card bind.
     */
    private Handler mainHandler = new Handler();

    private boolean notToMain = false; // 是否不需要返回主页

    private int operateType; // 1充值 2:支付  5:绑定公交卡

    /**
     * 需要缴费的金额
     */
    private String rechargeAmount;
    /**
     * nfc 付款时实际缴费的金额  智能付款需要缴费的金额
     */
    private String amountYuan;
    private String orderAmount;//实际缴费的金额  (分)
    private boolean needsPay;//是否需要付款

    private StatusDialog successDialog;// 绑卡成功提示

    private TextView typeText; // 类型

    /**
     * Set when the user confirms an order of biz type "4", then passed to the result page as
     * "key_recharge_is_fly_write_card".
     */
    private boolean flyWriteCard = false;
    /**
     * Upper limit, in the card balance's unit, on balance plus top-up; startNfcSession trims the
     * order so the balance never passes it.
     */
    private String thresholdAmount = "1000";
    /**
     * Number of successful order queries; queryRechargeOrder acts only when it equals exactly 1.
     */
    private int queryCount = 0;
    /**
     * Taken from the "orderTsmWriteCard" extra; when true, startNfcSession writes the card from
     * orderInfoResult instead of querying the server.
     */
    private boolean writeCardByOrder = false;
    /**
     * Set after a card write succeeds, so that the re-read in onError opens the pay result once
     * and then clears the flag.
     */
    private boolean writeCardDone = false;
    /**
     * Read from the "infoResult" extra only when writeCardByOrder is true; otherwise it stays
     * null.
     */
    private OrderInfoResult orderInfoResult;


    /**
     * 从启动页面的 NFC intent 中读取 sak
     */
    private void showNfcDisabledDialog() {
        // Takes the sak from the launching intent, but only for the three NFC discovery actions.
        Intent intent = getIntent();
        if (intent != null) {
            // 私有协议,tech协议,ndef协议
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && (action.equals(NfcAdapter.ACTION_TECH_DISCOVERED) || action.equals(
                    NfcAdapter.ACTION_NDEF_DISCOVERED) || action.equals(NfcAdapter.ACTION_TAG_DISCOVERED))) {
                sak = NfcUtils.getSak(intent);
                // Calls the parent's onNewIntent directly, skipping this class's override, so the
                // prompt dialog is not dismissed here.
                super.onNewIntent(intent);
                // 清除intent,防止多次读取ndiff
                getIntent().setAction("");
            }
        }
    }

    /**
     * 验证用户是否已经登录
     *
     * @return 已登录返回true, 否则跳转登录页并返回false
     */
    private boolean checkLogin() {
        // Starts the login screen for a result; onActivityResult handles REQUEST_LOGIN when it
        // comes back.
        if (!UserLoginUtils.isLoggedIn(this)) {
            startActivityForResult(new Intent(this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_LOGIN)), REQUEST_LOGIN);
            return false;
        }
        return true;
    }

    /**
     * 判断Reader是否就绪, 未就绪时提示检测不到卡片
     *
     * @return true可以继续, false未就绪
     */
    private boolean isReaderReady() {
        // Returns false, and queues the card-not-found message, when a primary service exists and
        // is idle. Callers continue only while the service is busy or there is no service.
        if ((getPrimaryService() != null) && !getPrimaryService().isBusy()) {
            // Goes through the main-looper handler because the scan timer calls this from its own
            // thread, and the dialog must be shown on the UI thread.
            timeoutHandler.sendEmptyMessage(0);
            return false;
        }
        return true;
    }

    private void dismissPromptDialog() {
        if (realNameDialog != null && realNameDialog.isShowing()) {
            realNameDialog.dismiss();
        }
    }

    private void goBackToMain() {
        // When notToMain is false, the main activity is started but this activity is not finished.
        if (notToMain) {
            finish();
        } else {
            startActivity(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN)));
        }
    }

    private void dismissPayDialog() {
        if ((payDialog != null) && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    private void resetView() {
        dismissPayDialog();
        // Hides the recharge page and footer only if they are visible, so the next card read shows
        // them again from scratch.
        if (containerLayout.isShown()) {
            containerLayout.setVisibility(View.GONE);
            setFootVisible(false);
        }
    }

    /**
     * 显示实名对话框
     */
    private void showRealNameDialog() {
        // Built as a new local dialog on every call; dismissPromptDialog cannot close it.
        CommonDialog realNameDialog = CommonDialog.create(this);
        realNameDialog.setCancelable(false);
        realNameDialog.setCanceledOnTouchOutside(false);
        realNameDialog.withMessage("充值前需实名认证");
        realNameDialog.withCancel(true, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        realNameDialog.withConfirm(true, "去实名", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_REAL_NAME_STYLE)));
            }
        });
        realNameDialog.show();
    }

    /**
     * 显示没有找到卡的对话框
     */
    private void showCardNotFoundDialog() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        if (noOrderDialog != null && noOrderDialog.isShowing()) {
            noOrderDialog.dismiss();
        }
        // The dialog is built once and reused, and isShowing stops it from being shown twice when
        // timer ticks repeat.
        if (realNameDialog == null) {

            realNameDialog = CommonDialog.create(this)
                    .withCancelable(false)
                    .withCanceledOnTouchOutside(false)
                    .withMessage("检测不到卡片，请把卡片紧贴手机背部")
                    .withCancel(true, "关闭页面", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The timer is stopped first so that no queued tick reopens the dialog
                            // after the page is closed.
                            stopScanTimer();
                            if (operateType == OPERATE_BIND_CARD) {
                                finish();
                            } else {
                                goBackToMain();
                            }
                        }
                    })
                    .withConfirm(true, "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stopScanTimer();
                        }
                    });
        }
        if (!realNameDialog.isShowing()) {
            realNameDialog.show();
        }
    }

    private void showNoOrderDialog() {
        // A new dialog is created on each call; the previous one is kept only so
        // showCardNotFoundDialog can dismiss it.
        noOrderDialog = CommonDialog.create(this)
                .withMessage("没有查询到飞冲订单")
                .withConfirm(true, "确定", null);
        noOrderDialog.show();
    }

    /**
     * 启动扫描Timer
     */
    private void startScanTimer() {
        // Closes any open prompt and cancels an earlier timer first, so only one scan timer runs
        // at a time.
        dismissPromptDialog();
        stopScanTimer();
        // Passing true makes the timer thread a daemon, so it does not keep the process alive.
        scanTimer = new Timer(true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                isReaderReady();
            }
        };
        // The first check runs after 3000 ms and then every 1000 ms until stopScanTimer is called.
        scanTimer.schedule(task, 3000, 1000);
    }

    /**
     * 充值操作首次查询后查询充值订单
     */
    private void queryRechargeOrder() {
        // Runs only for recharge, and only after the first successful query, for example when that
        // query returned no order; it passes no params and no callback.
        if (operateType == OPERATE_RECHARGE && queryCount == 1) {
            ServiceFactory.create(ApiService.class).queryTsmOrder(false, this, null, null);
        }
    }

    private void stopScanTimer() {
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
        // Removes pending card-not-found messages so that none arrive after the timer is stopped.
        timeoutHandler.removeMessages(0);
    }

    /**
     * Bound to the main looper, so the dialog is created on the UI thread even when the message
     * comes from the timer thread.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Checks the service again on delivery, because it may have become busy after the
            // message was queued.
            if (getPrimaryService() != null && getPrimaryService().isBusy() == false) {
                showCardNotFoundDialog();
            }
        }
    };

    /**
     * 提示确认手机支持NFC功能, 任一按钮关闭页面
     *
     * @return 始终为false
     */
    @Override
    protected boolean isNfcRequired() {
        // Both buttons finish the activity; false is returned after the dialog is shown.
        CommonDialog.create(this)
                .withMessage(
                        "请确认您的手机支持NFC功能")
                .withCancelable(false)
                .withCanceledOnTouchOutside(false)
                .withCancel(false, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .withConfirm(true, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .show();
        return false;
    }

    @Override
    protected void onNfcReady() {
        // The sak is read only after login is confirmed; otherwise the login screen opens instead.
        if (checkLogin()) {
            showNfcDisabledDialog();
        }
    }

    @Override
    protected void onNfcTagRead() {
        // Each tag event starts a full card read through onError.
        onError();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If login succeeds and no data comes back, the main screen opens with "select_main_tab"
        // set to 2.
        if (resultCode == RESULT_OK && requestCode == REQUEST_LOGIN) {
            if (data == null) {
                Intent intent = new Intent(this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN));
                intent.putExtra("select_main_tab", 2);
                startActivity(intent);
            }
        } else if ((resultCode == RESULT_OK) || (resultCode == 30001)) {
            if (data == null) {
                return;
            }
            orderInfo = (RechargeOrderInfo) data.getSerializableExtra("tsm_order_result");
            if (orderInfo != null) {
                orderPending = true;
                startNfcSession();
            }
        }
        // Kept separate from the checks above, because RESULT_SELECT_CITY is not RESULT_OK; data
        // and tsmCard must both be non-null here.
        if (requestCode == REQUEST_SELECT_CITY && resultCode == RESULT_SELECT_CITY) {
            String cityCode = data.getStringExtra("city_code");
            boolean isNj = data.getBooleanExtra("isNj", false);
            boolean isCz = data.getBooleanExtra("isCz", false);
            tsmCard.setCityCode(cityCode);
            BusCardDbHelper.saveBusCard(tsmCard.getCardNo(), cityCode, "");
            // Nanjing cards switch to NanJingCardReader; all other cards get a YtCardHandler
            // unless one is already in use.
            if (isNj) {
                setNfcTag(new NanJingCardReader());
            } else if (!(getPrimaryService() instanceof YtCardHandler)) {
                setNfcTag(new YtCardHandler());
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("tsm_card", tsmCard);
            bundle.putBoolean("isNj", isNj);
            bundle.putBoolean("isCz", isCz);
            // The recharge page reloads only if it is already showing; otherwise it loads on the
            // next card read.
            if (containerLayout.isShown()) {
                rechargeView.loadArguments(bundle);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed; for types 6 and 7 it just finishes, and for other types
        // it goes through goBackToMain.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (operateType == 6 || operateType == 7) {
                finish();
            } else {
                goBackToMain();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Clears the launching intent's action so that showNfcDisabledDialog does not handle the
        // same tag a second time.
        sak = NfcUtils.getSak(intent);
        dismissPromptDialog();
        // 清除intent,防止多次读取ndiff
        getIntent().setAction("");
        super.onNewIntent(intent);
    }

    @Override
    protected void onNfcError(String msg) {
        showToast(msg);
        resetView();
    }

    @Override
    public void handleIntent(Intent intent) {
        startForResult(intent);
    }

    @Override
    public boolean isReady() {
        // Nanjing cards need real-name authentication; without it, the prompt opens, the pay
        // dialog closes, and false is returned.
        if (tsmCard != null && !TextUtils.isEmpty(tsmCard.getCityCode()) && tsmCard.getCityCode().equals(CityConfig.City.JS_NANJING.getCityCode()) && !UserPref.getInstance(this).isAuth()) {
            showRealNameDialog();
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
            return false;
        }
        return true;
    }

    @Override
    public void startNfcSession() {
        // Nothing happens until a card has been read.
        if (tsmCard == null && !cardRead) {
            return;
        }
        // Stops here when isReaderReady reports an idle service, which also queues the
        // card-not-found dialog.
        if (!isReaderReady()) {
            return;
        }
        // For a pending order on a Guangdong card, the write starts at once with an empty amount
        // and the order ID, and no new query is made.
        if (orderPending && CityConfig.isGuangdongCode(tsmCard.getCityCode())) {
            orderPending = false;
            notifyResult("", orderInfo.getRechargeOrderID(), "ORDER");
            return;
        }
        // Payment is assumed to be needed; the threshold check below can turn this off.
        needsPay = true;

        // Writing from a given order happens once; writeCardDone blocks a second write until the
        // follow-up read clears it.
        if (writeCardByOrder && !writeCardDone) {
            // The tapped card must match the order's card number; otherwise only a toast asks for
            // another card.
            if (tsmCard.getCardNo().equals(orderInfoResult.getCardNumber())) {
                orderInfo = new RechargeOrderInfo();
                orderInfo.setOrderAmount(orderInfoResult.getWriteAmount());
                orderInfo.setCouponList(convertCoupons(orderInfoResult.getRows()));
                orderInfo.setPayAmount(orderInfoResult.getTotalAmount());
                orderInfo.setCityID(orderInfoResult.getCityID());
                orderInfo.setRechargeOrderID(orderInfoResult.getMainOrderId());
                // Nanjing orders are written using the record order ID; other cities use the main
                // order ID.
                if (CityConfig.City.JS_NANJING.getCityCode().equals(orderInfoResult.getCityID())) {
                    notifyResult(orderInfoResult.getWriteAmount(), orderInfoResult.getRecordOrderId(), "ORDER");
                } else {
                    notifyResult(orderInfoResult.getWriteAmount(), orderInfoResult.getMainOrderId(), "ORDER");
                }
            } else {
                showToast("请更换卡片再进行充值");
            }
        } else {
            // Asks the server for a pending order for this card number and card type.
            QueryTsmOrderParams params = new QueryTsmOrderParams();
            params.setCardNumber(tsmCard.getCardNo());
            params.setTsmCardType(tsmCard.getBusType());
            ServiceFactory.create(ApiService.class).queryTsmOrder(true, this, params, new ErrorCallback<AppointmentOrderResult>() {
                @Override
                public void onFailure(String error, Exception e) {
                    if (payDialog != null && payDialog.isShowing()) {
                        payDialog.dismiss();
                    }
                    showToast(error);

                }

                @Override
                public void onError(int code, String msg) {
                    showToast(msg);
                }

                @Override
                public void onSuccess(AppointmentOrderResult response) {
                    // Counted before the null check, so a first empty result makes queryCount 1
                    // and lets queryRechargeOrder run.
                    queryCount++;
                    // A null response means no order was found; the dialog saying so appears only
                    // for the recharge-record type.
                    if (response == null) {
                        if (operateType == OPERATE_RECHARGE_RECORD) {
                            showNoOrderDialog();
                        }
                        if (payDialog != null && payDialog.isShowing()) {
                            payDialog.dismiss();
                        }
                        queryRechargeOrder();
                    } else {
                        orderInfo = new RechargeOrderInfo();
                        orderInfo.setOrderAmount(response.getMainOrderAmount());
                        orderInfo.setPayAmount(response.getPayAmount());
                        orderInfo.setCouponList(response.getCouponInfos());
                        orderInfo.setRechargeOrderID(response.getMainOrderId());
                        // The pricing and dialog steps run only for biz type "1" or "4"; matches
                        // needs the whole string, so "14" does not qualify.
                        if (response.getTsmBizType().matches("1|4")) {
                            DecimalFormat formater = new DecimalFormat("0.00");
                            // The order amount is in fen and is shown in yuan, so "5000" becomes
                            // "50.00".
                            amountYuan = formater.format(Double.parseDouble(response.getMainOrderAmount()) / 100); // 订单金额，元
                            //是否需要计算阈值 1000元
                            String balance = tsmCard.getBalance();
                            // Example: an order of 50.00 on a balance of 980 reaches 1000, so
                            // rechargeAmount becomes 1000 − 980 = 20 and orderAmount becomes 20 ×
                            // 100, i.e. 2000 fen, and that amount replaces the order's amount.
                            if (MoneyCalculator.isAtLeast(MoneyCalculator.addStrings(amountYuan, balance), thresholdAmount)) {
                                rechargeAmount = MoneyCalculator.subtractStrings(thresholdAmount, balance);
                                orderAmount = MoneyCalculator.multiplyStrings(rechargeAmount, "100");
                                orderInfo.setOrderAmount(orderAmount);//充值金额  单位分
                            } else {
                                rechargeAmount = amountYuan;
                                orderAmount = response.getMainOrderAmount();
                            }
                            // With a balance of 1000 or more, no payment is taken and orderAmount
                            // becomes "0"; rechargeAmount keeps the value worked out above.
                            if (MoneyCalculator.isAtLeast(balance, thresholdAmount))
                                //余额达到阈值时无需付款
                            {
                                needsPay = false;
                                orderAmount = "0";
                            }

                            // A card with no city code gets neither a write nor a pay dialog.
                            if (!TextUtils.isEmpty(tsmCard.getCityCode())) {
                                // A pending order on a Nanjing card is written at once with the
                                // record order ID, and the pay dialog is skipped.
                                if (orderPending && CityConfig.City.JS_NANJING.getCityCode().equals(tsmCard.getCityCode())) {
                                    orderPending = false;
                                    notifyResult(response.getMainOrderAmount(), response.getRecordOrderId(), "ORDER");
                                } else {
                                    showPayDialog(response); // 展示付款对话框
                                }
                            }
                        }
                    }
                }

            });
        }

    }

    @Override
    public void stopNfcSession() {
        // Bound to the title-bar back button in initData; it uses the same rule as the back key.
        if (operateType == 6 || operateType == 7) {
            finish();
        } else {
            goBackToMain();
        }
    }

    @Override
    public void onError() {
        // Reads the card itself, despite the method's name, and is called by onNfcTagRead and
        // after each successful write.
        if (!isReaderReady()) {
            return;
        }
        // cardRead is cleared until the read succeeds, so startNfcSession returns early if called
        // in the meantime.
        cardRead = false;
        showLoading("读取卡片信息");
        getPrimaryService().queryCard(new Callback2<TsmCard>() {
            @Override
            public void onSuccess(TsmCard card) {
                LogDbHelper.saveLog("NFC贴卡 读卡结果：" + JsonUtils.toJson(card));
                Logger.logError(TAG, "读卡结果：" + JsonUtils.toJson(card));
                // Every card that is read is tagged with the YingTong setsm code, which
                // notifyResult also sends.
                card.setSetsmCode(PhoneVendor.YingTong.getCode());
                dismissLoading();

                cardRead = true;

                // tsmCard is replaced before the city check, so startPayResult below reports the
                // balance from this new read.
                tsmCard = card;

                CityBusinessManager.getInstance(NfcScanActivity.this).queryBusinessCode(BusinessCode.NFC_RECHARGE, card.getCityCode(), new CityBusinessManager.BusinessCallback<CityBusinessResult.BusinessCodeBean>() {
                    @Override
                    public void onSuccess(CityBusinessResult.BusinessCodeBean result) {
                        LogDbHelper.saveLog("NFC贴卡 获取充值业务编码 cityCode：" + card.getCityCode() + ",result:" + JsonUtils.toJson(result));
                        // A Nanjing card read through UnionCardService moves to NanJingCardReader
                        // for the writes that follow.
                        if ((CityConfig.City.JS_NANJING.getCityCode().equals(card.getCityCode())) && (getPrimaryService() instanceof UnionCardService)) {
                            setNfcTag(new NanJingCardReader());
                        }
                        if (operateType == OPERATE_RECHARGE || operateType == OPERATE_RECHARGE_RECORD) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("tsm_card", card);
                            if (operateType == OPERATE_RECHARGE_RECORD) {
                                bundle.putBoolean("recharge_type", true);
                            }
                            if (containerLayout.isShown()) {
                                // If the page is already showing, this is the re-read after a
                                // write: writeCardDone opens the pay result with code 30 and is
                                // then cleared.
                                if (writeCardDone) {
                                    startPayResult(false, 30);
                                }
                                rechargeView.loadArguments(bundle);
                                writeCardDone = false;
                            } else {
                                containerLayout.setVisibility(View.VISIBLE);
                                setFootVisible(true);
                                rechargeView.loadArguments(bundle);
                            }
                        } else if (operateType == OPERATE_PAY) {
                            // The pay type hands the card to the pay result page and closes this
                            // activity.
                            Intent intent = new Intent(NfcScanActivity.this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_PAY_RESULT));
                            intent.putExtra("tsm_card", card);
                            startActivity(intent);
                            finish();
                        } else if (operateType == OPERATE_BIND_CARD) {
                            bindTrafficCard(card);
                        } else if (operateType == 6 || operateType == 7) {
                            // Types 6 and 7 open the refund record page with the card and a
                            // CardBean that holds only the card number.
                            Intent intent = new Intent(NfcScanActivity.this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_REFUND_RECORD));
                            intent.putExtra("tsm_card", card);
                            CardResult.CardBean cardBean = new CardResult.CardBean();
                            cardBean.setCardNo(card.getCardNo());
                            intent.putExtra("cardBean", cardBean);
                            startForResult(intent);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        LogDbHelper.saveLog("NFC贴卡 获取充值业务编码 code：" + code + ",error：" + error);
                        // When the city has no NFC recharge business code, only a toast is shown,
                        // and the page stays as it was.
                        showToast("暂未支持该卡的充值");
                    }
                });

            }

            @Override
            public void onFailure(String code, String msg) {
                LogDbHelper.saveLog("NFC贴卡 code：" + code + ",msg:" + msg);
                dismissLoading();
                // On "error_unconn", only the pay dialog closes and the recharge page stays; any
                // other failure hides the page through resetView.
                if ("error_unconn".equals(code)) {
                    showToast(msg);
                    dismissPayDialog();
                } else {
                    showToast("该卡不支持");
                    resetView();
                }

            }


        });

    }

    @Override
    public int getPresenter() {
        return R.layout.activity_nfc_scan;
    }

    @Override
    public NfcService getSecondaryService() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The recharge page is inflated into a hidden container and stays hidden until the first
        // successful card read.
        addFootLayout(R.layout.layout_common_footer);
        setFootVisible(false);
        Button btnOk = (Button) findViewById(R.id.btnOk);
        btnOk.setText("确定");
        rechargeView = new TrafficRechargePage(this);
        containerLayout = (LinearLayout) findViewById(R.id.layout_container);
        containerLayout.addView(LayoutInflater.from(this).inflate(rechargeView.getLayoutId(), containerLayout, false));
        containerLayout.setVisibility(View.GONE);
        // Saves Guangzhou as the preferred city every time the activity is set up.
        CityConfig.savePreferredCity(CityConfig.City.GD_GUANGZHOU, getContext());
        writeCardFailCount = 0;
        repayOrder = getIntent().getBooleanExtra("order_repay", false);
        notToMain = getIntent().getBooleanExtra("key_not_to_main", false);
        // The order is read from "infoResult" only in order-write mode.
        writeCardByOrder = getIntent().getBooleanExtra("orderTsmWriteCard", false);
        if (writeCardByOrder) {
            orderInfoResult = (OrderInfoResult) getIntent().getSerializableExtra("infoResult");
        }
        typeText = (TextView) findViewById(R.id.type_tx);
        // The operation type defaults to recharge; types 6, 7 and bind set their own title and
        // tip, and all other types get the recharge title.
        operateType = getIntent().getIntExtra("operate_type", OPERATE_RECHARGE);
        if (operateType == OPERATE_BIND_CARD) {
            setTitle("绑定岭南通");
            typeText.setText("建议绑卡时保持卡片紧贴手机");
        } else if (operateType == 6) {
            setTitle("查询");
            typeText.setText("建议查询时保持卡片紧贴手机");
        } else if (operateType == 7) {
            setTitle("消费异常");
            typeText.setText("建议查询时保持卡片紧贴手机");
        } else {
            setTitle("充值");
        }
        // The title-bar back button runs stopNfcSession, so it acts like the back key.
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopNfcSession();
            }
        });
    }

    /**
     * 将卡片信息绑定到账户
     */
    private void bindTrafficCard(TsmCard tsmCard) {
        // Skipped when isReaderReady reports an idle service.
        if (!isReaderReady()) {
            return;
        }
        BindTrafficCardParam params = new BindTrafficCardParam();
        params.setCardNo(tsmCard.getCardNo());
        ServiceFactory.create(ApiService.class).bindTrafficCard(true, this, params, new ErrorCallback<Object>() {
            @Override
            public void onFailure(String error, Exception e) {
                showToast(error);

            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(Object response) {
                successDialog = new StatusDialog(NfcScanActivity.this);
                successDialog.setStatus(LoadingStatus.ADD_SUCCESS);
                successDialog.show();
                // Finishes the activity 1000 ms after the success dialog appears, then dismisses
                // that dialog.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        successDialog.dismiss();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Keeps only rows with product code "4", copying each row's coupon recharge amount as the
     * reduce price; null or empty input gives an empty list.
     */
    private List<CouponResult.CouponInfo> convertCoupons(List<OrderInfoResult.OrderInfo> rows) {
        List<CouponResult.CouponInfo> infoList = new ArrayList<>();
        if (rows == null || rows.isEmpty()) {
            return infoList;
        }
        for (int i = 0; i < rows.size(); i++) {
            if ("4".equals(rows.get(i).getProductCode())) {
                CouponResult.CouponInfo info = new CouponResult.CouponInfo();
                info.setReducePrice(rows.get(i).getCouponRechargeAmount());
                infoList.add(info);
            }
        }
        return infoList;
    }

    @Override
    public void notifyResult(final String amount, final String orderId, String rechargeType) {
        // Also skipped when isReaderReady reports an idle service, so the write needs a busy
        // service or none.
        if (!isReaderReady()) {
            return;
        }
        // Device ID, model, mobile number, TsmCardReader.key and the latest sak are sent as JSON
        // device info.
        String deviceNo = DisplayUtils.getDeviceId(getContext());
        TsmDeviceInfo deviceInfo = new TsmDeviceInfo();
        deviceInfo.setUserIdOfTsm(UserPref.getInstance(this).getMobile());
        deviceInfo.setDeviceId(deviceNo);
        deviceInfo.setDeviceType(Build.MODEL);
        deviceInfo.setSeId(TsmCardReader.key);
        deviceInfo.setSak(sak);
        RechargeRequest rechargeRequest = new RechargeRequest();
        rechargeRequest.setOrderID(orderId);
        rechargeRequest.setDeviceInfo(JsonUtils.toJson(deviceInfo));
        rechargeRequest.setSetsmCode(PhoneVendor.YingTong.getCode());
        rechargeRequest.setCardNumber(tsmCard.getCardNo());
        rechargeRequest.setCityID(tsmCard.getCityCode());
        // The yuan balance is turned into whole fen by rounding, so "12.5" becomes "1250". A
        // null or non-numeric balance throws.
        rechargeRequest.setBalance((int) Math.round(Double.parseDouble(tsmCard.getBalance()) * 100) + "");
        rechargeRequest.setCardType(tsmCard.getBusType());
        rechargeRequest.setOrderType(rechargeType);
        rechargeRequest.setChargeAmount(amount);
        showLoadingDialog("正在充值...",
                (DialogInterface.OnCancelListener) null, (Runnable) null);
        // Registers a TSM request handler with NfcManager before the write starts.
        NfcManager.getInstance().setService(TsmRequestHandlerFactory.create(this));
        NfcTransactions.recharge(getPrimaryService(), rechargeRequest, new Callback2<TsmApduResult>() {

            @Override
            public void onSuccess(TsmApduResult tsmApduResult) {
                dismissLoading();
                // Sets writeCardDone so that the re-read from onError opens the pay result with
                // code 30.
                writeCardDone = true;
                onError();
                // The write status "1" is sent only when the primary service is a
                // NanJingCardReader.
                syncWriteCardResult(orderId, "1");
            }

            @Override
            public void onFailure(String error, String msg) {
                dismissLoading();
                // A failed write opens the pay result with code 31 and the updated failure count.
                writeCardFailCount++;
                startPayResult(false, 31);
            }
        });
    }

    private void syncWriteCardResult(String mainOrderId, String status) {
        // Other card readers do not report write results; the call passes no callback.
        if (getPrimaryService() instanceof NanJingCardReader) {
            SyncWriteCardResultParam params = new SyncWriteCardResultParam();
            params.setMainOrderId(mainOrderId);
            params.setStatus(status);
            ServiceFactory.create(ApiService.class).syncWriteCardResult(false, this, params, null);
        }
    }

    /**
     * Needs orderAmount and amountYuan set by the order query, and does nothing for a null
     * response.
     */
    private void showPayDialog(AppointmentOrderResult response) {
        if (response == null) {
            return;
        }
        List<RadioItem> items = new ArrayList<>();
        // Integer.parseInt needs orderAmount to be a whole number of fen; it is "0" when no
        // payment is needed.
        items.add(new RadioItem(DisplayUtils.formatAmount(orderAmount), 1,
                Integer.parseInt(orderAmount), "", true));
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        // The first listener re-queries through queryRechargeOrder; the second confirms the order
        // and starts the card write.
        payDialog = DialogUtils.createNfcRechargeOrderDialog(this, items, amountYuan, needsPay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryRechargeOrder();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderId;
                // Nanjing cards write with the record order ID; other cities use the main order
                // ID.
                if (tsmCard.getCityCode().equals(CityConfig.City.JS_NANJING.getCityCode())) {
                    orderId = response.getRecordOrderId();
                } else {
                    orderId = response.getMainOrderId();
                }
                // Biz type "4" is written as "FLY-WRITE" and sets flyWriteCard; all other types
                // are written as "ORDER".
                if ("4".equals(response.getTsmBizType())) {
                    flyWriteCard = true;
                    notifyResult(orderAmount, orderId, "FLY-WRITE");
                } else {
                    notifyResult(orderAmount, orderId, "ORDER");
                }
            }
        }, null);
        payDialog.show();
    }

    private void startPayResult(boolean showMore, int writeCard31Num) {
        // Does nothing until an order exists.
        if (orderInfo == null) {
            return;
        }
        // Copies the current card balance into the order, which is the freshly read balance when
        // called from the re-read.
        orderInfo.setCardBalance(tsmCard.getBalance());
        Intent intent = new Intent(delegate.getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_PAY_RESULT));
        intent.putExtra("pay_result", writeCard31Num);
        intent.putExtra("tsm_order_result", orderInfo);
        intent.putExtra("key_recharge_is_airissue", showMore);
        intent.putExtra("key_recharge_is_fly_write_card", flyWriteCard);
        intent.putExtra("writeCardFailNum", writeCardFailCount);
        // Started with request code 10; if the result page sends back a "tsm_order_result" order,
        // onActivityResult restarts the session.
        startActivityForResult(intent, 10);
    }

}
