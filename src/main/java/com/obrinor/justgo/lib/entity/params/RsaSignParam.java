/*
 * Serializable pair of strings: JSON text holding data to sign and a sign type; neither is parsed
 * or checked here, so the JSON stays opaque text.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

/**
 * RSA签名请求实体
 */
public class RsaSignParam implements Serializable {

	/** 签名数据JSON */
	private String signDataJson;

	/** 签名类型 */
	private String signType;

	public String getSignDataJson() {
		return signDataJson;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignDataJson(String signDataJson) {
		this.signDataJson = signDataJson;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

}
