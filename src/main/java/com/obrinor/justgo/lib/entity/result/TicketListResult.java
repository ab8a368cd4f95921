/*
 * Holds one page of coupon entries together with the page index, page size and page count, all
 * three kept as strings. Each Ticket carries a code, type, group, status and status name, start,
 * end and use times, a remark, and several amount fields such as deductible, exemption, maximum
 * and threshold amounts plus a discount rate. Nothing is computed or checked; values go in and out
 * exactly as given.
 */
package com.obrinor.justgo.lib.entity.result;

import java.util.List;

public class TicketListResult {

    /**
     * Paging values are strings, so arithmetic needs Integer.parseInt first, which throws
     * NumberFormatException on null or non-numeric text; comparing them as strings goes wrong,
     * since "10".compareTo("5") is negative while 10 is greater than 5.
     */
    private String pageIndex;
    private String pageSize;
    private String pages;
    /**
     * Null until set, and the getter hands back the same list, so edits through it change this
     * result.
     */
    private List<Ticket> memberCouponsInfoList;

    public List<Ticket> getMemberCouponsInfoList() {
        return memberCouponsInfoList;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPages() {
        return pages;
    }

    public void setMemberCouponsInfoList(List<Ticket> memberCouponsInfoList) {
        this.memberCouponsInfoList = memberCouponsInfoList;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    /**
     * Static nested, so tickets need no outer instance; it does not implement Serializable.
     */
    public static class Ticket {

        private String couponCode;
        private String couponType;
        /**
         * All amount and rate fields are strings, so any calculation, such as checking a threshold
         * or applying a discount rate, must parse them first and decide how to treat null.
         */
        private String deductibleAmount;
        private String discountRate;
        private String endTime;
        private String exemptionAmount;
        private String groupName;
        private String maxAmount;
        /**
         * useStatus and useStatusName are stored separately, and nothing keeps the name in step
         * with the status.
         */
        private String useStatus;
        private String useStatusName;
        /**
         * Times stay as raw strings, and no format is enforced here.
         */
        private String useTime;
        private String remark;
        private String startTime;
        private String thresholdAmount;

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getDeductibleAmount() {
            return deductibleAmount;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getExemptionAmount() {
            return exemptionAmount;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getMaxAmount() {
            return maxAmount;
        }

        public String getRemark() {
            return remark;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getThresholdAmount() {
            return thresholdAmount;
        }

        public String getUseStatus() {
            return useStatus;
        }

        public String getUseStatusName() {
            return useStatusName;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setDeductibleAmount(String deductibleAmount) {
            this.deductibleAmount = deductibleAmount;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExemptionAmount(String exemptionAmount) {
            this.exemptionAmount = exemptionAmount;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setMaxAmount(String maxAmount) {
            this.maxAmount = maxAmount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setThresholdAmount(String thresholdAmount) {
            this.thresholdAmount = thresholdAmount;
        }

        public void setUseStatus(String useStatus) {
            this.useStatus = useStatus;
        }

        public void setUseStatusName(String useStatusName) {
            this.useStatusName = useStatusName;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }
    }
}
