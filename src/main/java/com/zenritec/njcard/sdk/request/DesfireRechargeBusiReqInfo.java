/*
 * Request payload for a DESFire card recharge, carrying uniCode, authCode, transType, eRndB, the
 * outgoing account code and sensitive data beside the inherited type. The eRndB accessors are
 * spelled geteRndB and seteRndB.
 */
package com.zenritec.njcard.sdk.request;

/**
 * Desfire卡片充值接口业务对象
 */
public class DesfireRechargeBusiReqInfo extends BaseBusiReqInfo {

	private String uniCode;
	private String authCode;
	private String transType;
	private String eRndB;
	private String outAccCode;
	private String sensitiveData;

	/**
	 * Arguments map by position in the order uniCode, authCode, transType, eRndB, outAccCode,
	 * sensitiveData. All are Strings, so the compiler does not catch a misordered call, and the
	 * class has no no-argument constructor.
	 */
	public DesfireRechargeBusiReqInfo(int type, String uniCode,
			String authCode, String transType, String eRndB, String outAccCode,
			String sensitiveData) {
		setType(type);
		this.uniCode = uniCode;
		this.authCode = authCode;
		this.transType = transType;
		this.eRndB = eRndB;
		this.outAccCode = outAccCode;
		this.sensitiveData = sensitiveData;
	}

	public String getAuthCode() {
		return authCode;
	}

	public String getOutAccCode() {
		return outAccCode;
	}

	public String getSensitiveData() {
		return sensitiveData;
	}

	public String getTransType() {
		return transType;
	}

	public String getUniCode() {
		return uniCode;
	}

	public String geteRndB() {
		return eRndB;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setOutAccCode(String outAccCode) {
		this.outAccCode = outAccCode;
	}

	public void setSensitiveData(String sensitiveData) {
		this.sensitiveData = sensitiveData;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public void setUniCode(String uniCode) {
		this.uniCode = uniCode;
	}

	public void seteRndB(String eRndB) {
		this.eRndB = eRndB;
	}

}
