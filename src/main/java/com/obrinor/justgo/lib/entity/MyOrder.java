/*
 * Holds one order as returned for display: status and status name, card number, city, business
 * types, order and member ids, processing time, amount, version and appeal flag. Every field is a
 * String with a plain getter and setter, and nothing is validated or converted. Values keep
 * whatever form they were set with, so any numeric or boolean reading happens outside this class.
 */
package com.obrinor.justgo.lib.entity;

import java.io.Serializable;

/**
 * Serializable, so every field is written along with the object. All of them are Strings.
 */
public class MyOrder implements Serializable {
    /**
     * APP状态
     */
    private String appStatus;
    /**
     * APP状态名称
     */
    private String appStatusName;
    /**
     * 卡卡号
     */
    private String cardNumber;
    /**
     * 城市Id
     */
    private String cityId;
    /**
     * 显示业务类型
     */
    private String displayBizType;
    /**
     * Carries no comment and is used only through getIsSuerId and setIsSuerId.
     */
    private String isSuerId;
    /**
     * 主订单号
     */
    private String mainOrderId;
    /**
     * 会员号
     */
    private String memberCode;
    /**
     * 订单业务类型
     */
    private String orderBizType;
    /**
     * 处理时间
     */
    private String processingTime;
    /**
     * Carries no comment and is used only through getSetsmCode and setSetsmCode.
     */
    private String setsmCode;
    /**
     * 状态
     */
    private String status;
    /**
     * 总金额
     */
    private String totalAmount;
    /**
     * TSM业务类型
     */
    private String tsmBizType;
    /**
     * 版本
     */
    private String version;
    /**
     * 是否可申诉
     */
    private String whetherAppeal;

    public String getAppStatus() {
        return appStatus;
    }

    public String getAppStatusName() {
        return appStatusName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDisplayBizType() {
        return displayBizType;
    }

    public String getIsSuerId() {
        return isSuerId;
    }

    public String getMainOrderId() {
        return mainOrderId;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public String getProcessingTime() {
        return processingTime;
    }

    public String getSetsmCode() {
        return setsmCode;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the amount as text. Callers must parse it before doing any arithmetic.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTsmBizType() {
        return tsmBizType;
    }

    public String getVersion() {
        return version;
    }

    /**
     * A String rather than a boolean, so callers compare it against whatever values the data uses.
     */
    public String getWhetherAppeal() {
        return whetherAppeal;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public void setAppStatusName(String appStatusName) {
        this.appStatusName = appStatusName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDisplayBizType(String displayBizType) {
        this.displayBizType = displayBizType;
    }

    /**
     * The setter name follows the field name exactly.
     */
    public void setIsSuerId(String isSuerId) {
        this.isSuerId = isSuerId;
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public void setProcessingTime(String processingTime) {
        this.processingTime = processingTime;
    }

    public void setSetsmCode(String setsmCode) {
        this.setsmCode = setsmCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTsmBizType(String tsmBizType) {
        this.tsmBizType = tsmBizType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWhetherAppeal(String whetherAppeal) {
        this.whetherAppeal = whetherAppeal;
    }
}
