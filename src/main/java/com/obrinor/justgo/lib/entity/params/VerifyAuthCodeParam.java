/*
 * Bundles an authorization code, its type string and a device info string for a verification
 * request. All three are stored and returned unchanged.
 */
package com.obrinor.justgo.lib.entity.params;

/** 
 * 校验授权码	参数类
 *         支付宝授权码类型为：alipay，微信授权码类型为：wechat， 
 */
public class VerifyAuthCodeParam {
	private String authCode;
	/**
	 * A free string with no check here. The class comment lists alipay and wechat, so any other
	 * spelling passes through unnoticed.
	 */
	private String authCodeType;
	private String deviceInfo;

	public String getAuthCode() {
		return authCode;
	}

	public String getAuthCodeType() {
		return authCodeType;
	}

	public String getDeviceInfo() {
		return deviceInfo;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setAuthCodeType(String authCodeType) {
		this.authCodeType = authCodeType;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	
}
