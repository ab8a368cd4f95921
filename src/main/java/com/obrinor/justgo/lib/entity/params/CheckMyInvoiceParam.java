/*
 * Paged invoice query parameters. Page number, page size and query time are all strings, so
 * callers must format the numbers and the time before setting them.
 */
package com.obrinor.justgo.lib.entity.params;

public class CheckMyInvoiceParam {
    private String pageNumber;
    private String pageSize;
    private String queryTime;

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }
}
