/*
 * Holds paging input and a payment-status filter. Page number and page size stay strings, so this
 * class does no arithmetic or range checks on them.
 */
package com.obrinor.justgo.lib.entity.params;

public class BusCodeOrderParam {
    /**
     * These are the status values this class defines: "0" unpaid, "1" paid and "2" all. setStatus
     * accepts any string, so only callers keep to these.
     */
    public final static String UNPAY = "0";
    public final static String PAYED = "1";
    public final static String ALL = "2";
    //    页码
    private String pageNumber;
    //    每页多少条
    private String pageSize;
    //    支付状态
    private String status;

    public String getPageNumber() {
        return pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getStatus() {
        return status;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
