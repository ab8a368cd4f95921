/*
 * Serializable holder for setting a default card: a card attribute, a card number, a card merchant
 * type and a city id, each a string stored exactly as given by its setter, with no validation or
 * format change.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

/**
 * 设置默认卡入参
 */
public class SetDefaultCardParam implements Serializable {
	/**
	 * 卡属性
	 */
	private String cardAttribute;

	/**
	 * 卡号
	 */
	private String cardNo;

	/**
	 * 卡商户类型
	 */
	private String cardType;

	/** 城市id */
	private String cityId;

	public String getCardAttribute() {
		return cardAttribute;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardAttribute(String cardAttribute) {
		this.cardAttribute = cardAttribute;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

}
