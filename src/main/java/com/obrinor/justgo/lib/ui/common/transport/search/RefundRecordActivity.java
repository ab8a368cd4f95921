/*
 * Turns the records read from a card into a refund list. Each record's fixed-layout source string
 * is cut into a refund request entry, and the entries are sent as JSON to queryRefundRecords. The
 * reply is merged back with the card records by position to fill in amount, running balance and
 * trade type. The parent's list, adapter and footer are reused, but the query and row binding are
 * replaced. A 消费 row with useFlag 0 and a non-zero amount gets a 退款 button. Pressing it checks
 * real-name status and calls applyRefund; on success, handler plays a timed sequence of progress
 * messages.
 */
package com.obrinor.justgo.lib.ui.common.transport.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.TsmRefundTrade;
import com.obrinor.justgo.lib.entity.params.QueryRefundParams;
import com.obrinor.justgo.lib.entity.result.TsmRefundRecordResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.ToastUtils;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.justgo.lib.widget.RecordStatusDialog;
import com.obrinor.justgo.nfc.entity.CardRecord;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexrequestsdk.callback.ErrorCallback;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RefundRecordActivity extends RecordActivity {

    private TsmCard tsmCard;
    /**
     * The delay between progress steps. Because it is static, every instance shares it.
     */
    private static int delayMillis = 3000;

    /**
     * tsmCard must be set before super.initData, because the parent ends by calling
     * getContentLayoutId, which here reads tsmCard's records. The parent still needs a cardBean
     * extra. Afterwards, the card number and balance shown are taken from tsmCard. progressDialog
     * is created last; it is used only once a refund succeeds.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        tsmCard = (TsmCard) getIntent().getSerializableExtra("tsm_card");
        super.initData(savedInstanceState);
        descView.setText("1.无NFC机型查询岭南通卡片，查询余额与记录可能出现数据延迟；如需查实时余额或实时记录，请使用NFC手机或网点进行读卡查询。\n2.消费金额以充值券的方式退回。");
        researchDesLayout.setVisibility(View.GONE);
        cardNo = tsmCard.getCardNo();
        cardView.setCardNo(cardNo);
        cardView.setCardBalance(tsmCard.getBalance());

        progressDialog = new RecordStatusDialog(this);
    }


    /**
     * Steps the progress dialog through a fixed chain. showRefundProgress posts 0, then 0 → 4 → 1
     * → 2 each follow after delayMillis, and 2 → 3 follows after one second; 3 closes the dialog
     * and shows a message. With the default 3000 ms, the dialog stays up about 13 seconds from
     * showRefundProgress. Built with the no-argument constructor, it runs on the looper of the
     * thread that creates the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Message message = Message.obtain();
            switch (msg.what) {
                case 0:
                    //正在审核
                    progressDialog.setMessage("正在审核");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(4);
                        }
                    }, delayMillis);
                    break;
                case 1:
                    //正在退款
                    progressDialog.setMessage("正在退款");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(2);
                        }
                    }, delayMillis);
                    break;
                case 2:
                    //金额返还充值券
                    progressDialog.setMessage("金额已返充值券");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(3);
                        }
                    }, 1000);
                    break;
                case 3:
                    //关闭进度框，申请敬请期待
                    progressDialog.dismiss();
                    showMessage("敬请期待");
                    break;
                case 4:
                    //审核通过
                    progressDialog.setMessage("审核通过");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1);
                        }
                    }, delayMillis);
                    break;

            }

        }
    };



    /**
     * Builds one request entry per card record, in the same order, so the reply can be matched
     * back by index. Each source string is cut at fixed offsets (0–4, 18–20, 20–32, 32–40, 40–46),
     * so it must be at least 46 characters long or substring throws.
     */
    private String buildRefundListJson() {
        List<TsmRefundTrade> list = new ArrayList<>();

        for (CardRecord dd : tsmCard.getCardRecords()) {
            TsmRefundTrade item = new TsmRefundTrade();
            item.setCardNo(tsmCard.getCardNo());
            item.setTradeOrderId(dd.getSource().substring(0, 4));
            // Converts the amount to an integer count of hundredths. For example, '1.50' parses to
            // 1.5, moves two places to 150 and is sent as '150'. intValue drops any digits past
            // the second decimal place.
            int amount = BigDecimal.valueOf(Double.parseDouble(dd.getAmount())).movePointRight(2).intValue();
            item.setOrderPrice((amount) + "");
            item.setTransType(dd.getSource().substring(18, 20));
            item.setTermNo(dd.getSource().substring(20, 32));
            item.setTradeDate(dd.getSource().substring(32, 40));
            item.setTradeTime(dd.getSource().substring(40, 46));
            list.add(item);
        }
        return JsonUtils.toJson(list);
    }

    CommonDialog confirmDialog;

    /**
     * Shows the dialog and starts the handler chain after one delay. It is called from a
     * successful applyRefund.
     */
    public void showRefundProgress() {
        //显示退款进度
        progressDialog.setMessage("正在申请");
        progressDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, delayMillis);
    }

    /**
     * Works like the RecordSearchActivity version, except that the 10-character branch keeps only
     * the first eight characters: 'abcdefghij' becomes 'ab-cd ef:gh'. Other lengths go through
     * yyyyMMddHHmmss parsing and fall back to the raw string.
     */
    private String formatDateTime(String dateTimeStr) {
        StringBuilder sb = new StringBuilder();
        if (dateTimeStr.length() == 10) {
            sb.append(dateTimeStr.substring(0, 2));
            sb.append("-");
            sb.append(dateTimeStr.substring(2, 4));
            sb.append(" ");
            sb.append(dateTimeStr.substring(4, 6));
            sb.append(":");
            sb.append(dateTimeStr.substring(6, 8));
        } else {
            try {
                SimpleDateFormat oldSdf = new SimpleDateFormat("yyyyMMddHHmmss");
                Date date = oldSdf.parse(dateTimeStr);

                SimpleDateFormat newSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateStr = newSdf.format(date);

                sb.append(dateStr);

            } catch (Exception e) {
                sb.append(dateTimeStr);
            }
        }
        return sb.toString();
    }

    @Override
    protected void getContentLayoutId() {
        adapter.removeFooterViews();
        QueryRefundParams refundParams = new QueryRefundParams();
        refundParams.setRefundCouponListJson(buildRefundListJson());

        ServiceFactory.create(ApiService.class).queryRefundRecords(true, this,
                refundParams, new ErrorCallback<TsmRefundRecordResult>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        RefundRecordActivity.this.showMessage(errMsg);

                    }

                    @Override
                    public void onFailure(String message, Exception cause) {
                        RefundRecordActivity.this.showMessage(message);

                    }

                    @Override
                    public void onSuccess(TsmRefundRecordResult result) {
                        RefundRecordActivity.this.records.clear();

                        // The running balance starts from the card's current balance. Each row
                        // gets the current running value, then that row's amount is reversed: a 02
                        // record is subtracted and a 06 or 09 record is added. Example: with a
                        // balance of 10.00, a 消费 of 2.00 shows 10.00 and moves the total to 12.00.
                        // A following 充值 of 5.00 then shows 12.00 and leaves 7.00. Other types
                        // keep their raw code as trade type and do not move the total.
                        float trueBalance = Float.parseFloat(tsmCard.getBalance());
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        int idx = 0;
                        for (CardRecord dd : tsmCard.getCardRecords()) {
                            // Reply entries are paired with card records by position. The reply
                            // must therefore have at least as many entries as the card has
                            // records, in the same order, or get throws.
                            result.getRefundCouponList().get(idx).setAmount(dd.getAmount());
                            result.getRefundCouponList().get(idx).setBalance(decimalFormat.format(trueBalance)+"");
                            if ("02".equals(dd.getCardType())) {
                                result.getRefundCouponList().get(idx).setTradeType("充值");
                                trueBalance = trueBalance - Float.parseFloat(dd.getAmount());
                            } else if ("06".equals(dd.getCardType())
                                    || "09".equals(dd.getCardType())) {
                                result.getRefundCouponList().get(idx).setTradeType("消费");
                                trueBalance = trueBalance + Float.parseFloat(dd.getAmount());
                            } else {
                                result.getRefundCouponList().get(idx).setTradeType(dd.getCardType());
                            }

                            idx++;
                        }
                        RefundRecordActivity.this.records.addAll(result.getRefundCouponList());
                        RefundRecordActivity.this.adapter.notifyDataChanged();
                        if (!records.isEmpty()) {
                            RefundRecordActivity.this.adapter.addFooterView(footView);
                        }
                    }

                });
    }

    /**
     * The sign is '-' only for 消费 and '+' only for 充值; other codes get no sign. The time is
     * tradeDate plus tradeTime with the first four characters dropped, so 8 + 6 = 14 characters
     * become 10 and take formatDateTime's short branch.
     */
    @Override
    protected void convert(BaseViewHolder helper, TsmRefundTrade item) {
        helper.setText(R.id.tvType, item.getTradeType());
        String type = item.getTradeType();
        String prefix = "";
        if (type.equals("消费")) {
            prefix = "-";
        } else if (type.equals("充值")) {
            prefix = "+";
        }
        helper.setText(R.id.tvJe, prefix + item.getAmount());
        helper.setText(R.id.tvYe, "(余额￥" + item.getBalance() + ")");
        helper.setText(R.id.tvTime, formatDateTime((item.getTradeDate() + item.getTradeTime()).substring(4)));
        TextView tvStatus = (TextView) helper.getView(R.id.tvStatus);
        TextView tvStatus2 = (TextView) helper.getView(R.id.tvStatus2);

        // The item is stored as a tag, so the click handler reads the row's current trade even
        // after the view is rebound.
        tvStatus.setTag(item);
        tvStatus2.setTag(item);

        // The refund button appears only for useFlag 0, type 消费 and a non-zero amount. Otherwise,
        // a non-zero amount on any type except 充值 is labelled 已退款 in color_C3, and this includes a
        // null useFlag. All remaining rows show neither view. getAmount must parse as a number, or
        // this throws.
        if ((item.getUseFlag() != null && item.getUseFlag().equals("0")) && type.equals("消费")
                && Double.parseDouble(item.getAmount()) != 0.00) {
            tvStatus.setVisibility(View.GONE);
            tvStatus2.setVisibility(View.VISIBLE);
            tvStatus2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TsmRefundTrade refundTrade = (TsmRefundTrade) view.getTag();
                    refundTrade(refundTrade);

                }
            });
            helper.setText(R.id.tvStatus2, "退款");
        } else {
            if (Double.parseDouble(item.getAmount()) != 0.00 && !type.equals("充值")) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus2.setVisibility(View.GONE);
                helper.setText(R.id.tvStatus, "已退款");
                tvStatus.setTextColor(getResources().getColor(R.color.color_C3));
            } else {
                tvStatus.setVisibility(View.GONE);
                tvStatus2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A useFlag of 1 is ignored silently. Without real-name status, the user is offered the
     * real-name screen instead of a request. That dialog is built once and reused.
     */
    private void refundTrade(final TsmRefundTrade item) {
        if (item.getUseFlag() != null && item.getUseFlag().equals("1")) {
            return;
        }
        // 未实名时提示去实名
        boolean isAuth = UserPref.getInstance(RefundRecordActivity.this).isAuth();
        if (!isAuth) {
            if (confirmDialog == null) {
                confirmDialog = CommonDialog.create(this)
                        .withTitleVisible(false)
                        .withMessage("您尚未实名，是否实名？")
                        .withCancel(true, "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        })
                        .withConfirm(true, "去实名", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(RefundRecordActivity.this.activity, ActivityRouter.getInstance()
                                        .getActivityClass(ActivityType.ACT_REAL_NAME_STYLE));
                                startActivity(intent);
                                confirmDialog.dismiss();
                            }
                        });
            }
            confirmDialog.show();
            return;
        }

        // Only the request fields are copied into a new object, so the display values added by the
        // merge (amount, balance, trade type) stay out of the request.
        TsmRefundTrade refundTrade = new TsmRefundTrade();
        refundTrade.setCardNo(item.getCardNo());
        refundTrade.setTradeOrderId(item.getTradeOrderId());
        refundTrade.setTransType(item.getTransType());
        refundTrade.setTermNo(item.getTermNo());
        refundTrade.setTradeDate(item.getTradeDate());
        refundTrade.setTradeTime(item.getTradeTime());
        refundTrade.setOrderPrice(item.getOrderPrice());
        refundTrade.setUseFlag(item.getUseFlag());

        ServiceFactory.create(ApiService.class).applyRefund(true, this,
                refundTrade, new ErrorCallback<Object>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        ToastUtils.showText(activity, errMsg);
                    }

                    @Override
                    public void onFailure(String message, Exception cause) {
                        ToastUtils.showText(activity, message);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Success only starts the progress sequence; the list is not queried
                        // again.
                        showRefundProgress();
                    }

                });
    }
}
