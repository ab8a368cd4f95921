/*
 * Records one refund-related card trade: amount, balance, card number, order price, terminal
 * number, trade date and time, order id, trade and transaction types, and a use flag. It is a
 * Serializable holder where every value is a String with a plain getter and setter.
 */
package com.obrinor.justgo.lib.entity;

import java.io.Serializable;

public class TsmRefundTrade implements Serializable {

    /**
     * Amount, balance and order price are kept as text, so their numeric form is whatever the
     * setter received.
     */
    private String amount;
    private String balance;
    private String cardNo;
    private String orderPrice;
    private String termNo;
    /**
     * Date and time are separate fields and no combined timestamp is built here.
     */
    private String tradeDate;
    private String tradeOrderId;
    private String tradeTime;
    /**
     * Both tradeType and transType are stored, and this class does not relate one to the other.
     */
    private String tradeType;
    private String transType;
    /**
     * A String flag with no fixed set of values checked here.
     */
    private String useFlag;

    /**
     * Returns null if setAmount was never called.
     */
    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getTermNo() {
        return termNo;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public String getTradeOrderId() {
        return tradeOrderId;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getTransType() {
        return transType;
    }

    public String getUseFlag() {
        return useFlag;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setTermNo(String termNo) {
        this.termNo = termNo;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public void setTradeOrderId(String tradeOrderId) {
        this.tradeOrderId = tradeOrderId;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setUseFlag(String useFlag) {
        this.useFlag = useFlag;
    }
}
