/*
 * Holds the refund-progress payload as one ProgressBean, which can be the responseData of
 * OneStopBaseResult because this class extends OneStopResult. ProgressBean groups the account and
 * card details, the location fields, the refund amount and type, a status and a list of
 * PointMsgBean entries, all kept as strings except that list. Its methods only read and assign
 * fields, so interpreting status or amount is left to the caller.
 */
package com.obrinor.onestopservice.entity.result;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:查询退款流程
 */
public class QueryProgressResult extends OneStopResult {
    /**
     * Null until setData runs; callers must check it before reading ProgressBean fields.
     */
    private ProgressBean data;

    public ProgressBean getData() {
        return data;
    }

    public void setData(ProgressBean data) {
        this.data = data;
    }

    public static class ProgressBean implements Serializable {
        private String bank;
        /**
         * Stored exactly as received; nothing here masks or validates the card number.
         */
        private String cardID;
        private String cardType;
        private String city;
        private String issuer;
        private String mobilePhone;
        /**
         * Named pointMsg here but pointmsg in ExceptionOrderDetail, so code reading both results
         * uses different accessors, getPointMsg and getPointmsg, for the same element type.
         */
        private List<PointMsgBean> pointMsg;
        private String province;
        private String refundAccount;
        /**
         * Text rather than a number, so the caller parses it before any sum or comparison; null
         * and non-numeric values pass through unchecked.
         */
        private String refundAmount;
        private String refundType;
        private String region;
        private String service;
        private String status;
        /**
         * Separate from refundAccount; both are plain strings and nothing here links one to the
         * other.
         */
        private String updateAccount;
        private String userName;

        public String getBank() {
            return bank;
        }

        public String getCardID() {
            return cardID;
        }

        public String getCardType() {
            return cardType;
        }

        public String getCity() {
            return city;
        }

        public String getIssuer() {
            return issuer;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public List<PointMsgBean> getPointMsg() {
            return pointMsg;
        }

        public String getProvince() {
            return province;
        }

        public String getRefundAccount() {
            return refundAccount;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getRefundType() {
            return refundType;
        }

        public String getRegion() {
            return region;
        }

        public String getService() {
            return service;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdateAccount() {
            return updateAccount;
        }

        public String getUserName() {
            return userName;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public void setCardID(String cardID) {
            this.cardID = cardID;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setIssuer(String issuer) {
            this.issuer = issuer;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so edits to that list show through
         * getPointMsg.
         */
        public void setPointMsg(List<PointMsgBean> pointMsg) {
            this.pointMsg = pointMsg;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setRefundAccount(String refundAccount) {
            this.refundAccount = refundAccount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public void setRefundType(String refundType) {
            this.refundType = refundType;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setService(String service) {
            this.service = service;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdateAccount(String updateAccount) {
            this.updateAccount = updateAccount;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
