/*
 * Request body that adds order, city, amount, card and device strings plus a nested SSDInfo to the
 * fields inherited from TsmRequest. Every value is stored as given: amounts and codes stay
 * strings, and nothing here parses or checks them.
 */
package com.obrinor.justgo.nfc.entity;

public class EnrollCardTsmRequest extends TsmRequest {

    private String orderID;
    /**
     * Kept apart from SSDInfo.cityId, and nothing in either class keeps the two equal, so each has
     * to be set on its own.
     */
    private String cityID;
    private String amount;
    private String cplc;
    private String deviceInfo;
    private String orderType;
    private String cardType;

    private String setsmCode;
    private String sipOrderNo;

    /**
     * The field and its accessors still work; the annotation only makes the compiler warn where
     * they are used.
     */
    @Deprecated
    private String terminalNo;
    /**
     * Null until setSsdInfo is called. The getter returns the same instance, so later changes to
     * it are seen through this request.
     */
    private SSDInfo ssdInfo;

    public String getAmount() {
        return amount;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCityID() {
        return cityID;
    }

    public String getCplc() {
        return cplc;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getSetsmCode() {
        return setsmCode;
    }

    public String getSipOrderNo() {
        return sipOrderNo;
    }

    public SSDInfo getSsdInfo() {
        return ssdInfo;
    }

    @Deprecated
    public String getTerminalNo() {
        return terminalNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setCplc(String cplc) {
        this.cplc = cplc;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setSetsmCode(String setsmCode) {
        this.setsmCode = setsmCode;
    }

    public void setSipOrderNo(String sipOrderNo) {
        this.sipOrderNo = sipOrderNo;
    }

    public void setSsdInfo(SSDInfo ssdInfo) {
        this.ssdInfo = ssdInfo;
    }

    @Deprecated
    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }
}
