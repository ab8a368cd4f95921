/*
 * Request payload for a DESFire card cash withdrawal. Besides the inherited type it carries a uni
 * code, auth code, trade sequence, transaction time, eRndB, incoming account code and sensitive
 * data, each with a getter and setter.
 */
package com.zenritec.njcard.sdk.request;

/**
 * Desfire卡片提现接口业务对象
 */
public class CashWithdrawDesfireBusiReqInfo extends BaseBusiReqInfo {

	private String uniCode;
	private String authCode;
	private String tradeSeq;
	private String transTime;
	private String eRndB;
	private String inAccCode;
	private String sensitiveData;

	/**
	 * The seven String arguments are assigned by position, in the order uniCode, authCode,
	 * tradeSeq, transTime, eRndB, inAccCode, sensitiveData. The compiler cannot catch two of them
	 * swapped.
	 */
	public CashWithdrawDesfireBusiReqInfo(int type, String uniCode,
			String authCode, String tradeSeq, String transTime, String eRndB,
			String inAccCode, String sensitiveData) {
		setType(type);
		this.uniCode = uniCode;
		this.authCode = authCode;
		this.tradeSeq = tradeSeq;
		this.transTime = transTime;
		this.eRndB = eRndB;
		this.inAccCode = inAccCode;
		this.sensitiveData = sensitiveData;
	}

	public String getAuthCode() {
		return authCode;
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

	public String getUniCode() {
		return uniCode;
	}

	/**
	 * The accessors keep the field's spelling as geteRndB and seteRndB, and callers must use that
	 * exact name.
	 */
	public String geteRndB() {
		return eRndB;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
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

	public void setUniCode(String uniCode) {
		this.uniCode = uniCode;
	}

	public void seteRndB(String eRndB) {
		this.eRndB = eRndB;
	}

}
