/*
 * A card transaction record made only of string fields with getters and setters. Implementing
 * Serializable lets it travel in Intent extras or Bundles. Nothing here parses or validates
 * anything: the amount stays text, and any field may be null.
 */
package com.obrinor.justgo.nfc.entity;

import java.io.Serializable;

/**
 * 卡内交易记录
 */
public class CardRecord implements Serializable {

    private String source;      // 原始记录数据
    private String dateTime;    // 交易时间
    private String amount;      // 交易金额（元）
    private String cardType;    // 交易类型

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
