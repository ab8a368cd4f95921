/*
 * Mutable holder for a card number and two paging values, all stored as strings; the accessors
 * pass values straight through with no parsing or checks, so null stays null.
 */
package com.obrinor.justgo.lib.entity.params;

public class LctOrdersParam {
    private String cardNo;
    private String pageNumber;
    private String pageSize;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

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
