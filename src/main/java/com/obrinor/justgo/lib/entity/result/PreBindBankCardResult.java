/*
 * Holds a single bind order id string, stored and returned unchanged.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;

public class PreBindBankCardResult implements Serializable{
	
	/** 第三方系统的绑定码  */
	private String bindOrderId;

	public String getBindOrderId() {
		return bindOrderId;
	}

	public void setBindOrderId(String bindOrderId) {
		this.bindOrderId = bindOrderId;
	}

}
