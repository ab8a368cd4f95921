/*
 * Carries five strings for an order query: a month, a business type, a page number, a page size
 * and a query type flag. Nothing is parsed or checked, so the page values reach the reader exactly
 * as the caller wrote them.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 查询订单入参
 */
public class QueryOrderParam {

	/**
	 * 月份标志
	 */
	private String month;

	/**
	 * 订单业务类型
	 */
	private String orderBizType;

	/**
	 * 页码
	 */
	private String pageNum;

	/**
	 * 每页记录条数
	 */
	private String pageSize;

	/**
	 * 操作类型标志 01:加载 02：刷新
	 */
	private String queryType;

	public String getMonth() {
		return month;
	}

	public String getOrderBizType() {
		return orderBizType;
	}

	public String getPageNum() {
		return pageNum;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setOrderBizType(String orderBizType) {
		this.orderBizType = orderBizType;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Takes any text; the two codes listed on the field, 01 and 02, are not enforced here.
	 */
	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

}
