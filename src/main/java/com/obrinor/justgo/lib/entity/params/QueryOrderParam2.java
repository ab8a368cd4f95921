/*
 * Holds a page number and page size as unparsed strings; both are stored without checks and read
 * as null until set.
 */
package com.obrinor.justgo.lib.entity.params;

public class QueryOrderParam2 {
    private String pageNumber;
    private String pageSize;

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
}
