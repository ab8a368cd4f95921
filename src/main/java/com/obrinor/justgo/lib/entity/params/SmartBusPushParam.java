/*
 * Carries a card id, a psam id, a latitude, a longitude and a trade time as five strings.
 * Coordinates are text, not numbers, so precision and format are whatever the caller writes; the
 * time matches the pattern in its field comment only if the caller formats it so, since nothing
 * here checks it.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 公交移动钱包推送入参
 */
public class SmartBusPushParam {

	/**
	 * 市民卡号
	 */
	private String cardId;

	/**
	 * 纬度
	 */
	private String lat;

	/**
	 * 经度
	 */
	private String lng;

	/**
	 * 公交psam卡号
	 */
	private String psamId;

	/**
	 * 交易时间(例：2017-07-02 12:12:12)
	 */
	private String tradeDateTime;

	public String getCardId() {
		return cardId;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getPsamId() {
		return psamId;
	}

	public String getTradeDateTime() {
		return tradeDateTime;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setPsamId(String psamId) {
		this.psamId = psamId;
	}

	public void setTradeDateTime(String tradeDateTime) {
		this.tradeDateTime = tradeDateTime;
	}

}
