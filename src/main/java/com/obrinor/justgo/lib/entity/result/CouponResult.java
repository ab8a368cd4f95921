/*
 * Holds one page of coupons plus a flag telling whether the list has reached its end. Each coupon
 * stores its fields as strings and offers one derived value, a display label chosen from the
 * coupon type code. The field notes give the deduction, reduce and full-buy prices in fen.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券返回数据实体。
 */
public class CouponResult implements Serializable {

    /**
     * 0 means more pages remain and 1 means the end; an unset value reads 0.
     */
    private int whetherBottom;// 是否到了底部。0：没到底部，1：到底部
    /**
     * Exposed through getList and setList, so its bean property name is list, not couponList.
     */
    private List<CouponInfo> couponList;                   //优惠券信息列表(分页)

    public List<CouponInfo> getList() {
        return couponList;
    }

    public int getWhetherBottom() {
        return whetherBottom;
    }

    public void setList(List<CouponInfo> list) {
        this.couponList = list;
    }

    public void setWhetherBottom(int whetherBottom) {
        this.whetherBottom = whetherBottom;
    }

    /**
     * Entries are filled only through setters and read through getters; getCouponTypeStr is the
     * only method that computes anything.
     */
    public static class CouponInfo implements Serializable {

//        ActivityName	活动名称
//        AppId	城市编码
//        AppIdName	城市名称
//        Id	ID/序号
//        CouponType	优惠券类型
//        InvalidTime	失效时间
//        IsTransferable	是否可转让
//        ReducePrice	减价金额 单位为分
//        CouponCode	优惠券编号
//        CouponExplain	优惠券规则说明
//        CouponName	优惠券名称
//        DeductionPrice	扣减金额 单位为分

//        CouponTypeName	优惠券类型名称
//        Url	跳转链接
//        CouponRuleType	优惠券使用规则(0+微信+无)
//        CoverUrl	优惠券图片链接地址
//        EffectiveTime	有效期
//        FullBuyPrice	满购金额，单位：分

        private String activityId;
        private String activityName;
        private String activityType;
        private String couponCode;
        private String couponExplain;
        private String couponId;
        private String couponName;
        private String couponType;
        private String couponTypeName;
        private String coverUrl;
        /**
         * deductionPrice, fullBuyPrice and reducePrice are in fen and stored as strings, so parse
         * them before arithmetic; for example, "500" is 5.00 yuan.
         */
        private String deductionPrice;
        private String effectiveTime;
        private String fullBuyPrice;
        private String invalidTime;
        /**
         * Transferability is a string flag, not a boolean.
         */
        private String isTransferable;
        private String reducePrice;
        private String servicePrice;
        private String url;
        /**
         * useStatus holds a status code string; no values are fixed here.
         */
        private String useStatus;

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityType() {
            return activityType;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponExplain() {
            return couponExplain;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getCouponTypeName() {
            return couponTypeName;
        }

        /**
         * 根据优惠券类型返回显示名称。
         *
         * @return
         */
        public String getCouponTypeStr() {
            /*
             * 优惠券类型
             * 11、地铁抵扣
             * 12、公交抵扣
             * 21、充值优惠
             * 31、折扣优惠
             */
            String str = "充值券";
            // A switch on a String calls hashCode on couponType, so a null type throws
            // NullPointerException; callers must set the type first.
            switch (couponType) {
                case "11":
                    // Example: couponType "11" returns the metro deduction label and breaks before
                    // the other cases.
                    str = "地铁抵扣券";
                    break;
                case "12":
                    str = "公交抵扣券";
                    break;
                // Code "21" gives the same label as the default, so it and every unlisted code,
                // such as "99", yield 充值券.
                case "21":
                    str = "充值券";
                    break;
                case "31":
                    str = "乘车券";
                    break;
            }
            // Returns a label for every non-null type, never null.
            return str;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getDeductionPrice() {
            return deductionPrice;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public String getFullBuyPrice() {
            return fullBuyPrice;
        }

        public String getInvalidTime() {
            return invalidTime;
        }

        public String getIsTransferable() {
            return isTransferable;
        }

        public String getReducePrice() {
            return reducePrice;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public String getUrl() {
            return url;
        }

        public String getUseStatus() {
            return useStatus;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCouponExplain(String couponExplain) {
            this.couponExplain = couponExplain;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setCouponTypeName(String couponTypeName) {
            this.couponTypeName = couponTypeName;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setDeductionPrice(String deductionPrice) {
            this.deductionPrice = deductionPrice;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public void setFullBuyPrice(String fullBuyPrice) {
            this.fullBuyPrice = fullBuyPrice;
        }

        public void setInvalidTime(String invalidTime) {
            this.invalidTime = invalidTime;
        }

        public void setIsTransferable(String isTransferable) {
            this.isTransferable = isTransferable;
        }

        public void setReducePrice(String reducePrice) {
            this.reducePrice = reducePrice;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUseStatus(String useStatus) {
            this.useStatus = useStatus;
        }

    }

}
