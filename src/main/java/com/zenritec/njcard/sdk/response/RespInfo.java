/*
 * Generic response envelope pairing a version string with one business body, whose type must
 * extend BaseBusiRespInfo so every body carries type and result fields.
 */
package com.zenritec.njcard.sdk.response;

public class RespInfo<T extends BaseBusiRespInfo> {
	private String version;
	private T business;
	
	public T getBusiness() 
	{
		return business;
	}
	public String getVersion()
	{
		return version;
	}
	
	public void setBusiness(T business)
	{
		this.business=business;
	}
	public void setVersion(String Version)
	{
		this.version=Version;
	}

}
