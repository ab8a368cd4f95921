/*
 * Binds each coupon into the CouponView of a layout chosen by the caller, which must contain
 * cv_item_my_recharge_coupon. The view's two buttons are routed to hooks that subclasses can
 * override.
 */
package com.obrinor.justgo.lib.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.justgo.lib.widget.CouponView;

import java.util.List;

/**
 * 我的充值优惠券列表，"去使用"交给onExchangeClick，赠送交给onPresentClick
 */
public class CouponAdapter extends BaseQuickAdapter<CouponResult.CouponInfo, BaseViewHolder> {

    public CouponAdapter(int layoutResId, @Nullable List<CouponResult.CouponInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponResult.CouponInfo item) {
        CouponView couponView = helper.getView(R.id.cv_item_my_recharge_coupon);
        couponView.setRechargeCouponInfo(item);
        // The listeners are replaced on every bind, so a recycled row always reports the item it
        // currently shows.
        couponView.setExchangeButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExchangeClick(item);
            }
        });
        couponView.setOnPresentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPresentClick(item);
            }
        });
    }

    /**
     * Does nothing by default; subclasses override it to act on the tapped coupon.
     */
    protected void onExchangeClick(CouponResult.CouponInfo couponInfo) {
    }

    /**
     * Also empty by default, so the present button has no effect unless a subclass overrides this.
     */
    protected void onPresentClick(CouponResult.CouponInfo couponInfo) {
    }
}
