/*
 * Fills item_ticket rows with each ticket's name, deductible amount, validity period and status
 * name, looking up the views through ViewFinder on every bind.
 */
package com.obrinor.justgo.lib.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.TicketListResult;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import app.ui.base.ActivityDelegate;

/**
 * 我的车票列表
 */
public class TicketAdapter extends BaseListAdapter<TicketListResult.Ticket> {

    public TicketAdapter(ActivityDelegate contextProvider) {
        super(contextProvider);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_ticket;
    }

    @Override
    protected void bindView(TicketListResult.Ticket ticket, int position, View view, ViewGroup parent) {
        TextView nameTv = ViewFinder.findView(view, R.id.tv_ticket_name);
        TextView amountTv = ViewFinder.findView(view, R.id.tv_ticket_amount);
        TextView dateTv = ViewFinder.findView(view, R.id.tv_ticket_date);
        TextView statusTv = ViewFinder.findView(view, R.id.tv_ticket_status);
        // An empty or null group name falls back to the generic 乘车券 label.
        nameTv.setText(TextUtils.isEmpty(ticket.getGroupName()) ? "乘车券" : ticket.getGroupName());
        // The amount text comes from DisplayUtils.formatAmount and gets the yuan sign in front.
        amountTv.setText("￥" + DisplayUtils.formatAmount(ticket.getDeductibleAmount()));
        // The times are joined as given, so a null start or end time prints as "null".
        dateTv.setText("有效期：" + ticket.getStartTime() + "至" + ticket.getEndTime());
        statusTv.setText(ticket.getUseStatusName());
    }
}
