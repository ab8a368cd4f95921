/*
 * Holds a member's nickname, image, auth value and a list of ThirdBindingStatusBean entries, each
 * pairing an int thirdNo with an int status. The list is stored by reference and is null until
 * set, so callers must treat null and an empty list as separate cases.
 */
package com.obrinor.justgo.lib.entity.result;

import java.util.List;

public class GetMemberInfoResult {
    private String nickName;
    private String customerImg;
    private String auth;
    private List<ThirdBindingStatusBean> thirdBindingStatus;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCustomerImg() {
        return customerImg;
    }

    public void setCustomerImg(String customerImg) {
        this.customerImg = customerImg;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public List<ThirdBindingStatusBean> getThirdBindingStatus() {
        return thirdBindingStatus;
    }

    public void setThirdBindingStatus(List<ThirdBindingStatusBean> thirdBindingStatus) {
        this.thirdBindingStatus = thirdBindingStatus;
    }

    /**
     * One binding entry; both fields are primitive ints, so values that were never assigned read 0
     * rather than null.
     */
    public static class ThirdBindingStatusBean {
        private int thirdNo;
        private int status;

        public int getThirdNo() {
            return thirdNo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
