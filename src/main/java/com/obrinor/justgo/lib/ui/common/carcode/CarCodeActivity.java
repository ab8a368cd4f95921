/*
 * Shows a rider's bus QR code, and first checks for unpaid ride orders and whether the code
 * service is open before any code is displayed. The path runs from queryArrearsOrders to
 * queryBusCodeStatus or the arrears dialog, then to checkOpenStatus, and from there to a
 * one-minute timer that calls generateQrCode. When the SDK reports error "-1", updateKey downloads
 * fresh keys from the server through downloadBusCodeKey, verifies the ticket, and generates the
 * code again. The cardNo field, the refresh timer and a set of mutually exclusive status layouts
 * are shared state that nearly every step reads or changes.
 */
package com.obrinor.justgo.lib.ui.common.carcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.QrBusApi;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.QrBusApi.BooleanCallback;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.QrBusApiFactory;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.QrCodeTool;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.model.AreaCardQuery;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.model.TransactionDetail;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.base.JustGoProtocolActivity;
import com.obrinor.justgo.lib.result.OperationResult;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.result.environment.ServerConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.BusCodeOrderParam;
import com.obrinor.justgo.lib.entity.params.DownLoadBusCodeKeyParam;
import com.obrinor.justgo.lib.entity.params.RideStatusParam;
import com.obrinor.justgo.lib.entity.result.BusCodeOrderResult;
import com.obrinor.justgo.lib.entity.result.DownLoadBusCodeResult;
import com.obrinor.justgo.lib.entity.result.PayBusCodeOrderResult;
import com.obrinor.justgo.lib.entity.result.QueryBusCodeStatusResult;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.ResultDialog;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds all screen logic itself; network calls go through ApiService, and code issuing, key
 * updates and unbinding go through the QrBusApi SDK.
 */
public class CarCodeActivity extends BaseActivity {

    static final String TAG = "CarCodeActivity";

    /**
     * Set to INVISIBLE whenever the timer restarts or status views are reset, and made visible
     * again only when a freshly encoded bitmap is posted in showQrCode.
     */
    ImageView qrCodeImage;

    private LinearLayout screenshotLayout;
    private Button knownButton;
    private TextView payWayText, myTicketText, helpText, refreshText;
    private LinearLayout notOpenCodeLayout, notPayOrderLayout, notInternetLayout;
    private RelativeLayout openQrLayout;
    /**
     * Kept as a field so showArrearsDialog can skip creating a second dialog while one is still on
     * screen.
     */
    private CommonDialog arrearsDialog;
    /**
     * Reused for the payment outcome displays rather than only for a spinner; it is dismissed
     * before each reuse.
     */
    private ResultDialog loadingDialog;

    /**
     * Empty means the code service is not open, and the literal "error" makes checkOpenStatus ask
     * the server again; any other value is treated as an opened card. Reloaded from preferences on
     * every resume.
     */
    String cardNo;
    /**
     * Fixed to the Nanjing city code in initData; every SDK call and the status query send this
     * value.
     */
    private String areaCode;
    QrBusApi busCodeSdk;
    /**
     * refreshTimer and refreshTask are created together in startRefreshTimer and cleared together
     * in stopRefreshTimer, so at most one refresh schedule runs at a time.
     */
    Timer refreshTimer;
    TimerTask refreshTask;

    // Overrides ------------------------------------------------------------------------------------------------------------
    @Override
    public int getPresenter() {
        // Returns the layout resource for this activity.
        return R.layout.activity_car_code;
    }

    @Override
    protected Integer getTopTitleColor() {
        return R.color.color_C1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // areaCode and busCodeSdk must be set before queryArrearsOrders, because its success path
        // calls busCodeSdk.unbindCard with areaCode; initViews must also run first because the
        // callbacks touch the views.
        areaCode = CityConfig.City.JS_NANJING.getCityCode();
        busCodeSdk = QrBusApiFactory.create();
        initViews();
        queryArrearsOrders(false, false);
        bindListeners();
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling and then starts the main activity, so backing out always
        // ends on the home screen.
        super.onBackPressed();
        goHome();
    }

