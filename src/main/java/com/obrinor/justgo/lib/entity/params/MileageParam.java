/*
 * Holds a page number and page size as strings; the setters store whatever is given, unchecked,
 * and unset fields read as null.
 */
package com.obrinor.justgo.lib.entity.params;

public class MileageParam {
    private String pageNum;
    private String pageSize;

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
