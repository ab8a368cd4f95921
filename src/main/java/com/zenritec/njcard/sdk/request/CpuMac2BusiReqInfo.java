/*
 * Request payload for obtaining a MAC2, holding a transaction type, recharge sequence, recharge
 * time, outgoing account code and sensitive data alongside the inherited type.
 */
package com.zenritec.njcard.sdk.request;

/**
 * 获取MAC2接口业务对象
 */
public class CpuMac2BusiReqInfo extends BaseBusiReqInfo {

	private String transType;
	private String rechargeSeq;
	private String rechargeTime;
	private String outAccCode;
	private String sensitiveData;

	/**
	 * After type come five Strings assigned by position: transType, rechargeSeq, rechargeTime,
	 * outAccCode and sensitiveData. Because they share one type, a swapped pair compiles and is
	 * stored under the wrong field.
	 */
	public CpuMac2BusiReqInfo(int type, String transType, String rechargeSeq,
			String rechargeTime, String outAccCode, String sensitiveData) {
		setType(type);
		this.transType = transType;
		this.rechargeSeq = rechargeSeq;
		this.rechargeTime = rechargeTime;
		this.outAccCode = outAccCode;
		this.sensitiveData = sensitiveData;
	}

	public String getOutAccCode() {
		return outAccCode;
	}

	public String getRechargeSeq() {
		return rechargeSeq;
	}

	public String getRechargeTime() {
		return rechargeTime;
	}

	public String getSensitiveData() {
		return sensitiveData;
	}

	public String getTransType() {
		return transType;
	}

	public void setOutAccCode(String outAccCode) {
		this.outAccCode = outAccCode;
	}

	public void setRechargeSeq(String rechargeSeq) {
		this.rechargeSeq = rechargeSeq;
	}

	public void setRechargeTime(String rechargeTime) {
		this.rechargeTime = rechargeTime;
	}

	public void setSensitiveData(String sensitiveData) {
		this.sensitiveData = sensitiveData;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

}
