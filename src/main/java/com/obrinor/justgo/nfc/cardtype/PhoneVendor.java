/*
 * Lists phone vendors, each tied to a two-letter code that getCode returns.
 */
package com.obrinor.justgo.nfc.cardtype;

public enum PhoneVendor {
	ChinaTelecom("CT"),
	ChinaMobile("CM"),
	ChinaUnicom("CU"),
	HuaWei("HW"),
	XiaoMi("XM"),

	YingTong("YT");

	private PhoneVendor(String code) {
		this.code = code;
	}

	private String code;

	public String getCode() {
		return code;
	}
}
