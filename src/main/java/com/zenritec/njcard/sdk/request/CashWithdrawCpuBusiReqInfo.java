/*
 * Request payload for a CPU card cash withdrawal, holding a trade sequence, transaction time,
 * incoming account code and sensitive data alongside the inherited type.
 */
package com.zenritec.njcard.sdk.request;

/**
 * CPU卡片提现接口业务对象
 */
public class CashWithdrawCpuBusiReqInfo extends BaseBusiReqInfo {

	private String tradeSeq;
	private String transTime;
	private String inAccCode;
	private String sensitiveData;

	/**
	 * The four values after type are all Strings assigned by position, so swapped arguments still
	 * compile. Declaring this constructor also leaves the class without a no-argument constructor.
	 */
	public CashWithdrawCpuBusiReqInfo(int type, String tradeSeq,
			String transTime, String inAccCode, String sensitiveData) {
		setType(type);
		this.tradeSeq = tradeSeq;
		this.transTime = transTime;
		this.inAccCode = inAccCode;
		this.sensitiveData = sensitiveData;
	}

	public String getInAccCode() {
		return inAccCode;
	}

	public String getSensitiveData() {
		return sensitiveData;
	}

	public String getTradeSeq() {
		return tradeSeq;
	}

	public String getTransTime() {
		return transTime;
	}

	public void setInAccCode(String inAccCode) {
		this.inAccCode = inAccCode;
	}

	public void setSensitiveData(String sensitiveData) {
		this.sensitiveData = sensitiveData;
	}

	public void setTradeSeq(String tradeSeq) {
		this.tradeSeq = tradeSeq;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

}
