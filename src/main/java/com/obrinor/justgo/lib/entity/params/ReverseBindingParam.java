/*
 * Pairs a platform string and a third-party token, stored and returned unchanged; platformEnum is
 * a String field, so any text is accepted.
 */
package com.obrinor.justgo.lib.entity.params;

public class ReverseBindingParam {
	
	private String platformEnum;
	
	private String thirdToken;

	public String getPlatformEnum() {
		return platformEnum;
	}

	public String getThirdToken() {
		return thirdToken;
	}

	public void setPlatformEnum(String platformEnum) {
		this.platformEnum = platformEnum;
	}

	public void setThirdToken(String thirdToken) {
		this.thirdToken = thirdToken;
	}
	
	
}
