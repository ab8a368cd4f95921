/*
 * Serializable pair of strings, a business type and a main order id, stored and returned
 * untouched; with no declared serialVersionUID, Java derives one from the class shape, so changing
 * the fields changes it.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

/**
 * 充值订单请求的请求实体类，封装请求惨次
 */
public class PayStyleParam implements Serializable {

	/**
	 * 业务类型
	 */
	private String bizType;

	/**
	 * 主订单号
	 */
	private String mainOrderId;

	public String getBizType() {
		return bizType;
	}

	public String getMainOrderId() {
		return mainOrderId;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public void setMainOrderId(String mainOrderId) {
		this.mainOrderId = mainOrderId;
	}
}
