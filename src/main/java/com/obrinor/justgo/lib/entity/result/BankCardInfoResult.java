/*
 * Holds a bank name and a card type code from a bank card lookup.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;

/**
 * 银行卡相关信息
 *
 */
public class BankCardInfoResult implements Serializable
{

    private String bankName; // 银行名称

    private String cardType; // 卡类型代码（01-借记卡，02-贷记卡）

    public String getBankName()
    {
        return bankName;
    }

    public String getCardType()
    {
        return cardType;
    }

    /**
     * The setter names differ from the field names: setCardBinName fills bankName and
     * setCardTypeCode fills cardType. Any setter-based mapping must therefore use these names.
     */
    public void setCardBinName(String bankName)
    {
        this.bankName = bankName;
    }

    public void setCardTypeCode(String cardType)
    {
        this.cardType = cardType;
    }

}
