/*
 * Shows each coupon in a CouponView and forwards taps to two hooks that do nothing unless a
 * subclass overrides them. A present tap always goes to onPresentClick. An exchange tap goes there
 * only when the user preference reports the user as authenticated; otherwise it goes to
 * onRealNameRequired.
 */
package com.obrinor.justgo.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.justgo.lib.widget.CouponView;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;
import com.obrinor.justgo.lib.prefs.UserPref;
import app.ui.base.ActivityDelegate;

/**
 * 可领取红包列表Adapter
 */
public class CouponListAdapter extends BaseListAdapter<CouponResult.CouponInfo> {

    public CouponListAdapter(ActivityDelegate contextProvider) {
        super(contextProvider);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_open_card_coupon;
    }

    /**
     * Receives the row's coupon for a present tap, or for an exchange tap that passes the auth
     * check.
     */
    protected void onPresentClick(CouponResult.CouponInfo item) {}

        /**
         * Called when the exchange button is tapped and UserPref reports the user as not
         * authenticated.
         */
        protected void onRealNameRequired() {}

    @Override
    protected void bindView(final CouponResult.CouponInfo item, int position, View convertView, ViewGroup parent) {
        // The coupon is bound before the listeners are attached; each listener captures this row's
        // item.
        CouponView cv = ViewFinder.findView(convertView,R.id.cv_item_open_card_coupon);
        cv.setOpenCardCouponInfo(item);

        cv.setOnPresentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPresentClick(item);
            }
        });

        cv.setExchangeButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A member without real name gets the real-name hook in place of the present hook.
                if (!UserPref.getInstance((Context) contextProvider.getActivity()).isAuth()) {
                    onRealNameRequired();
                } else {
                    onPresentClick(item);
                }
            }
        });
    }
}
