/*
 * Carries a wallet top-up request: password, payment method id, name and type, and the total
 * amount. Each is stored as a string and returned as set.
 */
package com.obrinor.justgo.lib.entity.params;

/** 
 * 钱包充值请求参数
 */
public class WalletRechargeParam {
	
	private String password;
	
	private String paymentID;
	
	private String paymentName;
	
	private String paymentType;
	
	/**
	 * The amount is text, not a number, so callers must format it. No range or format check is
	 * made here, so an empty or negative value passes through.
	 */
	private String totalAmount;

	public String getPassword() {
		return password;
	}

	public String getPaymentID() {
		return paymentID;
	}

	public String getPaymentName() {
		return paymentName;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPaymentID(String paymentID) {
		this.paymentID = paymentID;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	
}
