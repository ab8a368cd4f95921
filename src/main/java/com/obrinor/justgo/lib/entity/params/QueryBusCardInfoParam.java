/*
 * Holds a card number, a card-type code and an extra JSON text as strings, stored and returned
 * unchanged; the JSON stays one opaque string, so the caller builds it and the reader parses it.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 查询交通卡卡信息参数
 */
public class QueryBusCardInfoParam {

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
