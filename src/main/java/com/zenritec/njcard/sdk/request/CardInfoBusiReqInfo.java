/*
 * Request payload for fetching card information, holding a type set through the inherited setType
 * and one sensitive-data string with plain accessors.
 */
package com.zenritec.njcard.sdk.request;

/**
 * 获取卡片信息接口业务对象
 */
public class CardInfoBusiReqInfo extends BaseBusiReqInfo {

	private String sensitiveData;

	public CardInfoBusiReqInfo(int type, String sensitiveData) {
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
