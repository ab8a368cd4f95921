/*
 * Holds a list of BankBean entries, each with a card id, bank name, number, numeric bank type,
 * short name and card type. The outer list is kept by reference, so changes to it show through the
 * getter, and it is null until set.
 */
package com.obrinor.justgo.lib.entity.result;

import java.util.List;

public class BankResult {
    private List<BankBean> bankList;

    public List<BankBean> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankBean> bankList) {
        this.bankList = bankList;
    }

    /**
     * Per-card entry; every value except bankType is a string and reads null until set.
     */
    public static class BankBean {
        private String bankCardID;
        private String bankName;
        private String bankNo;
        /**
         * Primitive int, so it reads 0 rather than null when never assigned.
         */
        private int bankType;
        private String bankShortName;
        private String cardType;

        public String getBankCardID() {
            return bankCardID;
        }

        public void setBankCardID(String bankCardID) {
            this.bankCardID = bankCardID;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public int getBankType() {
            return bankType;
        }

        public String getBankShortName() {
            return bankShortName;
        }

        public void setBankShortName(String bankShortName) {
            this.bankShortName = bankShortName;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }
    }
}
