/*
 * Holds a list of entries, each a mobile number and a register time as strings; the outer class
 * and its nested class are both Serializable.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;
import java.util.List;

public class QueryRefereeListResult implements Serializable {
    /**
     * Package-private, so code in this package can read or replace the list without the accessors;
     * null until set.
     */
    List<QueryReferee> customerInfoDTOList;

    public List<QueryReferee> getCustomerInfoDTOList() {
        return customerInfoDTOList;
    }

    public void setCustomerInfoDTOList(List<QueryReferee> customerInfoDTOList) {
        this.customerInfoDTOList = customerInfoDTOList;
    }

    public static class QueryReferee implements Serializable {
        private String mobileNum;
        private String registerTime;

        public String getMobileNum() {
            return mobileNum;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public void setMobileNum(String mobileNum) {
            this.mobileNum = mobileNum;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }
    }

}
