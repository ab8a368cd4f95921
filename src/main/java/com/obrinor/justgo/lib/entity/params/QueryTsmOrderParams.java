/*
 * Holds a card number, a card-type code and an extra JSON string, the same three fields as the
 * card-info query holder; values are stored and returned untouched, and the JSON stays opaque
 * text.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 交通卡查询TSM订单入参
 */
public class QueryTsmOrderParams {

	/**
	 * 卡号
	 */
	private String cardNumber;

	/**
	 * TSM要求的透传信息 json格式
	 */
	private String extra;

	/**
	 * 卡类型： 11 16 12 17
	 */
	private String tsmCardType;

	public String getCardNumber() {
		return cardNumber;
	}

	public String getExtra() {
		return extra;
	}

	public String getTsmCardType() {
		return tsmCardType;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setTsmCardType(String tsmCardType) {
		this.tsmCardType = tsmCardType;
	}

}
