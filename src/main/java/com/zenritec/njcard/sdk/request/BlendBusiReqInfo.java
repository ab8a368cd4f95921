/*
 * Request payload for a mixed business call: a type handed to the inherited setType, plus a
 * sensitive-data string and a flag string, each readable and replaceable through accessors.
 */
package com.zenritec.njcard.sdk.request;

/**
 * 混合业务请求对象
 */
public class BlendBusiReqInfo extends BaseBusiReqInfo {

	private String sensitiveData;
	private String flag;

	public BlendBusiReqInfo(int type, String sensitiveData, String flag) {
		setType(type);
		this.sensitiveData = sensitiveData;
		this.flag = flag;
	}

	public String getFlag() {
		return flag;
	}

	public String getSensitiveData() {
		return sensitiveData;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setSensitiveData(String sensitiveData) {
		this.sensitiveData = sensitiveData;
	}

}
