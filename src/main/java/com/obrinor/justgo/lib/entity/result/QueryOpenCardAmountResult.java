/*
 * Groups amount options into four lists keyed by transaction kind, each list holding items with
 * actual and display amounts, a status, a remark, an id, a management key, a coupon activity type
 * and a picture URL. Accessors translate the key-named fields into readable names, so code calls
 * getOpenCardAmount rather than touching OC001. No logic is added; every value is stored and
 * returned as given.
 */
package com.obrinor.justgo.lib.entity.result;

import java.util.List;

public class QueryOpenCardAmountResult {

    /**
     * Null until set, so callers must check it before reaching any of the four lists.
     */
    private DetailMap detailMap;

    public DetailMap getDetailMap() {
        return detailMap;
    }

    public void setDetailMap(DetailMap detailMap) {
        this.detailMap = detailMap;
    }

    /**
     * Field names are the server's keys: OC001 open card, OC002 move card,
     * OC003 open card with recharge, OC004 recharge.
     */
    public static class DetailMap {
        /**
         * Field names and accessor names differ, so anything that maps by field sees OC001 to
         * OC004 while anything that maps by getter and setter sees names like openCardAmount;
         * renaming either side changes what that kind of mapping reads.
         */
        private List<Item> OC003;

        private List<Item> OC002;

        private List<Item> OC001;

        private List<Item> OC004;

        /**
         * Each getter returns its list reference directly, or null if that key was never set.
         */
        public List<Item> getMoveCardAmount() {
            return OC002;
        }

        public List<Item> getOpenCardAmount() {
            return OC001;
        }

        public List<Item> getOpenCardRechargeAmount() {
            return OC003;
        }

        public List<Item> getRechargeAmount() {
            return OC004;
        }

        public void setMoveCardAmount(List<Item> OC002) {
            this.OC002 = OC002;
        }

        public void setOpenCardAmount(List<Item> OC001) {
            this.OC001 = OC001;
        }

        public void setOpenCardRechargeAmount(List<Item> OC003) {
            this.OC003 = OC003;
        }

        public void setRechargeAmount(List<Item> OC004) {
            this.OC004 = OC004;
        }

        public static class Item {

            /**
             * Amounts are strings; amountActual and amountShow are separate fields that may hold
             * different values, and turning them into numbers is left to the caller.
             */
            private String status;

            private String amountActual;

            private String remark;

            private String amountShow;

            /**
             * The only numeric field here; it reads 0 when never set.
             */
            private int id;

            private String amountManageKey;

            private String couponActivityType;

            private String picUrl;

            public String getAmountActual() {
                return amountActual;
            }

            public String getAmountManageKey() {
                return amountManageKey;
            }

            public String getAmountShow() {
                return amountShow;
            }

            public String getCouponActivityType() {
                return couponActivityType;
            }

            public int getId() {
                return id;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getRemark() {
                return remark;
            }

            public String getStatus() {
                return status;
            }

            public void setAmountActual(String amountActual) {
                this.amountActual = amountActual;
            }

            public void setAmountManageKey(String amountManageKey) {
                this.amountManageKey = amountManageKey;
            }

            public void setAmountShow(String amountShow) {
                this.amountShow = amountShow;
            }

            public void setCouponActivityType(String couponActivityType) {
                this.couponActivityType = couponActivityType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
