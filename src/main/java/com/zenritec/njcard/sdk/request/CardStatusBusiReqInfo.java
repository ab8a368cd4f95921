/*
 * Request object whose type is fixed when it is constructed.
 */
package com.zenritec.njcard.sdk.request;

/**
 * 卡状态查询接口业务对象
 */
public class CardStatusBusiReqInfo extends BaseBusiReqInfo {

	public CardStatusBusiReqInfo(int type) {
		setType(type);
	}
}
