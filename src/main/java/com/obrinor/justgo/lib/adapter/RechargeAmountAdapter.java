/*
 * Shows recharge amount choices, each formatted with a trailing 元 whose size is set by a span, and
 * marks the first row as selected. bindView ties the selected look to position 0, not to any
 * stored choice.
 */
package com.obrinor.justgo.lib.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.QueryOpenCardAmountResult;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import app.ui.base.ActivityDelegate;

/**
 * @ClassName: RechargeAmountAdapter
 * @Description: 充值金额列表适配器
 */
public class RechargeAmountAdapter extends BaseListAdapter<QueryOpenCardAmountResult.DetailMap.Item> {

    public RechargeAmountAdapter(ActivityDelegate host) {
        super(host);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recharge_amount;
    }

    @Override
    protected void bindView(QueryOpenCardAmountResult.DetailMap.Item item, int position, View convertView, ViewGroup parent) {
        LinearLayout root_layout = ViewFinder.findView(convertView, R.id.ll_recharge_root);
        // Both branches set the state because rows are recycled; only position 0 appears selected.
        if (position == 0) {
            root_layout.setSelected(true);
        } else {
            root_layout.setSelected(false);
        }
        TextView tv_recharge_amount = ViewFinder.findView(convertView, R.id.tv_recharge_amount);
        String amount = DisplayUtils.formatAmount(item.getAmountShow()) + "元";
        SpannableString span = new SpannableString(amount);
        // The span covers only the last character, the 元 unit: if the formatted amount is 50, the
        // text "50元" is spanned from index 2 to 3. With no dip flag, AbsoluteSizeSpan treats 40 as
        // pixels.
        span.setSpan(new AbsoluteSizeSpan(40), amount.length() - 1, amount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_recharge_amount.setText(span);
    }
}
