/*
 * Writes a paid recharge order onto the phone's transit card. initData reads the order from the
 * intent, then readCardInfo syncs the card through TsmProxy for the order's city. A card with both
 * number and balance is stored, and rechargeCard submits a request carrying that balance in
 * hundredths. After a successful write the card is synced again, and the new balance goes to the
 * pay-result screen with result 30. A failed write sends the old balance with result 31, and
 * card-read failures return to the main screen.
 */
package com.obrinor.justgo.lib.ui.common.transport.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import com.obrinor.justgo.lib.entity.params.QueryOrderInfoParam;
import com.obrinor.justgo.lib.entity.result.OrderInfoResult;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.manager.tsm.TsmProxy;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

public class WriteACardActivity extends BaseThemeActivity {
    /**
     * Stored only after a sync returns both a card number and a balance; rechargeCard and
     * navigateToResult read it.
     */
    private TsmCard card;
    /**
     * Order passed in as tsm_order_result; onActivityResult replaces it when a returned result
     * carries one.
     */
    RechargeOrderInfo orderInfo;

    @Override
    public int getPresenter() {
        return R.layout.activity_write_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        toolbar.setTitleText("");
        toolbar.findViewById(R.id.rv_left).setVisibility(android.view.View.GONE);
        orderInfo = (RechargeOrderInfo) getIntent().getSerializableExtra("tsm_order_result");
        // Without an order, no card is read or written.
        if (orderInfo != null) {
            readCardInfo();
        }
    }
    private void startRecharge(String rechargeOrderId) {
        // Catches only exceptions thrown while rechargeCard builds and submits the request, such
        // as a balance Double.valueOf cannot parse; failures reported later through its callbacks
        // are handled there.
        try {
            rechargeCard(card, rechargeOrderId);
        } catch (Exception e) {
            showToast("");
            startActivity(new Intent(this,
                    ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN)));
            finish();
        }
    }

    private void readCardInfo() {
        TsmProxy.create(orderInfo.getCityID(), orderInfo.isUnion()).syncCards(new Callback2<TsmCard>() {
            @Override
            public void onSuccess(TsmCard tsmCard) {
                // Both card number and balance must be non-empty; otherwise the same path runs as
                // for a failed sync.
                if (!TextUtils.isEmpty(tsmCard.getCardNo()) && !TextUtils.isEmpty(tsmCard.getBalance())) {
                    card = tsmCard;
                    startRecharge(orderInfo.getRechargeOrderID());
                } else {
                    // Calling this callback's own onFailure makes both cases toast, open the main
                    // screen and finish.
                    onFailure("", "");
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                showToast("手机卡信息错误");
                startActivity(new Intent(WriteACardActivity.this,
                        ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN)));
                finish();
            }
        });
    }

    /**
     * 手机卡充值
     */
    private void rechargeCard(final TsmCard card, final String orderNo) {
        final RechargeRequest request = new RechargeRequest();
        request.setCardNumber(card.getCardNo());
        // The decimal balance becomes an integer in hundredths. For example, "12.34" times 100
        // gives 1233.9999999999998; Math.round yields 1234, where a plain int cast would give
        // 1233.
        int balance = (int) Math.round(Double.valueOf(card.getBalance()) * 100);
        request.setBalance(balance + "");
        request.setOrderID(orderNo);
        request.setOrderType("PRE-ORDER");
        request.setCityID(orderInfo.getCityID());
        // The TSM proxy is chosen by the order's city and the card's union flag, and the request
        // is marked PRE-ORDER with the order id.
        TsmProxy.create(request.getCityID(), card.isUnion()).recharge(request, new Callback2<TsmApduResult>() {
            @Override
            public void onSuccess(TsmApduResult tsmApduResult) {
                LogDbHelper.saveLog("手机卡充值成功");
                /**
                 * 充值成功后重新读卡获取余额
                 */
                if (request != null) {
                    // If the write succeeds but this re-read fails or lacks number or balance, the
                    // activity logs, shows an error and finishes without reaching the result
                    // screen.
                    TsmProxy.create(orderInfo.getCityID(), card.isUnion()).syncCards(new Callback2<TsmCard>() {
                        @Override
                        public void onSuccess(TsmCard tsmCard) {
                            if (!TextUtils.isEmpty(tsmCard.getCardNo()) && !TextUtils.isEmpty(tsmCard.getBalance())) {
                                navigateToResult(true, tsmCard.getBalance(), 30);
                            } else {
                                LogDbHelper.saveLog("手机卡充值成功读卡失败");
                                showError("");
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String msg) {
                            LogDbHelper.saveLog("手机卡充值成功读卡失败");
                            showError("");
                            finish();
                        }
                    });

                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                LogDbHelper.saveLog("手机卡充值失败");
                Logger.logError("recharge", "+++++++++++++++++onFail: code:" + errorCode + "    msg:" + msg + "++++++++++++++++++");
                // A failed write still opens the result screen, with the balance read before
                // recharging and result 31, and then finishes. The success path does not call
                // finish.
                navigateToResult(true, WriteACardActivity.this.card.getBalance(), 31);
                finish();
            }
        });
    }

    /**
     * 跳转至结果页
     */
    private void navigateToResult(boolean isAirIssue, String balance, int payResult) {
        // With no order held this returns without navigating. Otherwise it stores the balance on
        // the order and opens the result screen for a result under request code 10.
        if (orderInfo == null) {
            return;
        }
        orderInfo.setCardBalance(balance);

        Intent intent = new Intent(getContext(),
                ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_PAY_RESULT));
        intent.putExtra("pay_result", payResult);
        intent.putExtra("tsm_order_result", orderInfo);
        intent.putExtra("key_recharge_is_airissue", isAirIssue);
        // Reads the card field, so this must run after readCardInfo has stored a card.
        intent.putExtra("cardNO", card.getCardNo());
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK and an order in the returned data restarts the
        // write, using the card already held.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            } else {
                orderInfo = (RechargeOrderInfo) data.getSerializableExtra("tsm_order_result");
                if (orderInfo != null) {
                    startRecharge(orderInfo.getRechargeOrderID());
                }
            }
        }
    }


    /**
     * 延时查询订单
     */
    private void queryOrderDelayed(final String balance) {
        Handler handler = new Handler();
        // Posts an OrderQueryTask to run after 1000 ms.
        handler.postDelayed(new OrderQueryTask(this, balance), 1000);
    }

    /**
     * Runnable that queries the order by its recharge order id. Success, failure and error all
     * open the result screen with the captured balance and result 30.
     */
    class OrderQueryTask implements Runnable {

        final WriteACardActivity activity;
        final String balance;

        OrderQueryTask(WriteACardActivity activity, String balance) {
            this.activity = activity;
            this.balance = balance;
        }

        class QueryOrderCallback extends ErrorCallback<OrderInfoResult> {

            final OrderQueryTask task;

            QueryOrderCallback(OrderQueryTask task) {
                this.task = task;
            }

            @Override
            public void onSuccess(OrderInfoResult result) {
                task.activity.navigateToResult(true, balance, 30);
            }

            /** 查询出现异常处理 */
            @Override
            public void onFailure(String errorMsg, Exception e) {
                task.activity.navigateToResult(true, balance, 30);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                task.activity.navigateToResult(true, balance, 30);
            }

        }

        @Override
        public void run() {
            QueryOrderInfoParam param = new QueryOrderInfoParam();
            // Reads orderInfo through the activity reference when the task runs, so the order must
            // still be set at that time.
            param.setOrderId(activity.orderInfo.getRechargeOrderID());
            ServiceFactory.create(ApiService.class)
                          .queryOrderInfo(false, activity, param,
                             new QueryOrderCallback(this));
        }

    }
}
