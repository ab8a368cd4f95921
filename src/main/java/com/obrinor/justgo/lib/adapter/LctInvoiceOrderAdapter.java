/*
 * Lists orders as a multi-select list, showing amount and order time with a check icon per row. A
 * Boolean list runs parallel to the items. add, addAll and clear keep it the same length, bindView
 * reads it to draw the icon, row taps flip single entries, and selectAll sets every entry. Each
 * change from a tap is passed to onSelectionChanged for subclasses.
 */
package com.obrinor.justgo.lib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.LctInvoiceOrderResult;
import com.obrinor.justgo.lib.utils.DateUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import app.ui.base.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

public class LctInvoiceOrderAdapter extends BaseListAdapter<LctInvoiceOrderResult.LctInvoiceOrder> {

    //Item的状态列表
    private List<Boolean> selectedFlags = new ArrayList<>();

    public LctInvoiceOrderAdapter(ActivityDelegate contextDelegate) {
        super(contextDelegate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_lct_orders_item;
    }

    /**
     * Returns the live flag list, not a copy; index i holds the selection of item i.
     */
    public List<Boolean> getSelectedFlags() {
        return selectedFlags;
    }

    @Override
    public void add(LctInvoiceOrderResult.LctInvoiceOrder item) {
        super.add(item);
        // New items always start unselected.
        selectedFlags.add(false);
    }

    @Override
    public void addAll(List<LctInvoiceOrderResult.LctInvoiceOrder> items) {
        super.addAll(items);
        for (int i = 0; i < items.size(); i++) {
            selectedFlags.add(false);
        }
    }

    @Override
    public void clear() {
        super.clear();
        selectedFlags.clear();
    }

    @Override
    protected void bindView(LctInvoiceOrderResult.LctInvoiceOrder itemData, final int position, final View contentView, ViewGroup parent) {
        final ImageView checkIcon = ViewFinder.findView(contentView, R.id.cb_item);
        RelativeLayout rlItem = ViewFinder.findView(contentView, R.id.rl_item);
        TextView price = ViewFinder.findView(contentView, R.id.tv_price);
        TextView time = ViewFinder.findView(contentView, R.id.tv_time);
        price.setText("￥" + DisplayUtils.formatAmount(itemData.getAmount()));
        time.setText(DateUtils.formatDate(itemData.getOrderTime(), "yyyy-MM-dd HH:mm:ss"));
        //设置Item状态
        if (selectedFlags.get(position)) {
            checkIcon.setImageResource(R.mipmap.all_icon_choice_selected);
        } else {
            checkIcon.setImageResource(R.mipmap.all_icon_choice_default);
        }
        //点击选择
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改状态
                selectedFlags.set(position, !selectedFlags.get(position));
                if (selectedFlags.get(position)) {
                    checkIcon.setImageResource(R.mipmap.all_icon_choice_selected);
                } else {
                    checkIcon.setImageResource(R.mipmap.all_icon_choice_default);
                }
                //通知子类选择发生变化
                LctInvoiceOrderAdapter.this.onSelectionChanged(selectedFlags);
            }
        });
    }

    //全选
    public void selectAll(boolean select) {
        // Writes every flag and then notifies, because unlike a tap this changes rows that are not
        // being redrawn.
        for (int i = 0; i < selectedFlags.size(); i++) {
            selectedFlags.set(i, select);
        }
        notifyDataSetChanged();

    }

    /**
     * Receives the same live flag list after every tap; the default does nothing.
     */
    protected void onSelectionChanged(List<Boolean> selectedFlags) {

    }
}
