/*
 * Holds a card number, a signing status and a status, all strings, with plain accessors.
 */
package com.obrinor.justgo.lib.entity.result;

public class RideStatusResult {

    private String cardNo;
    private String signingStatus;
    /**
     * Two separate status strings are kept; each is set on its own and neither is derived from the
     * other.
     */
    private String status;

    public String getCardNo() {
        return cardNo;
    }

    public String getSigningStatus() {
        return signingStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setSigningStatus(String signingStatus) {
        this.signingStatus = signingStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
