/*
 * Holds the flow number and order number sent by ExceptionOrderDetailsRequest, as plain Strings
 * with no validation.
 */
package com.obrinor.onestopservice.entity.params;

/**
 * 异常订单详情接口参数
 */
public class ExceptionOrderDetailsParam extends BaseBizContent {
    /**
     * 流水号
     */
    private String flowWater;

    /**
     * 订单编号
     */
    private String orderNo;

    public String getFlowWater() {
        return flowWater;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setFlowWater(String flowWater) {
        this.flowWater = flowWater;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
