/*
 * Holds the third-party login inputs, a platform, an open id and an OAuth token, as strings stored
 * and returned unchanged; nothing here checks that the open id and token belong together.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 第三方登录入参
 */
public class ThirdLoginParam {
	/**
	 * 第三方平台
	 */
	private String platform;
	/**
	 * OAuth获得授权：微博用户id
	 */
	private String thirdOpenID;
	/**
	 * OAuth获得授权：token
	 */
	private String thirdToken;

	public String getPlatform() {
		return platform;
	}

	public String getThirdOpenID() {
		return thirdOpenID;
	}

	public String getThirdToken() {
		return thirdToken;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setThirdOpenID(String thirdOpenID) {
		this.thirdOpenID = thirdOpenID;
	}

	public void setThirdToken(String thirdToken) {
		this.thirdToken = thirdToken;
	}

}
