/*
 * Holds the card number string, returned exactly as stored; null until set.
 */
package com.obrinor.justgo.lib.entity.result;

public class TrafficCardOpenResult {
    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
