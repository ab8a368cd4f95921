/*
 * Response body that adds cardStatus and lossStatus strings to the type, result and description
 * fields of BaseBusiRespInfo; each stays null until its setter runs.
 */
package com.zenritec.njcard.sdk.response;

public class CardStatusBusiRespInfo extends BaseBusiRespInfo{
	
	private String cardStatus;
	private String lossStatus;
	
	public String getCardStatus()
	{
		return cardStatus;
	}
	public String getLossStatus()
	{
		return lossStatus;
	}
	
	public void setCardStatus(String cardStatus)
	{
		this.cardStatus=cardStatus;
	}
	public void setLossStatus(String lossStatus)
	{
		this.lossStatus=lossStatus;
	}
}
