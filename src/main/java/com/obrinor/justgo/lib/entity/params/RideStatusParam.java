/*
 * Serializable wrapper for one area code string, stored and returned unchanged.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

public class RideStatusParam implements Serializable {

	private String areaNo; // 城市code

	public String getAreaNo() {
		return areaNo;
	}

	public void setAreaNo(String areaNo) {
		this.areaNo = areaNo;
	}
}
