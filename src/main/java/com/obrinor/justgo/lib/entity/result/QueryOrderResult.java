/*
 * Holds the fields of one order record, namely area, order type, two order numbers, an amount and
 * a time, all as strings with plain accessors and no conversion.
 */
package com.obrinor.justgo.lib.entity.result;

/**
 * 根据支付订单号查询订单的返回参数
 */
public class QueryOrderResult {

    private String areaName;
    private String areaNo;
    private String orderType;
    /**
     * Two distinct order numbers are kept, payOrderNo and tradeOrderNo; mapping code must not swap
     * them.
     */
    private String payOrderNo;
    /**
     * Amount and time stay as raw text, so a caller doing arithmetic or date comparison must parse
     * them, and any field may be null when never set.
     */
    private String tradeAmt;
    private String tradeOrderNo;
    private String tradeTime;

    public String getAreaName() {
        return areaName;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public String getTradeAmt() {
        return tradeAmt;
    }

    public String getTradeOrderNo() {
        return tradeOrderNo;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setTradeAmt(String tradeAmt) {
        this.tradeAmt = tradeAmt;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
}
