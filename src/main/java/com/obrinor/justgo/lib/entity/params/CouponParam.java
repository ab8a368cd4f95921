/*
 * Holds the filters and paging for a coupon query: page number, page size, coupon type, use
 * status, the card types a coupon is limited to, and the activity type. All six are unchecked
 * strings that start as null.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 优惠券入参
 */

public class CouponParam {

//    页码
    private String pageNum;
    //    步长
    private String pageSize;
    //    优惠券类型
    private String couponType;
    //   查询优惠券使用状态
    private String couponUseType;
    //    限制使用的交通卡类型
    private String couponTypes;
    //    限制所在的活动类型
    private String activityType;

    public String getActivityType() {
        return activityType;
    }

    public String getCouponType() {
        return couponType;
    }

    /**
     * couponTypes is not a plural of couponType. Its field note says it holds the transit card
     * types a coupon is restricted to, so keep the two separate when mapping values.
     */
    public String getCouponTypes() {
        return couponTypes;
    }

    public String getCouponUseType() {
        return couponUseType;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCouponTypes(String couponTypes) {
        this.couponTypes = couponTypes;
    }

    public void setCouponUseType(String couponUseType) {
        this.couponUseType = couponUseType;
    }

    /**
     * Paging stays textual: a value such as "1" is stored as given and is never parsed or bounded
     * here.
     */
    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
