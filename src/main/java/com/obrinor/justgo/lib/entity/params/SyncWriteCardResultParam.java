/*
 * Pairs a main order id with a write-card status string; both are stored and returned as given,
 * and the status accepts any text.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 同步写卡结果入参
 */
public class SyncWriteCardResultParam {
	/**
	 * 主订单号
	 */
	private String mainOrderId;
	/**
	 * 写卡状态
	 */
	private String status;

	public String getMainOrderId() {
		return mainOrderId;
	}

	public String getStatus() {
		return status;
	}

	public void setMainOrderId(String mainOrderId) {
		this.mainOrderId = mainOrderId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
