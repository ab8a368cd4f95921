/*
 * Holds an order type, an order price and a page number and size, all as strings stored and
 * returned unchanged; nothing is parsed or checked, so empty or non-numeric paging text passes
 * straight through to the reader.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 查询我的可用优惠券入参
 */
public class MyCanUseCouponParam {

	private String orderType;

	private String orderPrice;

	private String pageNum;

	private String pageSize;

	public String getOrderPrice() {
		return orderPrice;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getPageNum() {
		return pageNum;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

}
