/*
 * Lists the payment methods on offer, each a PayStyle holding name, type, image, status, balance
 * and activity text as strings. The outer class only stores the list reference. PayStyle is a
 * static nested class, so rows can be created on their own and then collected into the list by a
 * caller or mapper. Neither class implements Serializable, unlike several neighbouring result
 * classes.
 */
package com.obrinor.justgo.lib.entity.result;

import java.util.List;

public class PayStyleResult {

    /**
     * Null until setPayWayList runs. The setter keeps the caller's list, so later changes to that
     * list show through the getter.
     */
    private List<PayStyle> payWayList;

    public List<PayStyle> getPayWayList() {
        return payWayList;
    }

    public void setPayWayList(List<PayStyle> payWayList) {
        this.payWayList = payWayList;
    }


    /**
     * Static, so instances need no enclosing PayStyleResult.
     */
    public static class PayStyle {
        private String activityDesc;
        private String activityType;
        private String balance;
        private String bankCardType;
        private String paymentId;
        private String paymentImg;
        private String paymentName;
        private String paymentStatus;
        private String paymentType;
        private String picCode;

        public String getActivityDesc() {
            return activityDesc;
        }

        public String getActivityType() {
            return activityType;
        }

        /**
         * The balance is text like the other fields, with no parsing or formatting applied.
         */
        public String getBalance() {
            return balance;
        }

        public String getBankCardType() {
            return bankCardType;
        }

        public String getPaymentId() {
            return paymentId;
        }

        public String getPaymentImg() {
            return paymentImg;
        }

        public String getPaymentName() {
            return paymentName;
        }

        /**
         * Status codes are free text here, and this class defines no constants for them.
         */
        public String getPaymentStatus() {
            return paymentStatus;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getPicCode() {
            return picCode;
        }

        public void setActivityDesc(String activityDesc) {
            this.activityDesc = activityDesc;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setBankCardType(String bankCardType) {
            this.bankCardType = bankCardType;
        }

        public void setPaymentId(String paymentId) {
            this.paymentId = paymentId;
        }

        public void setPaymentImg(String paymentImg) {
            this.paymentImg = paymentImg;
        }

        public void setPaymentName(String paymentName) {
            this.paymentName = paymentName;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public void setPicCode(String picCode) {
            this.picCode = picCode;
        }
    }
}
