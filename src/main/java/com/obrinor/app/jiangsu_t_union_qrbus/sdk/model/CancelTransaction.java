/*
 * A cancel transaction holding a card number and an order number. getTransType always returns
 * CANCEL, whose code is "3", and neither field is checked.
 */
package com.obrinor.app.jiangsu_t_union_qrbus.sdk.model;

public class CancelTransaction extends AccountTransaction {
    private String cardNo;
    private String orderNo;

    @Override
    public AccountTransType getTransType() {
        return AccountTransType.CANCEL;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
