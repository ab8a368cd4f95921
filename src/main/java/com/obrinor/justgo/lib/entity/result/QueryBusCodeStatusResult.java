/*
 * Carries a card number and its ride-code opening status, plus constants for the three status
 * codes.
 */
package com.obrinor.justgo.lib.entity.result;

/**
 * 乘车码开通状态查询
 *
 */
public class QueryBusCodeStatusResult {

	/** 待开通  */
	public static final String UNOPEN = "0";
	/** 已开通  */
	public static final String OPENED = "1";
	/** 开通中  */
	public static final String OPENNING = "4";
	
	/** 卡号  */
	private String cardNo;
	
	/** 状态 0 待开通，1 已开通，4 开通中  */
	private String status;

	public String getCardNo() {
		return cardNo;
	}

	/**
	 * Compare the status with equals: OPENED.equals(getStatus()) is true for "1". The setter
	 * accepts any string, so other codes or null reach callers unchanged.
	 */
	public String getStatus() {
		return status;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
