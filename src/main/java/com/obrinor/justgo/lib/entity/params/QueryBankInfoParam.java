/*
 * Holds a single payment id string, returned exactly as stored.
 */
package com.obrinor.justgo.lib.entity.params;

public class QueryBankInfoParam {
    private String paymentId;

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