    @Override
    protected boolean unregisterPresenter() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is stopped while the activity is not visible; onResume leads back through
        // checkOpenStatus, which restarts it when a card number exists.
        stopRefreshTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reading the stored card number on each resume picks up a card opened on another
        // screen before the open state is checked.
        cardNo = UserPref.getInstance(this).getBusCodeCardNumber();
        if (!UserPref.getInstance(this).isAuth()) {
            showRealNameDialog();
        } else {
            checkOpenStatus();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10086 from the arrears dialog's view button, with result code 11, starts
        // payment; any other result, including the help page's request 9527, is ignored.
        if (requestCode == 10086 && resultCode == 11) {
            payArrearsOrder();
        }

    }

    // UI ------------------------------------------------------------------------------------------------------------

    private void initViews() {
        loadingDialog = new ResultDialog(this);
        toolbar.setTitleText("乘车码");
        toolbar.setToolbarBackGround2(R.color.color_00dfec);
        toolbar.setLeftIvSrc(R.mipmap.topbar_icon_backwhite);
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_B6));
        toolbar.setToolbarBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });

        qrCodeImage = (ImageView) findViewById(R.id.ivQrCode);
        screenshotLayout = (LinearLayout) findViewById(R.id.ll_screenshot_message); // 截屏提醒
        knownButton = (Button)findViewById(R.id.btn_i_known);
        refreshText = (TextView) findViewById(R.id.tvRefresh);
        // Renders the label with the word for refresh in a cyan font color.
        refreshText.setText(Html.fromHtml("每分钟自动<font color='#00BCD4'>刷新</font>"));
        openQrLayout = (RelativeLayout) findViewById(R.id.rl_open_qrcode); // 开通乘车码布局
        payWayText = (TextView) findViewById(R.id.tv_pay_way); // 支付方式
        notOpenCodeLayout = (LinearLayout) findViewById(R.id.ll_not_open_code); // 未开通乘车码布局
        notPayOrderLayout = (LinearLayout) findViewById(R.id.ll_not_pay_order); // 有欠费订单布局
        notInternetLayout = (LinearLayout) findViewById(R.id.ll_not_internet); // 网络异常布局
        helpText = (TextView) findViewById(R.id.tv_help); // 使用帮助
        myTicketText = (TextView) findViewById(R.id.tv_my_ticket); // 我的卡券
        payButton = (Button)findViewById(R.id.btn_to_pay);
    }

    private void bindListeners() {
        knownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenshotLayout.setVisibility(View.GONE);
            }
        });

        refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks start at once; if the arrears query later finds unpaid orders, its
                // success branch stops the timer that checkOpenStatus may already have started.
                queryArrearsOrders(false, false); // 查询是否有欠费订单
                checkOpenStatus();
            }
        });

        findViewById(R.id.tvCarRecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_BUS_CODE_RECORD)));
            }
        });

        openQrLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_OPEN_BUS_COEDE)));
            }
        });

        myTicketText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MY_TICKET)));
            }
        });

        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), JustGoProtocolActivity.class);
                intent.putExtra("title", "使用帮助");
                // The help page address is built from the configured secondary server URL plus a
                // fixed path.
                intent.putExtra("url", ServerConfig.getInstance().getSecondaryUrl() + "/statics/h5/help.html");
                startActivityForResult(intent, 9527);
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payArrearsOrder();
            }
        });
    }

    // Bus --------------------------------------------------------------------------------------------------------------

    private void goHome() {
        startActivity(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN)));
    }

    /**
     * Both buttons finish this activity, so a user without real-name authentication never reaches
     * the QR code; confirming also opens the real-name screen first.
     */
    private void showRealNameDialog() {
        CommonDialog dialog = CommonDialog.create(this);
        dialog.withMessage("使用乘车码需实名认证");
        dialog.withCancel(true, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.withConfirm(true, "去实名", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_REAL_NAME_STYLE)));
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 查询是否有欠费订单
     */
    private void queryArrearsOrders(final boolean isShowLoading, final boolean isShowError) {
        // Asks for the first page of up to 20 orders. isShowLoading goes to the request layer, and
        // isShowError decides whether failures surface as a toast or as the network error view.
        // Failures are always logged.
        BusCodeOrderParam queryOderParam = new BusCodeOrderParam();
        queryOderParam.setPageNumber("1");
        queryOderParam.setPageSize("20");
        queryOderParam.setStatus("0"); // 0代表查询未支付的欠款单
        ServiceFactory.create(ApiService.class).queryBusCodeOrders(isShowLoading, this, queryOderParam, new ErrorCallback<BusCodeOrderResult>() {
            @Override
            public void onError(int i, String msg) {
                LogDbHelper.saveLog(TAG + "-----------查询欠费订单失败：" + msg);
                if (isShowError) {
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(String errorMsg, Exception e) {
                LogDbHelper.saveLog(TAG + "-----------查询欠费订单失败：" + errorMsg);
                if (isShowError) {
                    showNetworkError();
                }
            }

            @Override
            public void onSuccess(BusCodeOrderResult response) {
                // A null or empty row list means nothing is owed, so the flow continues to the
                // server's open-status query.
                if (response.getRows() == null || response.getRows().isEmpty()) { // 没有欠费订单
                    LogDbHelper.saveLog(TAG + "-----------没有欠费订单，查询该用户是否开通");
                    hideStatusViews();
                    queryBusCodeStatus();
                } else if (response.getRows().size() == 1 && "0".equals(response.getRows().get(0).
                        getPayOrderList().get(0).getStatus())) { // 如果有一笔是状态是支付中的，那不提示用户该笔欠款订单的存在
                    LogDbHelper.saveLog(TAG + "-----------只有一笔支付中的欠款单，不提示用户存在待付款的订单");
                    hideStatusViews();
                    queryBusCodeStatus(); // 查询用户是否开通乘车码
                } else { // 有欠费订单
                    LogDbHelper.saveLog(TAG + "-----------有欠费订单");
                    // With debts present, the refresh timer is stopped and the card is unbound
                    // from the SDK for this area, so no new code is issued until payment clears.
                    stopRefreshTimer();
                    showArrearsDialog(response);

                    busCodeSdk.unbindCard(cardNo, areaCode);
                }
            }
        });
    }

    /**
     * 计算欠费金额
     *
     * @return 欠费总金额
     */
    private String sumTradeAmount(BusCodeOrderResult response) {
        // Sums tradeAmt across all rows as integers before formatting. Example: rows with "150"
        // and "250" give 400, which is passed to DisplayUtils.formatAmount as "400". Each tradeAmt
        // must be an integer string, or parseInt throws NumberFormatException.
        int arrears = 0;
        for (BusCodeOrderResult.Order order : response.getRows()) {
            arrears += Integer.parseInt(order.getTradeAmt());
        }
        return DisplayUtils.formatAmount(arrears + "");
    }

    private Button payButton;

    /**
     * 显示欠费订单弹框
     *
     * @param response 欠费订单列表
     */
    private void showArrearsDialog(final BusCodeOrderResult response) {
        // Guards against stacking dialogs when the arrears query returns again, for example after
        // a refresh tap, while the first dialog is still showing.
        if (arrearsDialog != null && arrearsDialog.isShowing()) {
            return;
        }
        arrearsDialog = CommonDialog.create(this);
        // The dialog cannot be dismissed by touch or by back, so the user must choose view, pay,
        // or the close icon; each choice switches the page to the unpaid-order layout.
        arrearsDialog.setCanceledOnTouchOutside(false);
        arrearsDialog.setCancelable(false);
        String warnMessage = "您有" + response.getRows().size() + "笔欠款订单，总计：￥" + sumTradeAmount(response);
        SpannableStringBuilder builder = new SpannableStringBuilder(warnMessage);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // Colors everything from the yuan sign to the end of the message red, so only the total
        // amount stands out, never the order count.
        builder.setSpan(redSpan, warnMessage.indexOf("￥"), warnMessage.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        arrearsDialog.withSpannableMessage(builder);
        arrearsDialog.withCancel(true, "查看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNotPayOrderView();
                Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_ARREARS_ORDER));
                intent.putExtra("arrears_orders", response);
                // Uses request code 10086 so onActivityResult can start payment when the order
                // screen returns result code 11.
                startActivityForResult(intent, 10086);
            }
        });
        arrearsDialog.withConfirm(true, "去支付", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNotPayOrderView();
                payArrearsOrder();
            }
        });
        arrearsDialog.withLeftIcon(R.mipmap.pop_icon_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrearsDialog.dismiss();
                showNotPayOrderView();
            }
        });
        arrearsDialog.show();
    }

    /**
     * 启动补缴流程……
     */
    private void payArrearsOrder() {
        // Sends no parameter object, so the server decides which unpaid orders to settle. Every
        // outcome leads to another check: a re-query of the arrears, an open-status check, or the
        // network error view.
        ServiceFactory.create(ApiService.class).payBusCodeOrder(true, this, null, new ErrorCallback<PayBusCodeOrderResult>() {
            @Override
            public void onError(int i, String msg) {
                LogDbHelper.saveLog(TAG + "-----------欠费订单补缴失败" + msg);
                showToast(msg);
                // The unpaid-order view and the toast are shown for every error code before the
                // two special cases below change the screen again.
                showNotPayOrderView();
                if (i == 57) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Code 57 shows the partial-payment result for 2000 and re-queries the arrears
                    // with loading and error display on, which brings the arrears dialog back if
                    // anything is still owed.
                    loadingDialog.showFor(OperationResult.SOME_PAY_SUCCESS, 2000);
                    loadingDialog.show();
                    queryArrearsOrders(true, true);
                } else if (i == 56) {
                    LogDbHelper.saveLog(TAG + "-----------没有未交费的订单");
                    hideStatusViews();
                    checkOpenStatus(); // 如果没有支付订单就去查询开通状态
                }
            }

            @Override
            public void onFailure(String s, Exception e) {
                LogDbHelper.saveLog(TAG + "-----------欠费订单补缴失败" + s);
                showNetworkError();
            }

            @Override
            public void onSuccess(PayBusCodeOrderResult response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // On full payment the success result is shown, status views are reset, and
                // checkOpenStatus restarts the QR flow with the cached card number.
                loadingDialog.showFor(OperationResult.QRCODE_PAY_SUCCESS, 2000);
                loadingDialog.show();
                LogDbHelper.saveLog(TAG + "-----------欠费订单补缴成功");
                hideStatusViews(); // 全部布局设置为不显示
                checkOpenStatus(); // 补缴支付成功后重新校验开通状态
            }
        });
    }

    /**
     * 检测开通状态，如果本地没有卡号则显示未开通视图，有卡号就获取二维码展示给用户
     */
    private void checkOpenStatus() {
        // Three cases: an empty number shows the open-service prompt, the sentinel "error" asks
        // the server, and any other value starts issuing codes right away.
        if (TextUtils.isEmpty(cardNo)) {
            LogDbHelper.saveLog(TAG + "-----------未开通");
            showNotOpenView();
        } else if ("error".equals(cardNo)) {
            queryBusCodeStatus();
            LogDbHelper.saveLog(TAG + "-----------再次查询开通状态");
        } else {
            notOpenCodeLayout.setVisibility(View.GONE);
            startRefreshTimer();
        }
    }

    /**
     * 显示二维码到UI上
     *
     * @param data 字节码
     */
    private void showQrCode(byte[] data) {
        // Encodes on whichever thread delivered the SDK callback, and then posts only the view
        // changes to the activity's handler, because views must be touched on the main thread.
        final Bitmap bitmap = QrCodeTool.encode(data, 300, 15);
        activity.getHandler().post(new Runnable() {
            @Override
            public void run() {
                qrCodeImage.setVisibility(View.VISIBLE);
                qrCodeImage.setImageBitmap(bitmap);
                openQrLayout.setVisibility(View.GONE);
                payWayText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 生成二维码
     */
    private void generateQrCode() {
        // Called from the timer thread each minute and again after a key update; success replaces
        // the displayed code, and errors other than "-1" are only logged, so the next timer tick
        // simply tries again.
        busCodeSdk.issueTicket(cardNo, areaCode, new QrBusApi.BytesCallback() {

            @Override
            public void onSuccess(byte[] jsonData) {
                LogDbHelper.saveLog(TAG + "-----------生成二维码成功");
                showQrCode(jsonData);
            }

            @Override
            public void onError(String errorCode, final String errorMessage) {
                LogDbHelper.saveLog(TAG + "-----------生成二维码失败：" + errorMessage);
                Log.e(CarCodeActivity.TAG, "onError" + errorCode + "  " + errorMessage);
                // error code 为 -1 时更新密钥
                if (errorCode.equals("-1")) {
                    LogDbHelper.saveLog(TAG + "-----------更新密钥");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateKey();
                        }
                    });
                }
            }
        });
    }

    private void startRefreshTimer() {
        // The old code is hidden until the first new one arrives, and any previous schedule is
        // cancelled first so refreshes never double up.
        qrCodeImage.setVisibility(View.INVISIBLE);
        stopRefreshTimer();
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                generateQrCode();
            }
        };
        // Delay 0 runs generateQrCode at once, then repeats it every 1 × 60 × 1000 = 60000 ms.
        refreshTimer.schedule(refreshTask, 0, 1 * 60 * 1000);
    }

    private void stopRefreshTimer() {
        // Both objects are cancelled and nulled, so calling this more than once, or before any
        // timer exists, does nothing harmful.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * Starts an SDK key session for the current card and area. The SDK asks for keys through
     * requestCodes, and the server download in downloadBusCodeKey feeds them back through the list
     * callback or reports failure through this session's onError.
     */
    private void updateKey() {
        activity.showLoading("处理中...");
        AreaCardQuery query = new AreaCardQuery();
        query.setCardNo(cardNo);
        query.setAreaNo(areaCode);
        busCodeSdk.scanQrCode(query, new QrBusApi.QrSessionCallback() {
            @Override
            public void requestCodes(String token, final QrBusApi.ListCallback callback) {
                // Passes this session callback itself, so download errors end up in the onError
                // below.
                downloadBusCodeKey(this, callback);
            }

            @Override
            public void onError(String errorCode, String error) {
                LogDbHelper.saveLog(TAG + "-----------密钥更新失败：" + error);
                // Any key update failure stops the refresh timer, so codes stay hidden until the
                // user taps refresh or the screen resumes. "-404" is the code downloadBusCodeKey
                // uses for request failures, so it shows the network error view instead of a
                // toast.
                stopRefreshTimer();
                activity.hideLoading();
                Log.e(TAG, errorCode + "  updatessss  " + error);
                if (errorCode.equals("-404")) {
                    showNetworkError();
                } else {
                    ToastUtils.showShort(error);
                }
            }

            @Override
            public void onResult(String token, String keys) {
                activity.hideLoading();
                Log.e(TAG, "update success");
                // New keys are only used after the SDK verifies the ticket; a false result leaves
                // the screen unchanged without an error.
                busCodeSdk.verifyTicket(cardNo, areaCode, new BooleanCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) { // 获取二维码
                            generateQrCode();
                        }
                    }
                });
            }
        });
    }

    // 网络异常视图状态
    private void showNetworkError() {
        // Shows the network error layout and the pay-way text, and hides the open-service entry
        // and the other status layouts.
        notInternetLayout.setVisibility(View.VISIBLE);
        notOpenCodeLayout.setVisibility(View.GONE);
        notPayOrderLayout.setVisibility(View.GONE);
        notOpenCodeLayout.setVisibility(View.GONE);
        payWayText.setVisibility(View.VISIBLE);
        openQrLayout.setVisibility(View.GONE);
    }

    // 未开通视图状态
    private void showNotOpenView() {
        notInternetLayout.setVisibility(View.GONE);
        notPayOrderLayout.setVisibility(View.GONE);
        notOpenCodeLayout.setVisibility(View.VISIBLE);
        payWayText.setVisibility(View.GONE);
        openQrLayout.setVisibility(View.VISIBLE);
    }

    // 有欠费订单视图状态
    private void showNotPayOrderView() {
        notInternetLayout.setVisibility(View.GONE);
        notPayOrderLayout.setVisibility(View.VISIBLE);
        notOpenCodeLayout.setVisibility(View.GONE);
        payWayText.setVisibility(View.VISIBLE);
        openQrLayout.setVisibility(View.GONE);
    }

    // 隐藏视图
    private void hideStatusViews() {
        // Hides the code and the three status layouts but leaves openQrLayout and payWayText as
        // they were, so the next view state sets those.
        qrCodeImage.setVisibility(View.INVISIBLE);
        notInternetLayout.setVisibility(View.GONE);
        notPayOrderLayout.setVisibility(View.GONE);
        notOpenCodeLayout.setVisibility(View.GONE);
    }

    // Request ------------------------------------------------------------------------------------------------------------

    /**
     * 查询用户开通状态（cardNo）
     */
    private void queryBusCodeStatus() {
        RideStatusParam param = new RideStatusParam();
        param.setAreaNo(areaCode);
        // Runs with loading shown. A business error only shows a toast and leaves the layout as it
        // was, while a request failure switches to the network error view.
        ServiceFactory.create(ApiService.class).queryRideStatus(true, this, param, new ErrorCallback<QueryBusCodeStatusResult>() {
            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFailure(String s, Exception e) {
                showNetworkError();
            }

            @Override
            public void onSuccess(QueryBusCodeStatusResult response) {
                // Only statuses "0", "1" and "4" change anything; any other value leaves the
                // preferences, cardNo and the views untouched.
                switch (response.getStatus()) {
                    case "0": // 未开通（清除本地卡号）
                        UserPref.getInstance(getContext()).setBusCodeCardNumber("");
                        // Clears the in-memory copy together with the preference so
                        // checkOpenStatus and later SDK calls see the card as not opened.
                        cardNo = "";
                        showNotOpenView();
                        break;
                    case "1": // 已开通（存储卡号）
                        UserPref.getInstance(getContext()).setBusCodeCardNumber(response.getCardNo());
                        cardNo = response.getCardNo(); // 本地存内存一份cardNo
                        startRefreshTimer(); // 拉取二维码并且开始定时器
                        break;
                    case "4": // 开通中（清除本地卡号）
                        // Only the stored preference is cleared here; the in-memory cardNo keeps
                        // its current value until the next onResume reloads it.
                        UserPref.getInstance(getContext()).setBusCodeCardNumber("");
                        showToast("开通中");
                        showNotOpenView();
                        break;
                }
            }
        });
    }

    /**
     * 下载乘车码密钥并交给 SDK
     */
    private void downloadBusCodeKey(final QrBusApi.QrSessionCallback callback, final QrBusApi.ListCallback listCallback) {
        DownLoadBusCodeKeyParam param = new DownLoadBusCodeKeyParam();
        // The card number is read from preferences rather than from the cardNo field.
        param.setCardNo(UserPref.getInstance(this).getBusCodeCardNumber()); // 卡号
        // Runs without a loading display because updateKey already shows one for the whole key
        // session.
        ServiceFactory.create(ApiService.class).downloadBusCodeKey(false, this, param, new ErrorCallback<DownLoadBusCodeResult>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                LogDbHelper.saveLog(TAG + "-----------下载密钥：" + errorMsg);
                // The numeric server error code is turned into a string so it matches the SDK's
                // string error codes.
                callback.onError(errorCode + "", errorMsg); // 回调到 SDK 异常信息
            }

            @Override
            public void onFailure(String errorMsg, Exception e) {
                LogDbHelper.saveLog(TAG + "-----------下载密钥：" + errorMsg);
                callback.onError("-404", errorMsg); // 请求异常就回调到 SDK 异常信息
            }

            @Override
            public void onSuccess(DownLoadBusCodeResult response) {
                LogDbHelper.saveLog(TAG + "-----------密钥下载成功");
                List<TransactionDetail> keys = convertKeys(response.getRescontentlist());
                // Keys go back to the SDK through the list callback; the SDK then finishes the
                // session through onResult or onError.
                listCallback.onSuccess(keys);
            }
        });
    }

    /**
     * 参数转换
     */
    private List<TransactionDetail> convertKeys(List<DownLoadBusCodeResult.Rescontent> keyList) {
        // Builds one TransactionDetail per downloaded entry, in the same order; an empty list
        // gives an empty result. Each useSize must be an integer string, or parseInt throws
        // NumberFormatException.
        List<TransactionDetail> keys = new ArrayList<>();
        for (int i = 0; i < keyList.size(); i++) {
            DownLoadBusCodeResult.Rescontent content = keyList.get(i);
            TransactionDetail key = new TransactionDetail();
            key.setSequence(Integer.parseInt(content.getUseSize())); // 使用次数
            key.setRemark(content.getStaticInstData()); // 静态数据
            key.setName(content.getPayPrivateKey()); // 支付私钥
            key.setValue(content.getInstInvalidTime()); // 失效时间
            keys.add(key);
        }
        return keys;
    }
}
