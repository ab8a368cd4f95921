/*
 * Request payload for fetching a consume key, carrying uniCode, authCode and eRndB beside the
 * inherited type.
 */
package com.zenritec.njcard.sdk.request;

/**
 * 获取消费密钥接口业务对象
 */
public class ConsumeKeyBusiReqInfo extends BaseBusiReqInfo {

	private String uniCode;
	private String authCode;
	private String eRndB;

	/**
	 * The three Strings after type are assigned by position, so their order must match uniCode,
	 * authCode, eRndB.
	 */
	public ConsumeKeyBusiReqInfo(int type, String uniCode, String authCode,
			String eRndB) {
		setType(type);
		this.uniCode = uniCode;
		this.authCode = authCode;
		this.eRndB = eRndB;
	}

	public String getAuthCode() {
		return authCode;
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

	public void setUniCode(String uniCode) {
		this.uniCode = uniCode;
	}

	public void seteRndB(String eRndB) {
		this.eRndB = eRndB;
	}

}
