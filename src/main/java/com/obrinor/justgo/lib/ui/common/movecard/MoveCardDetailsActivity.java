/*
 * Shows a transit card passed in under "tsm_card", fetches the open-card service fee, and, once
 * the user confirms, creates a TSM order, pays it and hands off to the move-card screen. initData
 * reads the card, binds the views, starts the fee query and fills the card view. The fee query
 * sets actualAmount and amountLoaded, and the next button checks them only in paid mode. The next
 * button runs createTsmOrder, whose success calls payOrder with the main order id, whose success
 * starts the move-card activity for a result. noPayMode is toggled by the two choice rows; it
 * decides whether the fee is checked and which keepOldCard value is sent.
 */
package com.obrinor.justgo.lib.ui.common.movecard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.base.BaseThemeActivity;
import com.obrinor.justgo.lib.result.ShareConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.params.QueryOpenCardAmountParams;
import com.obrinor.justgo.lib.entity.params.TsmCreateOrderParam;
import com.obrinor.justgo.lib.entity.params.TsmPayOrderParam;
import com.obrinor.justgo.lib.entity.result.QueryOpenCardAmountResult;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;
import com.obrinor.justgo.lib.navigation.routes.MoveCardNavigator;
import com.obrinor.justgo.lib.prefs.DevicePref;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.view.CommonCardView;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.module.Module;
import com.obrinor.weconexrequestsdk.callback.DataCallback;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MoveCardDetailsActivity extends BaseThemeActivity implements View.OnClickListener {

    private Button nextButton;
    /**
     * Actual fee from the first move-card amount entry, compared with the card balance times 100;
     * it stays null until a fee query succeeds.
     */
    private String actualAmount;
    /**
     * Last error text from the fee query; showAmountErrorDialog shows it when paid mode is tried
     * before the fee has loaded.
     */
    private String amountError;
    private TsmCard tsmCard;
    /**
     * True only after a successful fee query; any error or failure resets it to false.
     */
    private boolean amountLoaded;
    private TextView protocolText;
    private CommonCardView cardView;
    private TextView serviceFeeText;
    private LinearLayout payCheckLayout;
    private LinearLayout noPayCheckLayout;
    private ImageView payCheckIcon;
    private ImageView noPayCheckIcon;
    private String payAmount;
    /**
     * True for the free option. initData starts in this mode, so no fee or balance check happens
     * until the paid row is tapped.
     */
    private boolean noPayMode;

    private void proceedToCreateOrder() {
        createTsmOrder();
    }

    /**
     * Requests the fee for the card's city, sending a one-element type code list serialized to
     * JSON. The retry button of showAmountErrorDialog calls this again.
     */
    private void queryOpenCardAmount() {
        QueryOpenCardAmountParams request = new QueryOpenCardAmountParams();
        request.setCityID(this.tsmCard.getCityCode());
        List<String> typeCodes = new ArrayList<>();
        typeCodes.add("OC002");
        request.setTypeCode(JsonUtils.toJson(typeCodes));
        ServiceFactory.create(ApiService.class)
                .queryOpenCardAmount(true, this, request, new ErrorCallback<QueryOpenCardAmountResult>() {

                    @Override
                    public void onSuccess(QueryOpenCardAmountResult result) {
                        if (result != null) {
                            amountLoaded = true;
                            // Only the first entry of the returned move-card amount list is used:
                            // its actual amount is kept for the balance check, and its display
                            // amount is formatted and shown after a yuan sign.
                            actualAmount =
                                    result.getDetailMap().getMoveCardAmount().get(0).getAmountActual();
                            serviceFeeText.setText(
                                    "￥" + DisplayUtils.formatAmount(result.getDetailMap().getMoveCardAmount().get(0)
                                            .getAmountShow()));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showToast(msg);
                        amountError = msg;
                        amountLoaded = false;
                    }

                    @Override
                    public void onFailure(String errorCode, Exception exception) {
                        // On failure the error code itself becomes the toast text and the later
                        // dialog message.
                        showToast(errorCode);
                        amountError = errorCode;
                        amountLoaded = false;
                    }
                });
    }

    /**
     * Looks up views in the layout returned by getPresenter and routes the button, the protocol
     * link and both choice rows to onClick; the two check icons only change their image.
     */
    private void bindViews() {
        cardView = findViewById(R.id.cardView);
        nextButton = findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);
        protocolText = findViewById(R.id.tv_protocol);
        protocolText.setOnClickListener(this);
        serviceFeeText = findViewById(R.id.tv_service_fee);

        payCheckLayout = (LinearLayout) findViewById(R.id.ll_check_pay);
        payCheckLayout.setOnClickListener(this);

        noPayCheckLayout = (LinearLayout) findViewById(R.id.ll_check_no_pay);
        noPayCheckLayout.setOnClickListener(this);

        payCheckIcon = (ImageView) findViewById(R.id.check_pay);
        noPayCheckIcon = (ImageView) findViewById(R.id.check_no_pay);

    }

    /**
     * Fills the card view with the card number, the balance and a swipe-count line; does nothing
     * when no card was passed in.
     */
    private void showCardInfo() {
        if (this.tsmCard != null) {
            this.cardView.setCardNo(this.tsmCard.getCardNo());
            this.cardView.setCardBalance(this.tsmCard.getBalance());
            this.cardView.setCreditCardNumber("刷卡次数：" + tsmCard.getConsumptionTotalTimes() + "次");
        }
    }

    /**
     * Builds the pre-order request from the card number, the city and the CPLC and device info
     * stored in DevicePref. The pay amount is always "0"; only keepOldCard depends on the user's
     * choice ("0" free, "1" paid).
     */
    private void createTsmOrder() {
        TsmCreateOrderParam req = new TsmCreateOrderParam();
        req.setPayAmount("0");// 开卡支付金额
        req.setOpenCardType("0");
        req.setPayType("7");// 渠道支付方式
        req.setCardNumber(this.tsmCard.getCardNo());
        req.setDisplayBizType("7");
        req.setCityID(this.tsmCard.getCityCode());
        req.setSetsmCode("YT");
        if (noPayMode) {
            req.setKeepOldCard("0");
        } else {
            req.setKeepOldCard("1");
        }

        // 以下TSM相关参数固定或通过获取而来
        req.setCplc(DevicePref.getInstance(this).getCplc());
        req.setTsmCardType("000001");
        req.setTsmOrderType("PRE-ORDER");
        req.setTsmDeviceInfo(DevicePref.getInstance(this).getDeviceInfo());
        ServiceFactory.create(ApiService.class)
                .createTsmOrder(true, this, req, new DataCallback<TsmOrderResult>() {

                    @Override
                    public void onSuccess(TsmOrderResult result) {
                        if (result != null) {
                            // A null result ends the flow with no message; otherwise the main
                            // order id goes straight to payment.
                            payOrder(result.getMainOrderId());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, TsmOrderResult data) {
                        // Error code 20021 also sets the stored auth flag to "0" before the
                        // message is shown.
                        if (errorCode == 20021) {
                            UserPref.getInstance(MoveCardDetailsActivity.this.delegate.getContext()).setIsAuthFlag("0");
                        }
                        showToast(errorMsg);
                    }

                    @Override
                    public void onFailure(String errorCode, Exception exception) {
                        showToast(errorCode);
                    }
                });
    }

    /**
     * Pays the order that createTsmOrder returned; mainOrderId is final so the callback can
     * forward it to the next screen.
     */
    private void payOrder(final String mainOrderId) {
        TsmPayOrderParam req = new TsmPayOrderParam();
        req.setMainOrderId(mainOrderId);
        req.setGoodsInfo(ShareConfig.getInstance().getAppName());

        ServiceFactory.create(ApiService.class).payTsmOrder(true, this.activity, req, new DataCallback<TsmOrderResult>() {

            @Override
            public void onSuccess(TsmOrderResult result) {
                // The success toast shows even for a null result, but navigation needs a non-null
                // one.
                showToast("支付成功");
                if (result != null) {
                    // Reuses the intent that opened this screen, so its extras, including
                    // "tsm_card", go on to the move-card activity together with the order id and
                    // the "SIP-ORDER" type.
                    Intent intent = getIntent();
                    intent.setClass(MoveCardDetailsActivity.this,
                            ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MOVE_CARD));
                    intent.putExtra("key_open_card_order_id", mainOrderId);
                    intent.putExtra("orderType", "SIP-ORDER");
                    startForResult(intent);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, TsmOrderResult data) {
                showToast("支付失败");
            }

            @Override
            public void onFailure(String errorCode, Exception exception) {
                showToast("订单支付失败，网络异常");
            }

        });
    }

    @Override
    protected Class<? extends Module> getPresenterClass() {
        return MoveCardNavigator.class;
    }

    /**
     * Dispatches by view id: protocol link, next button, and the paid and free choice rows, which
     * are mutually exclusive.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_protocol) {
            DisplayUtils.openWebPage(this, this.getResources().getString(R.string.move_card_protocol),
                    "/appProtocol/move_card_protocol.html");
        } else if (id == R.id.btnNext) {
            // Free mode skips both the fee check and the balance check.
            if (noPayMode) {
                proceedToCreateOrder();
            } else {
                // In paid mode a fee that has not loaded opens the retry dialog instead of placing
                // an order.
                if (!amountLoaded) {
                    showAmountErrorDialog(amountError);
                    return;
                }
                // The balance is multiplied by 100 before the comparison. For example, a balance
                // of "12.50" becomes 1250, which passes a fee of "1000" but not one of "1500".
                if (Double.parseDouble(this.tsmCard.getBalance()) * 100 >= Double.parseDouble(actualAmount)) {
                    proceedToCreateOrder();
                } else {
                    // Insufficient balance: cancel runs an empty listener, and confirm opens the
                    // recharge screen while this screen stays open.
                    CommonDialog dialog =
                            CommonDialog.create(this).withMessage("卡余额不足，请充值或选择免费开卡").withCancel(true, "取消",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });

                    dialog.withConfirm(true, "充值", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MoveCardDetailsActivity.this, ActivityRouter.getInstance()
                                    .getActivityClass(ActivityType.ACT_RECHARGE_REAL));
                            startActivity(intent);
                        }
                    }).show();
                }
            }
        } else if (id == R.id.ll_check_pay) {
            payCheckIcon.setImageResource(R.mipmap.all_icon_choice_selected);
            noPayCheckIcon.setImageResource(R.mipmap.all_icon_choice_default);
            noPayMode = false;
            // Selecting paid mode copies the current fee, which is still null if no query has
            // succeeded yet.
            payAmount = actualAmount;
        } else if (id == R.id.ll_check_no_pay) {
            noPayCheckIcon.setImageResource(R.mipmap.all_icon_choice_selected);
            payCheckIcon.setImageResource(R.mipmap.all_icon_choice_default);
            noPayMode = true;
            payAmount = "";
        }
    }

    /**
     * Cancel finishes this screen. Retry runs the fee query again, and if it succeeds it sets
     * amountLoaded so the next tap can go ahead.
     */
    private void showAmountErrorDialog(String state) {

        CommonDialog dialog = CommonDialog.create(this).withTitle("获取开卡服务费失败").withTitleVisible(true).withMessage(state);
        dialog.withCancel(true, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.withConfirm(true, "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryOpenCardAmount();
            }
        });
        dialog.show();
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_move_card_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        toolbar.setTitleText("吸卡");
        // The card must be read before the fee query and showCardInfo use it, and the views must
        // be bound before showCardInfo and the query callback write to them.
        this.tsmCard = (TsmCard) this.getIntent().getSerializableExtra("tsm_card");
        // Starts in free mode; payAmount takes actualAmount, which is still null at this point.
        noPayMode = true;
        payAmount = actualAmount;
        bindViews();
        queryOpenCardAmount();
        showCardInfo();
    }
}
