/*
 * Carries one card transaction: card number, balance after the trade, order time, amount and type.
 * Every value is kept as a string, so no number or date parsing happens here. Each getter returns
 * exactly what its setter stored.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime computes one from the
 * class shape. Adding, removing or retyping a field changes that value, and bytes written before
 * the change stop reading back.
 */
public class AddCouponsParam implements Serializable {

    /**
     * 卡号
     */
    private String cardNo;

    /**
     * 交易后余额
     */
    private String currentAmount;

    /**
     * 订单时间
     */
    private String orderTime;

    /**
     * 交易金额
     */
    private String transAmount;

    /**
     * 交易类型
     */
    private String transType;

    public String getCardNo() {
        return cardNo;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public String getTransType() {
        return transType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }
}
