/*
 * Describes a bank card lookup with card number, card type, bank names, the bound mobile number,
 * and sign and support status. Each value is a string that is set and read directly.
 */
package com.obrinor.justgo.lib.entity.result;

/**
 * 银行卡信息查询结果
 *
 */
public class QueryBankInfoResult {
	
    /** 卡号  */
    private String bankCardNo;
    
    /** 卡类型  */
    private String bankCardType;
    
    /** 银行名称  */
    private String bankName;
    
    /** 银行简称  */
    private String bankShortName;
    
    /** 银行卡绑定手机号码  */
    private String mobile;
    
    /** 签约状态  */
    private String signStatus;
    
    /** 支持状态  */
    private String supportStatus;

	/**
	 * Returns the stored card number unchanged. No masking happens here, so any masking or
	 * formatting for display is left to the caller.
	 */
	public String getBankCardNo() {
		return bankCardNo;
	}

	public String getBankCardType() {
		return bankCardType;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankShortName() {
		return bankShortName;
	}

	public String getMobile() {
		return mobile;
	}

	/**
	 * Sign and support statuses are plain text. Unlike QueryBusCodeStatusResult, this class
	 * defines no constants for their values.
	 */
	public String getSignStatus() {
		return signStatus;
	}

	public String getSupportStatus() {
		return supportStatus;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public void setBankCardType(String bankCardType) {
		this.bankCardType = bankCardType;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankShortName(String bankShortName) {
		this.bankShortName = bankShortName;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setSignStatus(String signStatus) {
		this.signStatus = signStatus;
	}

	public void setSupportStatus(String supportStatus) {
		this.supportStatus = supportStatus;
	}

}
