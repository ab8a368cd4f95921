/*
 * Reply model with the same four transaction number and time fields as TsmRequest, plus order,
 * city, card and SE strings, three status strings and a list of ApduMode entries. It only stores
 * values: nothing here checks a status, counts retries or runs the list.
 */
package com.obrinor.justgo.nfc.entity;

import java.util.List;

/**
 * 服务端下发Apdu指令模型
 */
public class TsmApduResult {

    private String spTransNum;      // 交易流水号
    private String spTransTime;     // 交易时间
    private String ytTransNum;      // 服务商流水号
    private String ytTransTime;     // 服务商交易时间
    /**
     * Stored as a string, so the count is neither parsed nor bounded here; callers have to convert
     * it before comparing.
     */
    private String retryNum;        // 重试次数
    private String orderID;         // 交易id
    private String cityID;          // 城市id
    /**
     * Stored as given; the class does not tie this type to the contents of the list.
     */
    private String apduType;
    /**
     * responseCode, resultCode and resultMsg are three separate fields, and none is derived from
     * another, so a reader has to pick which one it checks.
     */
    private String responseCode;    // 响应码
    private String resultCode;
    private String resultMsg;
    private String cardType;
    /**
     * Spelled seID here but seId in TsmDeviceInfo, and nothing copies one into the other.
     */
    private String seID;
    /**
     * Null until set. The getter returns this same list rather than a copy.
     */
    private List<ApduMode> apduModelList; // 指令集

    public List<ApduMode> getApduModelList() {
        return apduModelList;
    }

    public String getApduType() {
        return apduType;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCityID() {
        return cityID;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getRetryNum() {
        return retryNum;
    }

    public String getSeID() {
        return seID;
    }

    public String getSpTransNum() {
        return spTransNum;
    }

    public String getSpTransTime() {
        return spTransTime;
    }

    public String getYtTransNum() {
        return ytTransNum;
    }

    public String getYtTransTime() {
        return ytTransTime;
    }

    public void setApduModelList(List<ApduMode> apduModelList) {
        this.apduModelList = apduModelList;
    }

    public void setApduType(String apduType) {
        this.apduType = apduType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setRetryNum(String retryNum) {
        this.retryNum = retryNum;
    }

    public void setSeID(String seID) {
        this.seID = seID;
    }

    public void setSpTransNum(String spTransNum) {
        this.spTransNum = spTransNum;
    }

    public void setSpTransTime(String spTransTime) {
        this.spTransTime = spTransTime;
    }

    public void setYtTransNum(String ytTransNum) {
        this.ytTransNum = ytTransNum;
    }

    public void setYtTransTime(String ytTransTime) {
        this.ytTransTime = ytTransTime;
    }
}
