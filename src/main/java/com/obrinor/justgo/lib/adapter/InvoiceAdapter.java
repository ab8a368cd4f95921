/*
 * Shows each invoice's thumbnail in item_my_invoice and, on tap, opens the routed invoice-detail
 * activity with the whole Invoice passed along.
 */
package com.obrinor.justgo.lib.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.Invoice;
import com.obrinor.justgo.lib.utils.AdImageLoader;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import app.ui.base.ActivityDelegate;

/**
 * 我的发票列表，点击查看发票详情
 */
public class InvoiceAdapter extends BaseListAdapter<Invoice> {

    public InvoiceAdapter(ActivityDelegate contextProvider) {
        super(contextProvider);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_invoice;
    }

    @Override
    protected void bindView(final Invoice invoice, int position, View view, ViewGroup parent) {
        ImageView thumb = ViewFinder.findView(view, R.id.iv_invoice_thumb);
        // The thumbnail comes from imgUrl; pdfUrl is not read here.
        AdImageLoader.loadAdImage(contextProvider, thumb, invoice.getImgUrl());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target class comes from ActivityRouter for ACT_INVOICE_DETAIL, so the detail
                // screen can be swapped without changing this adapter.
                Intent intent = new Intent(contextProvider.getContext(), ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_INVOICE_DETAIL));
                // Invoice is Serializable, so it travels as an Intent extra, and the detail screen
                // must read it under this same key.
                intent.putExtra("make_invoice_detail", invoice);
                contextProvider.getContext().startActivity(intent);
            }
        });
    }
}
