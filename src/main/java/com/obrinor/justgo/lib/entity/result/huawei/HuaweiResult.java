/*
 * Holds a reply with a result code and message at the top and card data below: a DataBean with
 * balance, cardNo and validateDate as text, plus a list of TransRecordsBean entries. Values are
 * only stored and returned; nothing is parsed, so a balance stays exactly the text it was set to.
 * All three levels implement Serializable, so the whole tree, list elements included, can be
 * serialized together, provided the list object itself is of a Serializable class such as
 * ArrayList.
 */
package com.obrinor.justgo.lib.entity.result.huawei;

import java.io.Serializable;
import java.util.List;

public class HuaweiResult implements Serializable {

    private DataBean data;
    private String resultCd;
    private String resultMsg;

    public DataBean getData() {
        return data;
    }

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public static class DataBean implements Serializable {

        private String balance;
        private String cardNo;
        /**
         * Null until set, and the getter hands back the same list object, so entries added through
         * it appear here too.
         */
        private List<TransRecordsBean> transRecords;
        private String validateDate;

        public String getBalance() {
            return balance;
        }

        public String getCardNo() {
            return cardNo;
        }

        public List<TransRecordsBean> getTransRecords() {
            return transRecords;
        }

        public String getValidateDate() {
            return validateDate;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setTransRecords(List<TransRecordsBean> transRecords) {
            this.transRecords = transRecords;
        }

        public void setValidateDate(String validateDate) {
            this.validateDate = validateDate;
        }

        public static class TransRecordsBean implements Serializable {

            /**
             * Kept as text, unlike transType, so a value such as "-5.00" is stored as given with
             * no sign or scale handling.
             */
            private String transAmount;
            private String transDate;
            /**
             * An int rather than a String, so a record whose setter never ran reads 0, which
             * cannot be told apart from an explicit 0.
             */
            private int transType;

            public String getTransAmount() {
                return transAmount;
            }

            public String getTransDate() {
                return transDate;
            }

            public int getTransType() {
                return transType;
            }

            public void setTransAmount(String transAmount) {
                this.transAmount = transAmount;
            }

            public void setTransDate(String transDate) {
                this.transDate = transDate;
            }

            public void setTransType(int transType) {
                this.transType = transType;
            }
        }
    }
}
