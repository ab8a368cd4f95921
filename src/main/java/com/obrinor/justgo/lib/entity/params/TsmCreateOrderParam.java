/*
 * Serializable holder for a TSM order creation. It carries card and device identity (card number,
 * cplc, setsmCode, card type, device info JSON), the action (order type, open card type,
 * keep-old-card flag), payment (amount, pay type, coupon list JSON), and city and app business
 * codes. Every field is a string stored by its setter and returned by its getter unchanged, with
 * no defaults, so any field never set stays null. Codes listed in the field comments are
 * conventions that no setter restricts.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

/**
 * 交通卡TSM下单入参
 */
public class TsmCreateOrderParam implements Serializable {

	/**
	 * APP支持的业务类型 不传表示全部，多个用逗号分割
	 */
	private String appSupportBizCode;

	/**
	 * 卡号
	 */
	private String cardNumber;

	/**
	 * 城市id
	 */
	private String cityID;

	/**
	 * 优惠券列表
	 */
	private String couponListJson;

	/**
	 * TSM标示
	 */
	private String cplc;

	/**
	 * 表示APP的展示业务类型方便统计 zzt:str ：中州通2.0路径
	 */
	private String displayBizType;

	/**
	 * 保留原卡， 1:保留, 0:不保留
	 */
	private String keepOldCard;

	/**
	 * 用于开卡4.开卡并充值单次充值额度限制
	 */
	private String openCardType;

	/**
	 * 用于充值(开卡并充值，充值) 充值金额
	 */
	private String payAmount;

	/**
	 * 支付方式 alipay:支付宝 wepay：微信 redpay红包 amount：金额
	 */
	private String payType;

	private String setsmCode;

	/**
	 * 卡类型
	 */
	private String tsmCardType;

	/**
	 * TSM要求的透传信息 json格式
	 */
	private String tsmDeviceInfo;

	/**
	 * TSM订单支持的类型 1.开卡 可迁卡 09:autoopen->tsm 2.充值 06：creatorder 3.挂失：合理挂失 4.解挂：无条件解挂
	 * 5.退卡申请 6.通知后台注销 7.开卡并充值 99：测试接口
	 */
	private String tsmOrderType;

	public String getAppSupportBizCode() {
		return appSupportBizCode;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCityID() {
		return cityID;
	}

	public String getCouponListJson() {
		return couponListJson;
	}

	public String getCplc() {
		return cplc;
	}

	public String getDisplayBizType() {
		return displayBizType;
	}

	public String getKeepOldCard() {
		return keepOldCard;
	}

	public String getOpenCardType() {
		return openCardType;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public String getPayType() {
		return payType;
	}

	public String getSetsmCode() {
		return setsmCode;
	}

	public String getTsmCardType() {
		return tsmCardType;
	}

	public String getTsmDeviceInfo() {
		return tsmDeviceInfo;
	}

	public String getTsmOrderType() {
		return tsmOrderType;
	}

	/**
	 * Several codes go in one string separated by commas, such as "A,B"; this setter does not
	 * split or check them.
	 */
	public void setAppSupportBizCode(String appSupportBizCode) {
		this.appSupportBizCode = appSupportBizCode;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	/**
	 * The coupon list goes in as one JSON string built by the caller; this object never parses it.
	 */
	public void setCouponListJson(String couponListJson) {
		this.couponListJson = couponListJson;
	}

	public void setCplc(String cplc) {
		this.cplc = cplc;
	}

	public void setDisplayBizType(String displayBizType) {
		this.displayBizType = displayBizType;
	}

	/**
	 * Takes any string; the 1 and 0 from the field comment are not enforced.
	 */
	public void setKeepOldCard(String keepOldCard) {
		this.keepOldCard = keepOldCard;
	}

	public void setOpenCardType(String openCardType) {
		this.openCardType = openCardType;
	}

	/**
	 * The amount is text, so its unit and decimal form are whatever the caller writes; nothing
	 * here converts or range-checks it.
	 */
	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setSetsmCode(String setsmCode) {
		this.setsmCode = setsmCode;
	}

	public void setTsmCardType(String tsmCardType) {
		this.tsmCardType = tsmCardType;
	}

	public void setTsmDeviceInfo(String tsmDeviceInfo) {
		this.tsmDeviceInfo = tsmDeviceInfo;
	}

	/**
	 * Accepts any code; the list in the field comment, including 99, is a convention the reader
	 * must handle, not checked here.
	 */
	public void setTsmOrderType(String tsmOrderType) {
		this.tsmOrderType = tsmOrderType;
	}

}
