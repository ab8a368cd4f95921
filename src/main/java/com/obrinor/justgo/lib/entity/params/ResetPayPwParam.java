/*
 * Serializable holder for a pay password reset: a check code id, a mobile and a password, each a
 * string kept exactly as given; any encoding of the password is done by the caller.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

/**
 * 重置支付密码请求实体
 */
public class ResetPayPwParam implements Serializable {
	/** 验证码ID */
	private String checkCodeID;

	/** 手机号 */
	private String mobile;

	/** 支付密码 */
	private String password;

	public String getCheckCodeID() {
		return checkCodeID;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setCheckCodeID(String checkCodeID) {
		this.checkCodeID = checkCodeID;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
