/*
 * Carries a member's profile and account flags as a plain set of string properties, each with a
 * getter and setter. No method validates or converts anything. Flags such as the password and
 * authentication markers are stored as text exactly as supplied. Every field stays null until its
 * setter runs.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;

public class MemberResult implements Serializable {

	/**
	 * Its accessors are getCertificateNO and setCertificateNO, so bean introspection keeps the
	 * upper-case suffix and names the property certificateNO.
	 */
	private String certificateNO;
	/** 手机号码  */
	private String mobile;
	/** 会员昵称  */
	private String nickName;
	/** 真实姓名  */
	private String realName;
	/** 登录名称 */
	private String loginName;
	private String name;
	/** 实名注册标识  */
	private String registeredUser;
	private String bindingId;
	/** 证件号码  */
	private String paperNo;
	/**
	 * Held as a string rather than a boolean, so callers must compare its text. A null here only
	 * means setHasPayPWD was never called.
	 */
	private String hasPayPWD;
	/** 是否实名认证 */
	private String isAuth;
	/**
	 * Like hasPayPWD, this flag is plain text with no fixed set of values in this class.
	 */
	private String hasLoginPwd;
	private String memberPicUrl;
	private String faceStatus;
	private String encryptMemberCode;
	/**
	 * The setter stores the given reference and the getter returns it, with no copying or masking
	 * in between.
	 */
	private String token;
	public String getBindingId() {
		return bindingId;
	}
	public String getCertificateNO() {
		return certificateNO;
	}
	public String getEncryptMemberCode() {
		return encryptMemberCode;
	}
	public String getFaceStatus() {
		return faceStatus;
	}

	public String getHasLoginPwd() {
		return hasLoginPwd;
	}
	public String getHasPayPWD() {
		return hasPayPWD;
	}
	public String getIsAuth() {
		return isAuth;
	}
	public String getLoginName() {
		return loginName;
	}
	public String getMemberPicUrl() {
		return memberPicUrl;
	}
	public String getMobile() {
		return mobile;
	}
	public String getName() {
		return name;
	}
	public String getNickName() {
		return nickName;
	}
	public String getPaperNo() {
		return paperNo;
	}
	public String getRealName() {
		return realName;
	}
	public String getRegisteredUser() {
		return registeredUser;
	}
	public String getToken() {
		return token;
	}
	public void setBindingId(String bindingId) {
		this.bindingId = bindingId;
	}
	public void setCertificateNO(String certificateNO) {
		this.certificateNO = certificateNO;
	}
	public void setEncryptMemberCode(String encryptMemberCode) {
		this.encryptMemberCode = encryptMemberCode;
	}
	public void setFaceStatus(String faceStatus) {
		this.faceStatus = faceStatus;
	}

	public void setHasLoginPwd(String hasLoginPwd) {
		this.hasLoginPwd = hasLoginPwd;
	}
	public void setHasPayPWD(String hasPayPWD) {
		this.hasPayPWD = hasPayPWD;
	}
	public void setIsAuth(String isAuth) {
		this.isAuth = isAuth;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public void setMemberPicUrl(String memberPicUrl) {
		this.memberPicUrl = memberPicUrl;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setPaperNo(String paperNo) {
		this.paperNo = paperNo;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setRegisteredUser(String registeredUser) {
		this.registeredUser = registeredUser;
	}
	public void setToken(String token) {
		this.token = token;
	}
	

}
