/*
 * Collects card and holder details for a pre-bind step as seven strings set one by one through
 * setters; each value is stored exactly as given, with no trimming, masking or format checks. It
 * is Serializable with no declared serialVersionUID, so Java derives one from the fields and any
 * field change alters it.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

/**
 * 预绑定银行卡请求实体
 */
public class PreBindBankCardParam implements Serializable {

	/** 银行卡号 */
	private String bankCardCode;

	/** 证件号码 */
	private String certID;

	/** 证件类型 */
	private String certType;

	/** CVV2 */
	private String cvv2;

	/** 手机号 */
	private String mobile;

	/** 持卡人姓名 */
	private String name;

	/** 有效期 */
	private String validDate;

	public String getMobile() {
		return mobile;
	}

	public void setBankCardCode(String bankCardCode) {
		this.bankCardCode = bankCardCode;
	}

	public void setCertID(String certID) {
		this.certID = certID;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}
}
