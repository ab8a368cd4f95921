/*
 * Pairs a card path code with its display name as two string properties. Neither accessor
 * transforms or checks its value.
 */
package com.obrinor.justgo.lib.entity.result;

/**
 * 开卡路径
 */
public class OpenPathResult {
	private String cardPath;
	private String cardPathName;
	public String getCardPath() {
		return cardPath;
	}

	public String getCardPathName() {
		return cardPathName;
	}

	public void setCardPath(String cardPath) {
		this.cardPath = cardPath;
	}

	public void setCardPathName(String cardPathName) {
		this.cardPathName = cardPathName;
	}

}
