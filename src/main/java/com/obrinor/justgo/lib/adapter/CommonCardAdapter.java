/*
 * List adapter that inflates item_shiti_card for each card and hands the whole CardBean to the
 * CommonCardView inside it.
 */
package com.obrinor.justgo.lib.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.CardResult;
import com.obrinor.justgo.lib.view.CommonCardView;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import app.ui.base.ActivityDelegate;

/**
 * 交通卡列表，每项一张卡片视图
 */
public class CommonCardAdapter extends BaseListAdapter<CardResult.CardBean> {

    public CommonCardAdapter(ActivityDelegate host) {
        super(host);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_shiti_card;
    }

    @Override
    protected void bindView(CardResult.CardBean item, int position, View view, ViewGroup parent) {
        // All per-card rendering happens in CommonCardView.setCardBean, and this adapter sets
        // nothing else on the row.
        CommonCardView cardView = ViewFinder.findView(view, R.id.cv_bus_card);
        cardView.setCardBean(item);
    }
}
