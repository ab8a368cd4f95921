/*
 * Shows the progress of a card-cancellation refund request and lets the user resume or retry the
 * cancellation, or change the refund details. initData reads a serial number or a card from the
 * intent, and queryProgress fetches the progress through OneStopManager. On success the result is
 * stored in progressResult and showProgressDetails fills the fields and the progress list. The
 * retry button depends on the result's status and on a local card whose number equals the result's
 * card ID; when no card was passed in, loadTsmCard syncs one first. progressResult is set only by
 * a successful query, and the builders and click handlers read it.
 */
package com.obrinor.justgo.lib.ui.common.onestop.deletecard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.adapter.ApplyDetailAdapter;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.result.OrderStatus;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.DeleteCardParam;
import com.obrinor.justgo.lib.manager.tsm.TsmProxy;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.ui.common.onestop.CityNameResolver;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.OneStopManager;
import com.obrinor.justgo.lib.utils.ServiceCodeUtils;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.onestopservice.entity.params.QueryDeleteCardProgressParam;
import com.obrinor.onestopservice.entity.result.QueryProgressResult;
import com.obrinor.weconexbaselibrary.widget.InnerScrollListView;

/**
 * 退卡详情
 */
public class DeleteCardDetailsActivity extends BaseNestedScrollActivity {

    private TextView tvApplicationType;
    private TextView tvIssuer;
    private TextView tvCardNumber;
    private TextView tvMobile;
    private TextView tvRefundAmount;
    private TextView tvRefundWay;
    private TextView tvRefundAccount;
    private TextView tvStatus;
    /**
     * 退卡的卡片信息
     */
    private TsmCard tsmCard;
    /**
     * 退卡详情接口数据对象
     * */
    private QueryProgressResult progressResult;
    /**退卡进度列表*/
    private InnerScrollListView lvProgress;
    /**退卡进度列表适配器*/
    private ApplyDetailAdapter progressAdapter;
    private Button btnTryAgain;
    private Button btnUpdateRefundInfo;
    /*
    * 退卡流水号
    * */
    private String waterFlow;

    @Override
    public int getPresenter() {
        return R.layout.activity_pin_card_details;
    }

