/*
 * A mutable holder for area number, card number and card type. scanQrCode rejects a blank area
 * number or an empty card number, and reads neither card type nor anything else.
 */
package com.obrinor.app.jiangsu_t_union_qrbus.sdk.model;

public class AreaCardQuery {
    private String areaNo;
    private String cardNo;
    private String cardType;

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
