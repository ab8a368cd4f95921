/*
 * Holds a single card number string, returned exactly as stored.
 */
package com.obrinor.justgo.lib.entity.params;

public class QueryPayRecordsParam {
    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
