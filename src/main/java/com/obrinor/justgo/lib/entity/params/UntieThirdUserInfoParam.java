/*
 * Wraps one platform code string, set and read back unchanged, that selects the third-party
 * platform concerned.
 */
package com.obrinor.justgo.lib.entity.params;

public class UntieThirdUserInfoParam {
	/**
	 * 0001-微信 0002-QQ 0003-支付宝
	 */
	private String platformEnum;

	public String getPlatformEnum() {
		return platformEnum;
	}

	public void setPlatformEnum(String platformEnum) {
		this.platformEnum = platformEnum;
	}
	 
	
}
