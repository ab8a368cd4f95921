/*
 * Request payload for checking card information: a type stored through the inherited setType and
 * one sensitive-data string with a getter and setter.
 */
package com.zenritec.njcard.sdk.request;

/**
 * 卡信息校验接口业务对象
 */
public class CardCheckBusiReqInfo extends BaseBusiReqInfo {

	private String sensitiveData;

	public CardCheckBusiReqInfo(int type, String sensitiveData) {
		setType(type);
		this.sensitiveData = sensitiveData;
	}

	public String getSensitiveData() {
		return sensitiveData;
	}

	public void setSensitiveData(String sensitiveData) {
		this.sensitiveData = sensitiveData;
	}

}
