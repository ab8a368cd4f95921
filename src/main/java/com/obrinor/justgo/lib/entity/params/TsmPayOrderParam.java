/*
 * Collects the fields of a pay-order request: order, card, goods, coupon and payment-method
 * strings, plus one nested international card object. Each value is set and read back unchanged,
 * with no checks or conversion. Because the class is Serializable, an instance can be written with
 * Java object serialization.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

public class TsmPayOrderParam implements Serializable {

	/*** 
	 * 业务类型（例：00007-地铁/公交） 
	 */
	private String activityType;

	/*** 
	 * 卡片信息转账密文（POS），密文需服务器转发TSM服务器解密 
	 */
	private String cardInfoStr;

	/*** 
	 * 卡号 
	*/
	private String cardNumber;

	/*** 
	 *  优惠券信息列表Json字符串 
	*/
	private String couponListJson;

	/***
	 *  扩展域 
	*/
	private String extensionDomain;

	/***
	 *  商品详情 
	*/
	private String goodsDetails;

	/***
	 *	 商品信息 
	*/
	private String goodsInfo;

	/***
	 *  关联订单编号（即OMS支付订单编号） 
	*/
	private String mainOrderId;

	/***
	 *  支付密码 
	*/
	private String password;

	/***
	 *  本系统支付方式类型，对应OMS定义的支付方式类型（01：常规支付，02：授权支付） 
	*/
	private String payType;

	/***
	 *  支付方式代码（目前支持传入国际卡代码，其它支付方式可自行定义，但不能和现有代码重复）可通过调用支付记录查询接口查询 
	*/
	private String paymentID;

	/***
	 *  支付方式名称 
	*/
	private String paymentName;

	/***
	 *  支付类型（0005-金融IC卡，0004-NFC交通卡） 
	*/
	private String paymentType;

	/***
	 *  国际卡信息（金融卡票种才需传递，其它票种不用传，实体卡票种该字段可不传递，会直接传给DAS服务侧，由DAS侧填入） 
	*/
	private InternationCardInfo internationCardInfo;

	/***
	 *  用户自定义域 
	 */
	private String udfDomain;

	/**
	 * Codes are kept as strings so that leading zeros, as in "00007", survive. Converting them to
	 * numbers would drop those zeros.
	 */
	public String getActivityType() {
		return activityType;
	}

	/**
	 * The card info is cipher text that is passed through as given. This class never decrypts or
	 * inspects it.
	 */
	public String getCardInfoStr() {
		return cardInfoStr;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	/**
	 * Returns the coupon list as raw JSON text. Nothing in this class parses or validates it, so a
	 * malformed value only shows up where the text is read.
	 */
	public String getCouponListJson() {
		return couponListJson;
	}

	public String getExtensionDomain() {
		return extensionDomain;
	}

	public String getGoodsDetails() {
		return goodsDetails;
	}

	public String getGoodsInfo() {
		return goodsInfo;
	}

	/**
	 * This is the one non-String field. If it is non-null when an instance is serialized,
	 * InternationCardInfo must also be Serializable, or Java serialization throws
	 * NotSerializableException.
	 */
	public InternationCardInfo getInternationCardInfo() {
		return internationCardInfo;
	}

	public String getMainOrderId() {
		return mainOrderId;
	}

	public String getPassword() {
		return password;
	}

	public String getPayType() {
		return payType;
	}

	public String getPaymentID() {
		return paymentID;
	}

	public String getPaymentName() {
		return paymentName;
	}

	/**
	 * paymentType and payType are separate codes with different value sets. Setting one does not
	 * change the other.
	 */
	public String getPaymentType() {
		return paymentType;
	}

	public String getUdfDomain() {
		return udfDomain;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public void setCardInfoStr(String cardInfoStr) {
		this.cardInfoStr = cardInfoStr;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setCouponListJson(String couponListJson) {
		this.couponListJson = couponListJson;
	}

	public void setExtensionDomain(String extensionDomain) {
		this.extensionDomain = extensionDomain;
	}

	public void setGoodsDetails(String goodsDetails) {
		this.goodsDetails = goodsDetails;
	}

	public void setGoodsInfo(String goodsInfo) {
		this.goodsInfo = goodsInfo;
	}

	public void setInternationCardInfo(InternationCardInfo internationCardInfo) {
		this.internationCardInfo = internationCardInfo;
	}

	public void setMainOrderId(String mainOrderId) {
		this.mainOrderId = mainOrderId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPaymentID(String paymentID) {
		this.paymentID = paymentID;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public void setUdfDomain(String udfDomain) {
		this.udfDomain = udfDomain;
	}
	

}
