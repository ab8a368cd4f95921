/*
 * Wraps one string meant to carry a JSON list of business codes; it is stored as given and never
 * parsed here.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 查询城市业务入参
 */
public class QueryCityBusinessParam {

	private String businessCodeListJson;

	public String getBusinessCodeListJson() {
		return businessCodeListJson;
	}

	public void setBusinessCodeListJson(String businessCodeListJson) {
		this.businessCodeListJson = businessCodeListJson;
	}

}
