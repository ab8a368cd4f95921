/*
 * Renders bus-code trade orders. Each row shows a status label and colour, the trade time as
 * month-day, and the amount with a leading minus. The status text comes from the order status
 * together with the status of its first pay record. In grouped mode a year-month header shows on
 * the first row and on any row whose month differs from the previous item's, so one month forms a
 * single group only when its orders are adjacent in the list.
 */
package com.obrinor.justgo.lib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.BusCodeOrderResult;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;
import app.ui.base.ActivityDelegate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BusCodeRecordAdapter extends BaseListAdapter<BusCodeOrderResult.Order> {
    // 普通模式
    public static final int MODE_PLAIN = 0x0000;
    // 分组模式
    public static final int MODE_GROUPED = 0x0001;
    /**
     * Set once in the constructor. Only MODE_PLAIN hides headers; any other value is treated as
     * grouped.
     */
    private int headerMode;

    public BusCodeRecordAdapter(ActivityDelegate contextProvider, int headerMode) {
        super(contextProvider);
        this.headerMode = headerMode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_bus_code_record;
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss time and reformats it as year and month with the 年 and 月
     * markers. If parsing fails, it prints the stack trace and returns an empty string.
     */
    private String formatYearMonth(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月");
        Date date;
        String mSubTime = "";
        try {
            date = format.parse(time);
            mSubTime = format1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mSubTime;
    }

    @Override
    protected void bindView(final BusCodeOrderResult.Order order, int position, View convertView, ViewGroup parent) {
        TextView monthTv = ViewFinder.findView(convertView,R.id.tv_month);
        TextView deviceNameTv = ViewFinder.findView(convertView,R.id.tv_name);
        TextView orderTimeTv = ViewFinder.findView(convertView,R.id.tv_date);
        TextView payAmountTv = ViewFinder.findView(convertView,R.id.tv_amount);
        TextView orderStatusTv = ViewFinder.findView(convertView,R.id.tv_status);

        // Order status "0": with pay records, the first record's status picks paying (0),
        // succeeded (1), failed (2) or unknown. With a null or empty record list it shows awaiting
        // payment.
        if ("0".equals(order.getStatus())) {
            orderStatusTv.setTextColor(contextProvider.getActivity().getResources().getColor(R.color.color_C3));
            if (order.getPayOrderList() != null && !order.getPayOrderList().isEmpty()) {
                if ("0".equals(order.getPayOrderList().get(0).getStatus())) {
                    orderStatusTv.setText("支付中");
                } else if ("1".equals(order.getPayOrderList().get(0).getStatus())) {
                    orderStatusTv.setText("支付成功");
                } else if ("2".equals(order.getPayOrderList().get(0).getStatus())) {
                    orderStatusTv.setText("支付失败");
                } else {
                    orderStatusTv.setText("未知状态");
                }
            } else {
                orderStatusTv.setText("待支付");
            }
        } else if ("2".equals(order.getStatus())) {
            orderStatusTv.setTextColor(contextProvider.getActivity().getResources().getColor(R.color.color_B2));
            // Status "2" reads the first pay record directly, so the order must have at least one.
            if ("1".equals(order.getPayOrderList().get(0).getStatus())) {
                orderStatusTv.setText("交易成功");
            } else if ("2".equals(order.getPayOrderList().get(0).getStatus()) || "3".equals(order.getPayOrderList().get(0).getStatus())) {
                // Pay statuses "2" and "3" both show a ticket deduction with the first record's
                // discount amount.
                orderStatusTv.setText("车票抵扣" + DisplayUtils.formatAmount(order.getPayOrderList().get(0).getDiscountAmt()));
            } else {
                orderStatusTv.setText("未知状态");
            }
        } else {
            // Any order status other than "0" or "2" shows unknown status.
            orderStatusTv.setText("未知状态");
            orderStatusTv.setTextColor(contextProvider.getActivity().getResources().getColor(R.color.color_B2));
        }
        // Shown as MM-dd HH:mm; an unparsable time leaves the text empty.
        orderTimeTv.setText(formatMonthDay(order.getTradeTime()));
        payAmountTv.setText("-" + DisplayUtils.formatAmount(order.getTradeAmt()));

        // Plain mode always hides the header. Grouped mode shows it and then hides it again when
        // the previous item falls in the same month.
        if (headerMode == MODE_PLAIN) {
            monthTv.setVisibility(View.GONE);
        } else {
            monthTv.setVisibility(View.VISIBLE);
            monthTv.setText(formatYearMonth(order.getTradeTime()));
            // Example: if both items format to the same year-month, the header is hidden. Two
            // adjacent times that both fail to parse also compare equal as empty strings and hide
            // it.
            if (position != 0) {
                String str0 = formatYearMonth(order.getTradeTime());
                String str1 = formatYearMonth(getItems().get(position - 1).getTradeTime());
                if (str0.equals(str1)){
                    monthTv.setVisibility(View.GONE);
                }else {
                    monthTv.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Same parse and fallback as formatYearMonth, but the output is month-day and hour:minute.
     */
    private String formatMonthDay(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format1 = new SimpleDateFormat("MM-dd HH:mm");
        Date date;
        String mSubTime = "";
        try {
            date = format.parse(time);
            mSubTime = format1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mSubTime;
    }
}
