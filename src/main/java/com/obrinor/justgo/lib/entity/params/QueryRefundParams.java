/*
 * Wraps a single string holding a JSON list of refund coupons, stored and returned as given
 * without parsing.
 */
package com.obrinor.justgo.lib.entity.params;

public class QueryRefundParams {

	private String refundCouponListJson;
	
	
	public String getRefundCouponListJson() {
		return refundCouponListJson;
	}


	public void setRefundCouponListJson(String refundCouponListJson) {
		this.refundCouponListJson = refundCouponListJson;
	}
	
}
