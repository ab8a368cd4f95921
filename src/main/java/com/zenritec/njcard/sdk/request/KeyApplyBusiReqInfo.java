/*
 * Request payload for a key application, naming the key type and carrying uniCode, authCode and
 * eRndB beside the inherited type.
 */
package com.zenritec.njcard.sdk.request;

/**
 * 密钥申请接口业务对象
 */
public class KeyApplyBusiReqInfo extends BaseBusiReqInfo {

	private String keyType;
	private String uniCode;
	private String authCode;
	private String eRndB;

	/**
	 * Arguments after type are taken in the order keyType, uniCode, authCode, eRndB, and a
	 * misordered call still compiles because all are Strings. The eRndB accessors are spelled
	 * geteRndB and seteRndB.
	 */
	public KeyApplyBusiReqInfo(int type, String keyType, String uniCode,
			String authCode, String eRndB) {
		setType(type);
		this.keyType = keyType;
		this.uniCode = uniCode;
		this.authCode = authCode;
		this.eRndB = eRndB;
	}

	public String getAuthCode() {
		return authCode;
	}

	public String getKeyType() {
		return keyType;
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

	public void setKeyType(String keyType) {
		this.keyType = keyType;
	}

	public void setUniCode(String uniCode) {
		this.uniCode = uniCode;
	}

	public void seteRndB(String eRndB) {
		this.eRndB = eRndB;
	}

}
