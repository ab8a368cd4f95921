/*
 * Serializable pair of strings, an area number and an org code, stored and returned unchanged with
 * no check on format or emptiness.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

/**
 * 签约请求含义
 */
public class SigningParam implements Serializable {
	/** areaNo 签约所需的areaNo */
	private String areaNo;

	/** orgCode 签约所需的orgCode */
	private String orgCode;

	public String getAreaNo() {
		return areaNo;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setAreaNo(String areaNo) {
		this.areaNo = areaNo;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
}
