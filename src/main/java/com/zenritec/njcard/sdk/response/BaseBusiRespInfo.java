/*
 * Base bean for business response bodies: an int type plus result and description strings, reached
 * only through plain getters and setters and extended by the card-specific response classes.
 */
package com.zenritec.njcard.sdk.response;

public class BaseBusiRespInfo {
	private int type;
	private String operationResult;
	private String operationDes;
	
	public String getOperationDes()
	{
		return operationDes;
	}
	public String getOperationResult()
	{
		return operationResult;
	}
	public int getType()
	{
		return type;
	}

	public void setOperationDes(String OperationDes)
	{
		this.operationDes=OperationDes;
		
	}
	public void setOperationResult(String OperationResult)
	{
		this.operationResult=OperationResult;
	}

	public void setType(int Type)
	{
		this.type=Type;
	}
}
