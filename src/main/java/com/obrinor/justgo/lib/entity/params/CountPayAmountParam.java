/*
 * Holds the inputs for working out an amount actually paid: activity type, coupon list, main order
 * ID, opening amount, payment amount and card type. Every amount is a string here, and no sum or
 * discount is computed in this class. Each getter returns what its setter stored, null otherwise.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 计算实付
 */

public class CountPayAmountParam {
    private String activityType;
    /**
     * The coupon list travels as one JSON text rather than a typed list. This class neither builds
     * nor parses it, so callers must serialize the coupons before calling setCouponListJson.
     */
    private String couponListJson;
    private String mainOrderId;
    private String openAmount;
    private String payAmount;
    private String tsmCardType;

    public String getActivityType() {
        return activityType;
    }

    public String getCouponListJson() {
        return couponListJson;
    }

    public String getMainOrderId() {
        return mainOrderId;
    }

    public String getOpenAmount() {
        return openAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getTsmCardType() {
        return tsmCardType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setCouponListJson(String couponListJson) {
        this.couponListJson = couponListJson;
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public void setOpenAmount(String openAmount) {
        this.openAmount = openAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setTsmCardType(String tsmCardType) {
        this.tsmCardType = tsmCardType;
    }
}
