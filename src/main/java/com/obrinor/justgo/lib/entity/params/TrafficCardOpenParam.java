/*
 * Serializable holder for opening a traffic card: an area number, a member type, an org code, a
 * pay account number and a password, all strings. memberType and orgCode start with preset values,
 * so an instance that never calls their setters still carries them; the other fields start null.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

/**
 * 交通卡开卡
 */
public class TrafficCardOpenParam implements Serializable {

	/** 区域代码 */
	private String areaNo;

	/**
	 * 会员类型：01临时，02普通会员
	 */
	private String memberType = "01";

	/**
	 * 机构代码
	 */
	private String orgCode = "201011";

	/** 支付账户 */
	private String payAccountNo;

	/** 支付密码 */
	private String password;

	public String getAreaNo() {
		return areaNo;
	}

	public String getMemberType() {
		return memberType;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public String getPayAccountNo() {
		return payAccountNo;
	}

	public void setAreaNo(String areaNo) {
		this.areaNo = areaNo;
	}

	/**
	 * Replaces the preset "01", including with null if null is passed.
	 */
	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public void setPayAccountNo(String payAccountNo) {
		this.payAccountNo = payAccountNo;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
