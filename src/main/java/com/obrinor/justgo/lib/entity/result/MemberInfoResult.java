/*
 * Holds member profile data as one CustomerInfoBean, plus a result-code constant for a nickname
 * that is already set. The outer and nested classes both implement Serializable. The nested bean
 * mixes String profile text with int mileage counters and a long customer id. ALREADY_NICKNAME is
 * a compile-time String constant, so Java inlines it into the classes that use it. Compare a code
 * against it with equals, since "0024" keeps its leading zeros only as text.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;

/**
 * @Description 上送会员信息结果
 */

public class MemberInfoResult implements Serializable {

    // 已有昵称的结果码
    public final static String ALREADY_NICKNAME = "0024";
    /**
     * Null until setCustomerInfo is called, so check it before reading nested values.
     */
    private CustomerInfoBean customerInfo;

    public CustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfoBean customerInfo) {
        this.customerInfo = customerInfo;
    }

    public static class CustomerInfoBean implements Serializable {

        /**
         * birthday is kept as a String and is not parsed or checked as a date here.
         */
        private String birthday;
        private String cardId;
        /**
         * currMileage, totalMileage and usedMileage are stored independently, and no relation such
         * as total minus used equals current is enforced. Setting total to 500 and used to 120
         * does not make currMileage 380 unless it is set to that.
         */
        private int currMileage;
        /**
         * A long, so a missing id reads 0 rather than null.
         */
        private long customerId;
        private String customerImg;
        private String customerName;
        private String customerNickname;
        /**
         * imei is stored as given; nothing here reads it from the device.
         */
        private String imei;
        private String mail;
        private String mobileNum;
        private String profession;
        private String realName;
        /**
         * sex is free text; no set of allowed values is enforced.
         */
        private String sex;
        private int totalMileage;
        private int usedMileage;

        public String getBirthday() {
            return birthday;
        }

        public String getCardId() {
            return cardId;
        }

        public int getCurrMileage() {
            return currMileage;
        }

        public long getCustomerId() {
            return customerId;
        }

        public String getCustomerImg() {
            return customerImg;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerNickname() {
            return customerNickname;
        }

        public String getImei() {
            return imei;
        }

        public String getMail() {
            return mail;
        }

        public String getMobileNum() {
            return mobileNum;
        }

        public String getProfession() {
            return profession;
        }

        public String getRealName() {
            return realName;
        }

        public String getSex() {
            return sex;
        }

        public int getTotalMileage() {
            return totalMileage;
        }

        public int getUsedMileage() {
            return usedMileage;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setCurrMileage(int currMileage) {
            this.currMileage = currMileage;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public void setCustomerImg(String customerImg) {
            this.customerImg = customerImg;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomerNickname(String customerNickname) {
            this.customerNickname = customerNickname;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setMobileNum(String mobileNum) {
            this.mobileNum = mobileNum;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setTotalMileage(int totalMileage) {
            this.totalMileage = totalMileage;
        }

        public void setUsedMileage(int usedMileage) {
            this.usedMileage = usedMileage;
        }
    }
}
