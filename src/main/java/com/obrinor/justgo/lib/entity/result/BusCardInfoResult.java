/*
 * Holds a transit card reading: card number and category, registration flag, the card wallet
 * balance with its timestamp, and a second wallet type and amount. All values are strings.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;

public class BusCardInfoResult implements Serializable
{

    /**
     * Kept apart from cardBalance; the two balances are not combined or compared here.
     */
    private String acctBalance;     // 其他联动类钱包金额

    private String acctType;        // 钱包类型

    private String cardBalance;     // 钱包余额

    /**
     * Timestamp text in whatever format the sender used; no parsing happens here.
     */
    private String cardBalanceTime; // 交易日期和时间

    private String cardCategory;    // 卡类型描述

    private String cardNo;          // 交通卡卡号

    /**
     * A string flag, so compare it with the text "0" or "1". Any other value, or null, passes
     * through unchecked.
     */
    private String cardRegistered;  // 0：未记名，1：已记名

    public String getAcctBalance()
    {
        return acctBalance;
    }

    public String getAcctType()
    {
        return acctType;
    }

    public String getCardBalance()
    {
        return cardBalance;
    }

    public String getCardBalanceTime()
    {
        return cardBalanceTime;
    }

    public String getCardCategory()
    {
        return cardCategory;
    }

    public String getCardNo()
    {
        return cardNo;
    }

    public String getCardRegistered()
    {
        return cardRegistered;
    }

    public void setAcctBalance(String acctBalance)
    {
        this.acctBalance = acctBalance;
    }

    public void setAcctType(String acctType)
    {
        this.acctType = acctType;
    }

    public void setCardBalance(String cardBalance)
    {
        this.cardBalance = cardBalance;
    }

    public void setCardBalanceTime(String cardBalanceTime)
    {
        this.cardBalanceTime = cardBalanceTime;
    }

    public void setCardCategory(String cardCategory)
    {
        this.cardCategory = cardCategory;
    }

    public void setCardNo(String cardNo)
    {
        this.cardNo = cardNo;
    }

    public void setCardRegistered(String cardRegistered)
    {
        this.cardRegistered = cardRegistered;
    }

}
