/*
 * Common envelope for a request: device, card, business and system identifiers, a random code, a
 * check code and a version, plus a business payload of type T bounded by BaseBusiReqInfo. Each
 * request type in this package extends BaseBusiReqInfo, so any of them can be attached as the
 * payload. The class only stores values and declares no constructor, so every field is null until
 * its setter runs; nothing here generates the random code or computes the check code.
 */
package com.zenritec.njcard.sdk.request;

/**
 * 公共请求信息对象
 */
public class ReqInfo<T extends BaseBusiReqInfo> {

	private String aliasCode;// 别名
	private String deviceUnicode;// 设备唯一标识
	private String psgnCode;// 设备编号
	private String cardType;// 卡类型
	private String cityCode;// 城市代码
	private String busiNum;// 业务编号
	private String systemNum;// 应用系统编号
	private String randomCode;// 随机数
	private String checkCode;// 校验码
	private String version;// 版本信息
	/**
	 * Its static type is whatever T the envelope was declared with.
	 */
	private T business;// 业务对象

	public String getAliasCode() {
		return aliasCode;
	}

	public String getBusiNum() {
		return busiNum;
	}

	public T getBusiness() {
		return business;
	}

	public String getCardType() {
		return cardType;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getDeviceUnicode() {
		return deviceUnicode;
	}

	public String getPsgnCode() {
		return psgnCode;
	}

	public String getRandomCode() {
		return randomCode;
	}

	public String getSystemNum() {
		return systemNum;
	}

	public String getVersion() {
		return version;
	}

	public void setAliasCode(String aliasCode) {
		this.aliasCode = aliasCode;
	}

	public void setBusiNum(String busiNum) {
		this.busiNum = busiNum;
	}

	/**
	 * Accepts only T: a ReqInfo<CardInfoBusiReqInfo> takes a CardInfoBusiReqInfo or a subclass of
	 * it, and getBusiness returns it without a cast.
	 */
	public void setBusiness(T business) {
		this.business = business;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setDeviceUnicode(String deviceUnicode) {
		this.deviceUnicode = deviceUnicode;
	}

	public void setPsgnCode(String psgnCode) {
		this.psgnCode = psgnCode;
	}

	public void setRandomCode(String randomCode) {
		this.randomCode = randomCode;
	}

	public void setSystemNum(String systemNum) {
		this.systemNum = systemNum;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
