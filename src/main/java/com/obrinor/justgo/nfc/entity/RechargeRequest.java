/*
 * Request body made of plain strings: order, city, card, device, balance, charge amount, transfer
 * and terminal fields, plus four order-type constants. Unlike the other requests it does not
 * extend TsmRequest, so it has no transaction number or time fields and declares its own extra.
 */
package com.obrinor.justgo.nfc.entity;

public class RechargeRequest {

    /**
     * The class never reads these constants itself, and setOrderType accepts any string, so a
     * caller that wants these values has to pass one of them explicitly.
     */
    public static final String FLY_CHARGE = "FLY-CHARGE";
    public static final String FLY_WRITE = "FLY-WRITE";
    public static final String ORDER = "ORDER";
    public static final String PRE_ORDER = "PRE-ORDER";

    private String orderID;
    private String cityID;
    private String cplc;
    private String deviceInfo;
    /**
     * Both amounts are kept as strings with no parsing, sign check or range check, so their format
     * is set entirely by the caller.
     */
    private String balance;
    private String chargeAmount;
    private String orderType;
    private String cardNumber;

    /**
     * cardType and setsmCode also exist on TsmCard, but nothing here copies them across, so they
     * are set separately on this request.
     */
    private String cardType;
    private String setsmCode;

    /**
     * Stored and returned as given; nothing here links the transfer id and code to each other or
     * to orderID.
     */
    private String transferId;
    private String transferCode;
    private String extra;

    /**
     * Unlike the field of the same name in EnrollCardTsmRequest, this terminalNo carries no
     * deprecation mark.
     */
    private String terminalNo;

    public String getBalance() {
        return balance;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getChargeAmount() {
        return chargeAmount;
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

    public String getExtra() {
        return extra;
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

    public String getTerminalNo() {
        return terminalNo;
    }

    public String getTransferCode() {
        return transferCode;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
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

    public void setExtra(String extra) {
        this.extra = extra;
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

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public void setTransferCode(String transferCode) {
        this.transferCode = transferCode;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }
}
