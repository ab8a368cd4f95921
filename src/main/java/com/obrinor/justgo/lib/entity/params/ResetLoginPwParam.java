/*
 * Serializable holder for a login password reset: business type, check code, new password and
 * mobile, each a string stored and returned unchanged. The password is kept exactly as passed in,
 * so any hashing or encryption happens before the setter or after the getter.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

/**
 * 重置登陆密码请求实体
 */
public class ResetLoginPwParam implements Serializable {
	/** 业务类型 */
	private String bizType;

	/** 验证码 */
	private String checkCode;

	/** 密码 */
	private String loginPwd;

	/** 手机号 */
	private String mobile;

	public String getBizType() {
		return bizType;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public String getLoginPwd() {
		return loginPwd;
	}

	public String getMobile() {
		return mobile;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
