/*
 * Serializable holder for a traffic card list query: city id, page number, province code, query
 * type, and virtual card type and number, each set through a setter and stored unchanged. With no
 * declared serialVersionUID, Java derives one from the fields.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

public class TrafficCardListParam implements Serializable {
	/**
	 * 城市ID
	 */
	private String cityId;

	/**
	 * 页码
	 */
	private String pageNO;

	/**
	 * 省代码
	 */
	private String proviceCode;

	/**
	 * Private static and non-final, so these three code strings are shared by all instances and
	 * may be reassigned inside the class; being static, they are not part of an instance's
	 * serialized state.
	 */
	private static String PROVICECODE_JS = "320000";

	private static String PROVICECODE_ZZ = "410000";

	private static String PROVICECODE_GD = "440000";
	/**
	 * 查询卡类别
	 */
	private String queryType;

	/** 虚拟卡类型 */
	private String virtualCardType;

	/**
	 * 虚拟卡号
	 */
	private String virtualCardNo;

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setPageNO(String pageNO) {
		this.pageNO = pageNO;
	}

	public void setProviceCode(String proviceCode) {
		this.proviceCode = proviceCode;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	public void setVirtualCardNo(String virtualCardNo) {
		this.virtualCardNo = virtualCardNo;
	}

	public void setVirtualCardType(String virtualCardType) {
		this.virtualCardType = virtualCardType;
	}

}
