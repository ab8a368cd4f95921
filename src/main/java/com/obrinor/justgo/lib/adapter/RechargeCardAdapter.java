/*
 * Lists the cards available for recharge, showing each card's number and a name derived from its
 * card type, with extra top padding on the first row. The name is 岭南通 for type "1" and a dash
 * placeholder for any other type, including null.
 */
package com.obrinor.justgo.lib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.CardResult;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import app.ui.base.ActivityDelegate;

/**
 * @ClassName: RechargeCardAdapter
 * @Description: 充值进卡片列表adapter
 */
public class RechargeCardAdapter extends BaseListAdapter<CardResult.CardBean> {

    public RechargeCardAdapter(ActivityDelegate host) {
        super(host);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recharge_valid_card;
    }

    @Override
    protected void bindView(CardResult.CardBean item, int position, View convertView, ViewGroup parent) {
        LinearLayout rootView = ViewFinder.findView(convertView, R.id.ll_recharge_rootview);
        // Only the first row gets 8dp of top padding; other rows are reset to zero because rows
        // are recycled.
        if(position==0){
            rootView.setPadding(0, DisplayUtils.dip2px(contextProvider.getContext(), 8.0f), 0, 0);
        }else{
            rootView.setPadding(0, 0, 0, 0);
        }

        TextView tv_item_card_name = ViewFinder.findView(convertView, R.id.tv_item_card_name);
        TextView tv_item_card_no = ViewFinder.findView(convertView, R.id.tv_item_card_number);
        tv_item_card_no.setText(item.getCardNo());
        String cardType = item.getCardType();
        // "1".equals accepts a null card type, which falls through to "--".
        if ("1".equals(cardType)) {
            tv_item_card_name.setText("岭南通");
        } else {
            tv_item_card_name.setText("--");
        }
    }
}
