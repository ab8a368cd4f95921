/*
 * Holds the area and pay channel strings for a WeChat pre-order request. The platform field is
 * preset to "1" and has no getter or setter in this class.
 */
package com.obrinor.justgo.lib.entity.params;

/** 
 * 获取微信预下单订单参数类
 */
public class WXSignParam {

	private String areaNo;
	
	private String payChannelNo;
	
	/*** 
	 * 服务平台 1：Android 2:iOS
	 */
	private String platform = "1";

	public String getAreaNo() {
		return areaNo;
	}

	public String getPayChannelNo() {
		return payChannelNo;
	}

	public void setAreaNo(String areaNo) {
		this.areaNo = areaNo;
	}

	public void setPayChannelNo(String payChannelNo) {
		this.payChannelNo = payChannelNo;
	}
	
}
