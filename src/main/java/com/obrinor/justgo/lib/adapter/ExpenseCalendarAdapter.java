/*
 * Binds ExpenseCalendar records to the item_my_order row layout. bindView looks up the title,
 * price, time and details views, but it sets only the details view, which it hides. The host and
 * its context are kept in fields from construction.
 */
package com.obrinor.justgo.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.ExpenseCalendar;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import app.ui.base.ActivityDelegate;

/**
 * 消费记录
 *
 */
public class ExpenseCalendarAdapter extends BaseListAdapter<ExpenseCalendar> {

    private ActivityDelegate host;
    private Context context;

    public ExpenseCalendarAdapter(ActivityDelegate host) {
        super(host);
        this.host = host;
        this.context = host.getContext();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_order;
    }

    @Override
    protected void bindView(ExpenseCalendar item, int position, View convertView, ViewGroup parent) {
        TextView tv_order_title = ViewFinder.findView(convertView, R.id.item_my_order_title);
        TextView tv_order_price = ViewFinder.findView(convertView, R.id.item_my_order_price);
        TextView tv_order_time = ViewFinder.findView(convertView, R.id.item_my_order_time);
        TextView tv_order_details = ViewFinder.findView(convertView, R.id.item_my_order_details);
        // Rows are recycled, so hiding the details view on every bind keeps it hidden whatever the
        // row showed before.
        tv_order_details.setVisibility(View.GONE);
    }
}
