/*
 * Result screen for payment, booking and card-writing outcomes, driven by the "pay_result" int
 * extra. initData reads the extras and runs one branch per code to set the icon, texts and
 * buttons. The same code then decides what the done button, the back key and the toolbar back
 * button report through setResult, or whether they start the main activity. Going by the displayed
 * texts, codes 10 to 12 are pay success, failure and processing, 20 to 22 are booking submitted,
 * failed and processing, and 30 and 31 are card-write success and failure. Code 19 only appears in
 * the click and back handlers.
 */
package com.obrinor.justgo.lib.ui.common.property.result;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.base.BaseNestedScrollActivity;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.invoice.InvoiceHelper;

/**
 * 功能：充值、支付成功、失败页面。
 */
public class PayResultActivity extends BaseNestedScrollActivity implements View.OnClickListener {
    private LinearLayout layoutWriteCardResult;
    private LinearLayout layoutOrderResultMark;
    private LinearLayout layoutTotalAmount;
    private LinearLayout llCoupon;
    private TextView tvCardBalance;
    private TextView tvRechargeAmount;
    private TextView tvCoupon;
    private TextView tvTotalAmount;
    private ImageView ivIcon;
    private TextView tvResult;
    private TextView tvFailInfo;
    private TextView tvSuccessMileage;
    private ImageView ivGuideWriteCard;
    private Button btnDone;
    private Button btnResetPw;
    private Button btnConfirm;
    private Button btnGetInvoice;

    // 支付结果代码，10-支付成功页面;11-支付失败页面;12-支付处理中页面
    private int                  payResult;
    /** 充值订单结果信息 */
    private RechargeOrderInfo rechargeOrderInfo;
    /**
     * The first coupon in the order's coupon list, or null when the list is missing or empty; null
     * is displayed as "无".
     */
    private CouponResult.CouponInfo coupon;
    /** 是否为飞充写卡 */
    private boolean isFlyWriteCard = false;
    /** 飞充写卡失败次数，达到3次提示用户原路退回充值 */
    private int                  writeCardFailNum;
    /**
     * Read from the "cardNO" extra and used only when the invoice button is clicked.
     */
    private String               cardNo;//卡号
    /**是否是航空订单发卡 */
    private boolean isAirIssue;

