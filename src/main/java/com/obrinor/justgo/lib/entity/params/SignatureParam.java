/*
 * Wraps one string, orcType, stored and returned unchanged with no check.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 添加签名请求实体
 */
public class SignatureParam {
	/** orc类别 */
	private String orcType;

	public String getOrcType() {
		return orcType;
	}

	public void setOrcType(String orcType) {
		this.orcType = orcType;
	}
}
