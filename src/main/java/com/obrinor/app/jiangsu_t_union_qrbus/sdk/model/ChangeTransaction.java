/*
 * A plain data holder for a change transaction. getTransType always reports CHANGE, code "2", so
 * findByCode on that code maps back to this type. Eleven string fields carry the card, area,
 * amount, balance, trade number, terminal, device, time, random, status and MAC values. No setter
 * checks or converts its input, so amount, balance and time stay as the strings given.
 */
package com.obrinor.app.jiangsu_t_union_qrbus.sdk.model;

public class ChangeTransaction extends AccountTransaction {
    private String cardNo;
    private String amount;
    private String areaNo;
    private String status;
    private String random;
    private String tradeNo;
    private String terminalNo;
    private String transTime;
    /**
     * Kept as text like amount, so any sum or comparison needs the caller to parse it first.
     */
    private String balance;
    /**
     * Stored exactly as set; nothing in this class computes or verifies it against the other
     * fields.
     */
    private String mac;
    private String deviceNo;

    /**
     * Fixed for the subclass rather than stored, so it cannot disagree with the object's class.
     */
    @Override
    public AccountTransType getTransType() {
        return AccountTransType.CHANGE;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getRandom() {
        return random;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getDeviceNo() {
        return deviceNo;
    }
}