    /**
     * Listeners are attached before payResult and the order info are read; the invoice click reads
     * cardNo and rechargeOrderInfo only when it fires, and rechargeOrderInfo is set only for codes
     * 30 and 31.
     */
    private void initViews() {
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        ivGuideWriteCard = (ImageView) findViewById(R.id.guide_write_card);
        tvResult = (TextView) findViewById(R.id.tv_result);
        tvFailInfo = (TextView) findViewById(R.id.tv_fail_info);
        tvSuccessMileage = (TextView) findViewById(R.id.tv_success_mileage);
        btnDone = (Button) findViewById(R.id.btn_done);
        layoutOrderResultMark = (LinearLayout) findViewById(R.id.layout_order_result_mark);
        tvRechargeAmount = (TextView) findViewById(R.id.tv_recharge_amount);
        tvCoupon = (TextView) findViewById(R.id.tv_coupon);
        tvTotalAmount = (TextView) findViewById(R.id.tv_total_amount);
        layoutTotalAmount = (LinearLayout) findViewById(R.id.layout_total_amount);
        llCoupon = (LinearLayout) findViewById(R.id.ll_coupon);
        tvCardBalance = (TextView) findViewById(R.id.tv_card_balance);
        layoutWriteCardResult = (LinearLayout) findViewById(R.id.layout_write_card_result);
        btnResetPw = (Button) findViewById(R.id.btn_reset_pw);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnGetInvoice = (Button) findViewById(R.id.btn_get_recharge_invoice);

        btnDone.setOnClickListener(this);
        btnResetPw.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        ivGuideWriteCard.setOnClickListener(this);
        btnGetInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceHelper helper = new InvoiceHelper(delegate);
                helper.openInvoiceInfo(cardNo, rechargeOrderInfo.getRechargeOrderID());
            }
        });
    }

    /**
     * Called only for code 30 with a Zhengzhou city ID; the callback shows or hides the invoice
     * button.
     */
    private void initInvoiceButton() {
        InvoiceHelper helper = new InvoiceHelper(PayResultActivity.this);
        helper.checkInvoiceSupport(true, new InvoiceHelper.InvoiceCheckCallback() {
            @Override
            public void onMatch() {
                btnGetInvoice.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMismatch() {
                btnGetInvoice.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // All paths except code 30 on the done button reach finish below. Example: code 31 with
        // isAirIssue false returns the original intent with 30001 and closes. Codes 12 and 22 set
        // no result and simply close.
        int id = v.getId();
        if (id == R.id.btn_done) {
            if (payResult == 10) {
                setResult(20001);
            } else if (payResult == 20 || payResult == 19) {
                ActivityUtils.startActivity(ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN));
            } else if (payResult == 11 || payResult == 21) {
                // Failure here reports 20003, while the back key and toolbar back report 20004 for
                // the same codes.
                setResult(20003);
            } else if (payResult == 30) {
                ActivityUtils.startActivity(ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN));
                return;
            }else if (payResult ==31){
                // 重新写卡
                if (isAirIssue){
                    Intent intent = new Intent(this, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_WRITE_A_CARD));
                    intent.putExtra("tsm_order_result",rechargeOrderInfo);
                    startActivity(intent);
                }else {
                    setResult(30001, getIntent());
                }
            }
        } else if (id == R.id.btn_reset_pw) {
            Intent intent = new Intent(getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_RESET_PAY_PW));
            intent.putExtra("type", "reset");
            startActivity(intent);
        } else if (id == R.id.btn_confirm) {
            ActivityUtils.startActivity(ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN));
        } else if (id == R.id.guide_write_card) {
            DisplayUtils.openWebPage(this,"飞充预约写卡指引","/guide/guideFlightReservation.html");
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back mapping: 10, 19 and 20 give 20001; 12 and 22 give 20002; 11 and 21 give 20004.
            // Code 30 opens the main activity and stays open; 31 and any other code close without
            // an explicit result.
            if (payResult == 10 || payResult == 20 || payResult == 19) {
                setResult(20001);
            } else if (payResult == 12 || payResult == 22) {
                setResult(20002);
            } else if (payResult == 11 || payResult == 21) {
                setResult(20004);
            } else if (payResult == 30) {
                ActivityUtils.startActivity(ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN));
                return true;
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getPresenter() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(" ");
        initViews();
        // Falls back to 10, the pay-success layout, when the extra is missing.
        payResult = getIntent().getIntExtra("pay_result", 10);
        isFlyWriteCard = getIntent().getBooleanExtra("key_recharge_is_fly_write_card", false);
        writeCardFailNum = getIntent().getIntExtra("writeCardFailNum", 0);
        cardNo = getIntent().getStringExtra("cardNO");

        if (payResult == 30 || payResult == 31) {
            // For codes 30 and 31 this extra must be present, because the next line calls
            // getCouponList on it right away.
            rechargeOrderInfo = (RechargeOrderInfo) getIntent().getSerializableExtra("tsm_order_result");
            if (rechargeOrderInfo.getCouponList() != null && !rechargeOrderInfo.getCouponList().isEmpty()) {
                coupon = rechargeOrderInfo.getCouponList().get(0);
            }
            // equals is called on the configured city code, so a null city ID just skips the
            // invoice check.
            if (payResult == 30 && CityConfig.City.HN_ZHENGZHOU.getCityCode().equals(rechargeOrderInfo.getCityID())) {
                initInvoiceButton();
            }
        }

        isAirIssue = getIntent().getBooleanExtra("key_recharge_is_airissue", false);

        // Gives the toolbar back button the same result mapping as onKeyDown.
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payResult == 10 || payResult == 20 || payResult == 19) {
                    setResult(20001);
                } else if (payResult == 12 || payResult == 22) {
                    setResult(20002);
                } else if (payResult == 11 || payResult == 21) {
                    setResult(20004);
                } else if (payResult == 30) {
                    ActivityUtils.startActivity(ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_MAIN));
                    return;
                }
                finish();
            }
        });

        if (payResult == 10) {
            ivIcon.setImageResource(R.mipmap.all_icon_success);
            tvResult.setText("支付成功！");
            tvFailInfo.setVisibility(View.INVISIBLE);
            btnDone.setText("完成");
        } else if (payResult == 11) {
            String errorInfo = getIntent().getStringExtra("pay_result_error_info");
            // The reset-password button appears only when an error text is supplied; without one,
            // a generic please-wait text is shown.
            btnResetPw.setVisibility(TextUtils.isEmpty(errorInfo) ? View.GONE : View.VISIBLE);
            tvFailInfo.setText(TextUtils.isEmpty(errorInfo) ? "我们以最快速度处理此订单，请您稍后" : errorInfo);
            ivIcon.setImageResource(R.mipmap.all_icon_fail);
            tvResult.setText("支付失败！");
            tvSuccessMileage.setVisibility(View.INVISIBLE);
            btnDone.setText("重新支付");
        } else if (payResult == 12) {
            ivIcon.setImageResource(R.mipmap.all_icon_fail);
            tvResult.setText("订单处理中");
            tvSuccessMileage.setVisibility(View.INVISIBLE);
            tvFailInfo.setText("我们以最快速度处理此订单，请您稍后");
            btnDone.setText("确定");
        } else if (payResult == 20) {
            ivIcon.setImageResource(R.mipmap.all_icon_success);
            tvResult.setText("已提交飞充预约申请！");
            tvFailInfo.setVisibility(View.GONE);
            tvSuccessMileage.setVisibility(View.GONE);
            btnDone.setText("完成");
            layoutOrderResultMark.setVisibility(View.VISIBLE);
            ivGuideWriteCard.setVisibility(View.VISIBLE);
        } else if (payResult == 21) {
            ivIcon.setImageResource(R.mipmap.all_icon_fail);
            tvResult.setText("预约失败！");
            tvSuccessMileage.setVisibility(View.INVISIBLE);
            tvFailInfo.setText("请稍后再试或重新预约");
            btnDone.setText("重新预约");
        } else if (payResult == 22) {
            ivIcon.setImageResource(R.mipmap.all_icon_fail);
            tvResult.setText("订单处理中");
            tvSuccessMileage.setVisibility(View.INVISIBLE);
            tvFailInfo.setText("我们以最快速度处理此订单，请您稍后");
            btnDone.setText("确定");
        } else if (payResult == 30) {
            ivIcon.setImageResource(R.mipmap.all_icon_success);
            tvResult.setText("充值成功！");
            tvFailInfo.setVisibility(View.INVISIBLE);
            tvSuccessMileage.setVisibility(View.INVISIBLE);
            layoutWriteCardResult.setVisibility(View.VISIBLE);
            // A fly write-card shows only the order amount and hides the total and coupon rows.
            // Otherwise it shows the amount paid, the order total and the coupon reduction.
            if (isFlyWriteCard) {
                tvFailInfo.setVisibility(View.GONE);
                tvRechargeAmount.setText("￥" + DisplayUtils.formatAmount(rechargeOrderInfo.getOrderAmount()));
                layoutTotalAmount.setVisibility(View.GONE);
                llCoupon.setVisibility(View.GONE);
            } else {
                tvRechargeAmount.setText("￥" + DisplayUtils.formatAmount(rechargeOrderInfo.getPayAmount()));
                tvTotalAmount.setText("￥" + DisplayUtils.formatAmount(rechargeOrderInfo.getOrderAmount()));
                if (coupon != null) {
                    tvCoupon.setText("￥" + DisplayUtils.formatAmount(coupon.getReducePrice()));
                } else {
                    tvCoupon.setText("无");
                }
            }
            // The card balance is concatenated as is, without going through formatAmount.
            tvCardBalance.setText("￥" + rechargeOrderInfo.getCardBalance());

            btnDone.setVisibility(View.VISIBLE);

            delayAutoFinish(3000);
        } else if (payResult == 31) {
            ivIcon.setImageResource(R.mipmap.all_icon_fail);
            tvResult.setText("写卡失败！");
            tvSuccessMileage.setVisibility(View.INVISIBLE);
            btnDone.setVisibility(View.VISIBLE);
            btnDone.setText("重新写卡");
            // Example: 3 failures show the refund text and the confirm button and hide retry; 2
            // failures hide the fail text and keep retry. A fly write-card hides the fail text
            // below even when there are 3 or more failures.
            if (writeCardFailNum >= 3) {
                tvFailInfo.setText("系统会将充值金额和优惠券原路返回给您");
                btnConfirm.setVisibility(View.VISIBLE);
                btnDone.setVisibility(View.GONE);
            } else {
                tvFailInfo.setVisibility(View.GONE);
            }
            layoutWriteCardResult.setVisibility(View.VISIBLE);
            if (isFlyWriteCard) {
                tvFailInfo.setVisibility(View.GONE);
                tvRechargeAmount.setText("￥" + DisplayUtils.formatAmount(rechargeOrderInfo.getOrderAmount()));
                llCoupon.setVisibility(View.GONE);
                layoutTotalAmount.setVisibility(View.GONE);
            } else {
                tvRechargeAmount.setText("￥" + DisplayUtils.formatAmount(rechargeOrderInfo.getPayAmount()));
                tvTotalAmount.setText("￥" + DisplayUtils.formatAmount(rechargeOrderInfo.getOrderAmount()));
                if (coupon != null) {
                    tvCoupon.setText("￥" + DisplayUtils.formatAmount(coupon.getReducePrice()));
                } else {
                    tvCoupon.setText("无");
                }
            }
            tvCardBalance.setText("￥" + rechargeOrderInfo.getCardBalance());
            // For code 31 the total row is hidden in every case, even though the non-fly branch
            // above sets its text.
            layoutTotalAmount.setVisibility(View.GONE);
            delayAutoFinish(4000);

        }
    }


    private void delayAutoFinish(int mills) {
    }
}
