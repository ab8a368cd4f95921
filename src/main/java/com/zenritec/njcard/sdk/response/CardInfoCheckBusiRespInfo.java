/*
 * Response body that adds resumeType and sensitiveData strings to the type, result and description
 * fields inherited from BaseBusiRespInfo; both stay null until set.
 */
package com.zenritec.njcard.sdk.response;

public class CardInfoCheckBusiRespInfo extends BaseBusiRespInfo{
	private String resumeType;
	private String sensitiveData;
	
	public String getResumeType()
	{
		return resumeType;
	}
	public String getSensitiveData()
	{
		return sensitiveData;
	}
	
	public void setResumeType(String resumeType)
	{
		this.resumeType=resumeType;
	}
	public void setSensitiveData(String sensitiveData)
	{
		this.sensitiveData=sensitiveData;
	}
}
