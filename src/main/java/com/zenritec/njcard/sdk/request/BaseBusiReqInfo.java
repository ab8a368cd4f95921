/*
 * Base request object whose only state is an int type, 0 by default.
 */
package com.zenritec.njcard.sdk.request;

/**
 * 业务请求对象基类
 */
public class BaseBusiReqInfo {

	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
