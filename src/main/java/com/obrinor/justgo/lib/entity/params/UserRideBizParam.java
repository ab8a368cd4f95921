/*
 * Holds request fields for opening a membership. Four of the six fields start with preset string
 * values, so a fresh instance is already filled in except for the pay password and payment id.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

/** 
 * A类会员开通代理接口
 */
public class UserRideBizParam implements Serializable
{

    private String     memberType = "01";

    private String     areaNo     = "320100";

    private String     transType  = "1";       // A类：1，C类：2

    /**
     * Has no default and stays null until setPayPassword is called.
     */
    private String     payPassword;

    /**
     * The field name starts with a capital letter, so the setter assigns it without this. The
     * accessors still use the usual getPayChannelNo and setPayChannelNo names.
     */
    private String     PayChannelNo = "201001";
    
    private String     paymentId;

    public String getAreaNo()
    {
        return areaNo;
    }

    public String getMemberType()
    {
        return memberType;
    }

    public String getPayChannelNo()
    {
        return PayChannelNo;
    }

    public String getPayPassword()
    {
        return payPassword;
    }

    public String getPaymentId()
    {
        return paymentId;
    }

    public String getTransType()
    {
        return transType;
    }

    public void setAreaNo(String areaNo)
    {
        this.areaNo = areaNo;
    }

    public void setMemberType(String memberType)
    {
        this.memberType = memberType;
    }

    public void setPayChannelNo(String payChannelNo)
    {
        PayChannelNo = payChannelNo;
    }

    public void setPayPassword(String payPassword)
    {
        this.payPassword = payPassword;
    }

    public void setPaymentId(String paymentId)
    {
        this.paymentId = paymentId;
    }

    public void setTransType(String transType)
    {
        this.transType = transType;
    }

}
