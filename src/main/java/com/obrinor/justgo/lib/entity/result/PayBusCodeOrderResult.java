/*
 * Holds counts and amounts of successful, failed and all ride-code orders, all as strings. No
 * method derives the totals, so totalNum is whatever was set rather than successNum plus failNum.
 */
package com.obrinor.justgo.lib.entity.result;

/**
 * 乘车码订单结果
 *
 */
public class PayBusCodeOrderResult {

	/** 支付失败订单金额  */
	private String failAmt;
	/** 支付失败订单数量  */
	private String failNum;
	/** 支付成功订单金额  */
	private String successAmt;
	/** 支付成功订单数量  */
	private String successNum;
	/** 全部订单金额  */
	private String totalAmt;
	/** 全部订单数量  */
	private String totalNum;
	/**
	 * Amounts and counts are text, so they must be parsed before they can be added. For example,
	 * "3" and "2" concatenated give "32", not 5.
	 */
	public String getFailAmt() {
		return failAmt;
	}
	public String getFailNum() {
		return failNum;
	}
	public String getSuccessAmt() {
		return successAmt;
	}
	public String getSuccessNum() {
		return successNum;
	}
	public String getTotalAmt() {
		return totalAmt;
	}
	public String getTotalNum() {
		return totalNum;
	}
	public void setFailAmt(String failAmt) {
		this.failAmt = failAmt;
	}
	public void setFailNum(String failNum) {
		this.failNum = failNum;
	}
	public void setSuccessAmt(String successAmt) {
		this.successAmt = successAmt;
	}
	public void setSuccessNum(String successNum) {
		this.successNum = successNum;
	}
	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}
}
