/*
 * Holds a single coupon amount as a string, with a plain getter and setter and no conversion.
 */
package com.obrinor.justgo.lib.entity.result;

public class NianHuiResult {
	private String couponAmount;

	public String getCouponAmount() {
		return couponAmount;
	}

	public void setCouponAmount(String couponAmount) {
		this.couponAmount = couponAmount;
	}
	
	
}
