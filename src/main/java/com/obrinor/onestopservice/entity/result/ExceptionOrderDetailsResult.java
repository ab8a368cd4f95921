/*
 * Holds the detail payload for one exceptional order as a single ExceptionOrderDetail, which can
 * sit in OneStopBaseResult's responseData because the outer class extends OneStopResult. The
 * nested bean keeps every value, including money, dates and status, as a raw string, plus a list
 * of PointMsgBean entries. Getters and setters only read and assign fields, so any parsing or
 * validation falls to the caller.
 */
package com.obrinor.onestopservice.entity.result;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:异常订单详情
 *
 *
 */

public class ExceptionOrderDetailsResult extends OneStopResult {
    /**
     * One object rather than a list, unlike BankResult; it stays null until setData is called.
     */
    private ExceptionOrderDetail data;
    public ExceptionOrderDetail getData() {
        return data;
    }

    public void setData(ExceptionOrderDetail data) {
        this.data = data;
    }

    /**
     * Serializable so it can travel inside the Serializable OneStopBaseResult wrapper; its fields
     * are all Strings or a list of PointMsgBean, which is also Serializable.
     */
    public static class ExceptionOrderDetail implements Serializable {
        private String applyFrom;
        private String applyReason;
        private String applyType;
        private String createDate;
        private String flowWater;
        private String lnApply;
        private String mobilePhone;
        /**
         * Kept as text, so arithmetic or formatting needs the caller to parse it first; a null or
         * non-numeric value is not checked here.
         */
        private String orderMoney;
        private String orderNo;
        private String orderTime;
        private String orderType;
        private String payType;
        private List<PointMsgBean> pointmsg;
        /**
         * The field and accessor names keep the spelling refuseReson, so renaming it changes the
         * getRefuseReson and setRefuseReson names that callers use.
         */
        private String refuseReson;
        private String status;

        public String getApplyFrom() {
            return applyFrom;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public String getApplyType() {
            return applyType;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getFlowWater() {
            return flowWater;
        }

        public String getLnApply() {
            return lnApply;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPayType() {
            return payType;
        }

        public List<PointMsgBean> getPointmsg() {
            return pointmsg;
        }

        public String getRefuseReson() {
            return refuseReson;
        }

        public String getStatus() {
            return status;
        }

        public void setApplyFrom(String applyFrom) {
            this.applyFrom = applyFrom;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setFlowWater(String flowWater) {
            this.flowWater = flowWater;
        }

        public void setLnApply(String lnApply) {
            this.lnApply = lnApply;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list are visible
         * through getPointmsg.
         */
        public void setPointmsg(List<PointMsgBean> pointmsg) {
            this.pointmsg = pointmsg;
        }

        public void setRefuseReson(String refuseReson) {
            this.refuseReson = refuseReson;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
