/*
 * Lists invoice header names, each row with a delete icon that reports its row position to
 * onDeleteItem; removal itself is left to a subclass that overrides that hook.
 */
package com.obrinor.justgo.lib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.InvoiceHead;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import app.ui.base.ActivityDelegate;

public class InvoiceHeadAdapter extends BaseListAdapter<InvoiceHead> {

    public InvoiceHeadAdapter(ActivityDelegate contextDelegate) {
        super(contextDelegate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_invoide_head_item;
    }

    @Override
    protected void bindView(InvoiceHead itemData, final int position, View contentView, ViewGroup parent) {
        TextView name = ViewFinder.findView(contentView, R.id.tv_invoice_head);
        name.setText(itemData.getName());
        ImageView deleteImageView = ViewFinder.findView(contentView, R.id.iv_delete_invoice_head);
        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, which matches the row only until the
                // list changes and rows are bound again.
                onDeleteItem(position);
            }
        });
    }

    /**
     * Does nothing here; overriding it is the only way a delete tap has any effect.
     */
    protected void onDeleteItem(int position) {
    }
}
