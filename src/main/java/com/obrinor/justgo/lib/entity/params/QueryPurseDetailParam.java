/*
 * Serializable holder for a purse detail query: a main order id, a date range as start and end
 * strings, and a page number and size. Dates are stored as text in whatever format the caller
 * uses, and the order of start and end is up to the caller. With no declared serialVersionUID,
 * Java derives one from the fields.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

public class QueryPurseDetailParam implements Serializable {
    private String endDate;
    private String mainOrderId;
    private String pageNumber;
    private String pageSize;
    private String startDate;

    public String getEndDate() {
        return this.endDate;
    }

    public String getMainOrderId() {
        return this.mainOrderId;
    }

    public String getPageNumber() {
        return this.pageNumber;
    }

    public String getPageSize() {
        return this.pageSize;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
