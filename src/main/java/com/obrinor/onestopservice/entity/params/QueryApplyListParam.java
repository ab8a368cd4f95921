/*
 * Business content holding one phone-number field, set through its only setter.
 */
package com.obrinor.onestopservice.entity.params;

public class QueryApplyListParam extends BaseBizContent {
    private String mobilePhone;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
