/*
 * Holds a city id, a card-type code and a type code, all strings stored unchanged, plus four
 * public constant codes, OC001 to OC004, that a caller can pass to setTypeCode; the setter also
 * accepts any other text, so the constants are a convention, not a restriction.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 查询开卡押金入参
 */
public class QueryOpenCardAmountParams {
	/**
	 * 开卡费用
	 */
	public static final String OPEN_CARD = "OC001";
	/**
	 * 迁卡费用
	 */
	public static final String MOVE_CARD = "OC002";

	/**
	 * 开卡充值费用
	 */
	public static final String OPEN_CARD_RECHARGE_AMOUNT = "OC003";
	/**
	 * 充值费用
	 */
	public static final String RECHARGE_AMOUNT = "OC004";

	/**
	 * 城市id
	 */
	private String cityID;

	/**
	 * 卡类型： 11 16 12 17
	 */
	private String tsmCardType;

	/**
	 * 押金类型
	 */
	private String typeCode;

	public String getCityID() {
		return cityID;
	}

	public String getTsmCardType() {
		return tsmCardType;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public void setTsmCardType(String tsmCardType) {
		this.tsmCardType = tsmCardType;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

}