    @Override
    protected boolean shouldReturnResult() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("销卡详情");
        // Views must be bound before queryProgress and bindListeners run, because both use these
        // fields.
        initViews();
        // When a serial number is present, queryProgress looks the request up by it and ignores
        // the card.
        waterFlow = getIntent().getStringExtra("exception_water_flow");
        tsmCard = (TsmCard) getIntent().getSerializableExtra("tsm_card");
        queryProgress();
        bindListeners();
    }
    private void initViews() {
        tvApplicationType = (TextView) findViewById(R.id.application_type);
        tvIssuer = (TextView) findViewById(R.id.tv_issuer);
        tvCardNumber = (TextView) findViewById(R.id.card_number);
        tvMobile = (TextView) findViewById(R.id.mobile);
        tvRefundAmount = (TextView) findViewById(R.id.refund_amount);
        tvRefundWay = (TextView) findViewById(R.id.refund_way);
        tvRefundAccount = (TextView) findViewById(R.id.refund_account);
        tvStatus = (TextView) findViewById(R.id.status);
        lvProgress = (InnerScrollListView) findViewById(R.id.lv_delete_card_progress);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_delete_card_details_foot,null);
        addFootView(view);
        btnTryAgain = (Button) view.findViewById(R.id.btn_try_again);
        btnUpdateRefundInfo = (Button) view.findViewById(R.id.btn_update_refund_info);
    }


    /**
     * The mobile number is always sent; a non-empty serial number wins, otherwise card type "1"
     * and the card number are used, and with neither only the mobile number is sent. Both failure
     * paths just show the message and leave progressResult null, so nothing is rendered.
     */
    private void queryProgress() {
        QueryDeleteCardProgressParam param = new QueryDeleteCardProgressParam();
        param.setMobilePhone(UserPref.getInstance(this).getMobile());
        if (!TextUtils.isEmpty(waterFlow)) {
            param.setWaterFlow(waterFlow);
        } else if (tsmCard != null) {
            param.setCardType("1");
            param.setCardID(tsmCard.getCardNo());
        }
        OneStopManager.getInstance().queryDeleteCardProgress(delegate, param, new OneStopManager.OneStopCallback<QueryProgressResult>() {
            @Override
            public void onSuccess(QueryProgressResult result) {
                progressResult = result;
                showProgressDetails();
            }

            @Override
            public void onFailure(String errorMsg, Exception e) { showMessage(errorMsg); }

            @Override
            public void onServerReturnError(String errorCode, String errorMsg) { showMessage(errorMsg); }
        });
    }

    /**
     * Reuses the name, bank, account, refund type and region already recorded on the request, so
     * the cancellation screen starts with them instead of asking again; progressResult must be
     * non-null.
     */
    private DeleteCardParam buildDeleteCardParam() {
        DeleteCardParam param = new DeleteCardParam();
        param.setTsmCard(tsmCard);
        param.setRealName(progressResult.getData().getUserName());
        param.setBankName(progressResult.getData().getBank());
        param.setRefundAccount(progressResult.getData().getRefundAccount());
        param.setRefundType(progressResult.getData().getRefundType());
        param.setProvince(progressResult.getData().getProvince());
        param.setCity(progressResult.getData().getCity());
        return param;
    }

    /**
     * Both amounts are strings parsed with Double.parseDouble, so a non-numeric value throws
     * NumberFormatException. Example: refund "0" with balance "12.50" goes to the confirm-info
     * screen with only the card; refund "12.50" goes straight to the cancellation screen with the
     * full parameter.
     */
    private void continueDeleteCard() {
        // 退款金额为0而卡内仍有余额时，先进入确认信息页面
        if (Double.parseDouble(progressResult.getData().getRefundAmount()) == 0 && Double.parseDouble(tsmCard.getBalance()) > 0) {
            Intent intent = new Intent(activity.getActivity(), ActivityRouter.getInstance().getActivityClass
                    (ActivityType.ACT_DELETE_CARD_CONFIRM_INFO));
            intent.putExtra("tsm_card", tsmCard);

            startForResult(intent);
        } else {
            Intent intent = new Intent(activity, ActivityRouter.getInstance().getActivityClass(ActivityType
                    .ACT_DELETE_CARD));
            intent.putExtra("flag_delete_card_param", buildDeleteCardParam());
            startForResult(intent);
        }
    }

    /**
     * Syncs the card for the request's region, with a flag taken from the issuer's service code.
     * Both callbacks call updateTryAgainButton, so the button state is always decided; on failure
     * tsmCard stays null and the button is hidden.
     */
    private void loadTsmCard() {
        showLoading("正在处理，请稍后...");
        TsmProxy.create(progressResult.getData().getRegion(), ServiceCodeUtils.isOtherServiceCode(progressResult.getData().getIssuer())).syncCards(new Callback2
                <TsmCard>() {
            @Override
            public void onSuccess(TsmCard data) {
                dismissLoading();
                tsmCard = data;
                updateTryAgainButton();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissLoading();
                updateTryAgainButton();
            }
        });
    }

    private void showProgressDetails() {
        tvApplicationType.setText("销卡");
        tvIssuer.setText(CityNameResolver.getCardName(progressResult.getData().getRegion()));
        tvCardNumber.setText(progressResult.getData().getCardID());
        tvMobile.setText(maskMobile(progressResult.getData().getMobilePhone()));
        tvRefundAmount.setText("￥" + DisplayUtils.formatAmount(progressResult.getData().getRefundAmount()));
        // Refund type codes: "1" my account, "2" Alipay, "3" WeChat, "4" bank card; any other
        // value, including null, shows "无" (none).
        if ("1".equals(progressResult.getData().getRefundType())) {
            tvRefundWay.setText("我的账户");
        } else if ("2".equals(progressResult.getData().getRefundType())) {
            tvRefundWay.setText("支付宝");
        } else if ("3".equals(progressResult.getData().getRefundType())) {
            tvRefundWay.setText("微信");
        } else if ("4".equals(progressResult.getData().getRefundType())) {
            tvRefundWay.setText("银行卡");
        } else {
            tvRefundWay.setText("无");
        }

        // An empty account shows "无" rather than an empty masked string.
        if (TextUtils.isEmpty(progressResult.getData().getRefundAccount())) {
            tvRefundAccount.setText("无");
        } else {
            tvRefundAccount.setText(maskRefundAccount(progressResult.getData().getRefundAccount()));
        }

        tvStatus.setText(OrderStatus.getStatusByCode(progressResult.getData().getStatus()));
        tvStatus.setTextColor(getResources().getColor(OrderStatus.getColorByCode(progressResult.getData().getStatus())));

        // Only statuses "1" and "3" can offer the retry button, and that needs a local card, so
        // one is loaded when none was passed in; every other status hides the button at once.
        if ("3".equals(progressResult.getData().getStatus()) || "1".equals(progressResult.getData().getStatus())) {
            if (tsmCard == null) {
                loadTsmCard();
            } else {
                updateTryAgainButton();
            }
        } else {
            btnTryAgain.setVisibility(View.GONE);
        }

        // The edit-refund-info button appears only when the server marks the account as editable
        // with "1".
        if ("1".equals(progressResult.getData().getUpdateAccount())) {
            btnUpdateRefundInfo.setVisibility(View.VISIBLE);
        } else {
            btnUpdateRefundInfo.setVisibility(View.GONE);
        }

        // A new adapter is created each time the details are shown and is filled with the result's
        // progress points.
        progressAdapter = new ApplyDetailAdapter(delegate);
        lvProgress.setAdapter(progressAdapter);
        progressAdapter.setData(progressResult.getData().getPointMsg());
    }

    private void bindListeners() {
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueDeleteCard();
            }
        });
        btnUpdateRefundInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These extra keys are the ones UpdateRefundInfoActivity reads; waterFlow can be
                // null when this screen was opened by card.
                Intent intent = new Intent(getActivity(), ActivityRouter.getInstance().getActivityClass
                        (ActivityType.ACT_UPDATE_REFUND_INFO));
                intent.putExtra("wateflow", waterFlow);
                intent.putExtra("cardNO", progressResult.getData().getCardID());
                startActivity(intent);
            }
        });
    }

    /**
     * The button stays hidden unless the local card number equals the request's card ID, so a
     * synced card that is a different card cannot continue someone else's request. Status "1"
     * shows "继续销卡" (continue cancelling), "3" shows "重试" (retry), and any other status hides it.
     */
    private void updateTryAgainButton() {
        if (tsmCard == null || !tsmCard.getCardNo().equals(progressResult.getData().getCardID())) {
            btnTryAgain.setVisibility(View.GONE);
        } else {
            switch (progressResult.getData().getStatus()) {
                case "1":
                    btnTryAgain.setVisibility(View.VISIBLE);
                    btnTryAgain.setText("继续销卡");
                    break;
                case "3":
                    btnTryAgain.setVisibility(View.VISIBLE);
                    btnTryAgain.setText("重试");
                    break;
                default:
                    btnTryAgain.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 手机号码掩码
     */
    private String maskMobile(String mobile) {
        // Replaces the characters at indices 3 to 6 with '*'. Example: "12345678901" becomes
        // "123****8901"; strings of three or fewer characters come back unchanged.
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        char[] arrays = mobile.toCharArray();
        for (int i = 0; i < arrays.length; i++) {
            if (i >= 3 && i < 7) {
                sb.append("*");
            } else {
                sb.append(arrays[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 退款账号掩码
     */
    private String maskRefundAccount(String refundAccount) {
        // Keeps the first four and last four characters and masks the rest. Example: "ABCDEFGHIJ"
        // (length 10) masks indices 4 and 5, giving "ABCD**GHIJ"; any account of eight characters
        // or fewer is not masked at all.
        if (TextUtils.isEmpty(refundAccount)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        char[] arrays = refundAccount.toCharArray();
        for (int i = 0; i < arrays.length; i++) {
            if (i >= 4 && i < (arrays.length - 4)) {
                sb.append("*");
            } else {
                sb.append(arrays[i]);
            }
        }
        return sb.toString();
    }
}
