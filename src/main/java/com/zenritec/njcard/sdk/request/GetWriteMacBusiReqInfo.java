/*
 * Request payload for obtaining a card-write MAC, carrying a challenge and sensitive data beside
 * the inherited type.
 */
package com.zenritec.njcard.sdk.request;

/**
 * 获取写卡MAC接口业务对象
 */
public class GetWriteMacBusiReqInfo extends BaseBusiReqInfo {

	private String challenge;
	private String sensitiveData;

	/**
	 * challenge comes before sensitiveData, and since both are Strings the compiler does not check
	 * their order.
	 */
	public GetWriteMacBusiReqInfo(int type, String challenge,
			String sensitiveData) {
		setType(type);
		this.challenge = challenge;
		this.sensitiveData = sensitiveData;
	}

	public String getChallenge() {
		return challenge;
	}

	public String getSensitiveData() {
		return sensitiveData;
	}

	public void setChallenge(String challenge) {
		this.challenge = challenge;
	}

	public void setSensitiveData(String sensitiveData) {
		this.sensitiveData = sensitiveData;
	}

}
