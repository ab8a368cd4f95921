/*
 * Shows each GoodsResult.Goods as a CouponView in the item_spend_mileage_recharge row. When a
 * listener is set, taps on the view's exchange button are forwarded with the item and its
 * position. setExchangeListener should be called before rows bind, because rows bound while no
 * listener is set get no click handler from this adapter.
 */
package com.obrinor.justgo.lib.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.GoodsResult;
import com.obrinor.justgo.lib.widget.CouponView;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import app.ui.base.ActivityDelegate;

/**
 * @ClassName: CouponAdapter2
 */
public class CouponAdapter2 extends BaseListAdapter<GoodsResult.Goods> {

    /**
     * Callback that receives the tapped goods and its position in the list.
     */
    public interface ExchangeListener {
        void onExchange(GoodsResult.Goods goods, int position);
    }

    private ExchangeListener listener;

    public CouponAdapter2(ActivityDelegate host) {
        super(host);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_spend_mileage_recharge;
    }

    @Override
    protected void bindView(final GoodsResult.Goods item, final int position, View convertView, ViewGroup parent) {
        CouponView cb_recharge_coupon = ViewFinder.findView(convertView, R.id.cb_recharge_coupon);
        cb_recharge_coupon.setGoodsInfo(item);
        if (listener != null) {
            // The anonymous handler captures the final item and position of this bind, so each
            // rebind replaces it with the current row's values.
            cb_recharge_coupon.setExchangeButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onExchange(item, position);
                }
            });
        }
    }

    public void setExchangeListener(ExchangeListener listener) {
        this.listener = listener;
    }

}
