/*
 * Has the same five string fields as the wallet top-up request, here for a withdrawal. Values are
 * stored and returned as set with no checks.
 */
package com.obrinor.justgo.lib.entity.params;

public class WithdrawDepositParam {
	private String password;
	/**
	 * The amount stays text; this class does not reject an empty, zero or malformed amount.
	 */
	private String totalAmount;
	private String paymentID;
	private String paymentName;
	private String paymentType;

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
