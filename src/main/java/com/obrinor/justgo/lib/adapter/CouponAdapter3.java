/*
 * Binds coupon entries into list rows, each held in the CouponView of item_my_can_use_coupon. The
 * businessType given at construction chooses the display: "OD001" fills open-card coupon info.
 * "OD002" fills recharge info and hides coupons of type "29" unless showSpecialCoupon is set. Each
 * row's exchange button passes its coupon to onExchangeClick, an empty hook for subclasses.
 */
package com.obrinor.justgo.lib.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.CouponResult;
import com.obrinor.justgo.lib.widget.CouponView;
import com.obrinor.weconexbaselibrary.adapter.BaseListAdapter;
import com.obrinor.weconexbaselibrary.input.ViewFinder;

import app.ui.base.ActivityDelegate;

public class CouponAdapter3 extends BaseListAdapter<CouponResult.CouponInfo> {

	private String businessType;

	public CouponAdapter3(ActivityDelegate argActivity,
	                      String businessType, boolean showSpecialCoupon) {
		super(argActivity);
		this.businessType = businessType;
		this.showSpecialCoupon = showSpecialCoupon;
	}

	private boolean showSpecialCoupon;

	@Override
	protected int getLayoutId() {
		return R.layout.item_my_can_use_coupon;
	}

	@Override
	protected void bindView(final CouponResult.CouponInfo couponInfo, int position, View convertView, ViewGroup parent) {
		CouponView cvCoupon = ViewFinder.findView(convertView, R.id.cv_item_my_can_use_coupon);
		// For any businessType other than these two, no coupon data is set on the view.
		if("OD001".equals(businessType)){
			cvCoupon.setOpenCardCouponInfo(couponInfo);
		}else if("OD002".equals(businessType)){
			if("29".equals(couponInfo.getCouponType())){
				if (showSpecialCoupon) {
					cvCoupon.setVisibility(View.VISIBLE);
					cvCoupon.setSpecialCouponInfo(couponInfo);
				}else{
					cvCoupon.setVisibility(View.GONE);
				}
			}else{
				cvCoupon.setVisibility(View.VISIBLE);
				cvCoupon.setRechargeCouponInfo(couponInfo);
			}
		}
		// The listener is replaced on every bind, so a recycled view reports the coupon of its
		// current row.
		cvCoupon.setExchangeButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onExchangeClick(couponInfo);
			}
		});
	}

	protected void onExchangeClick(CouponResult.CouponInfo couponInfo) {
	}

}
