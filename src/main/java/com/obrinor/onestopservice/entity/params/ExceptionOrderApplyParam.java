/*
 * Holds the phone and order number sent by ExceptionOrderApplyRequest. Both are unchecked Strings
 * that stay null until set.
 */
package com.obrinor.onestopservice.entity.params;

/**
 * 异常订单申请接口参数
 */
public class ExceptionOrderApplyParam extends BaseBizContent {

    /**
     * 注册手机号
     */
    private String mobilePhone;

    /**
     * 订单编号
     */
    private String orderNo;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
