/*
 * Pairs a bind order id with a check code as two strings; setters store them as given and getters
 * return them, with no validation or formatting.
 */
package com.obrinor.justgo.lib.entity.params;

public class NewBindBankCardParam {
	/**
	 * 绑定订单号
	 */
	private String bindOrderId;
	/**
	 * 验证码
	 */
	private String checkCode;
	public String getBindOrderId() {
		return bindOrderId;
	}
	public String getCheckCode() {
		return checkCode;
	}
	public void setBindOrderId(String bindOrderId) {
		this.bindOrderId = bindOrderId;
	}
	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}
	

}
