/*
 * Holds one page of invoice records with its paging counters. The counters are strings, so callers
 * parse them before comparing: as text, "10" sorts before "2".
 */
package com.obrinor.justgo.lib.entity.result;

import com.obrinor.justgo.lib.entity.Invoice;

import java.io.Serializable;
import java.util.List;

/**
 * 我的发票响应
 */

public class CheckMyInvoiceResult implements Serializable {

//    total	发票总数
//    totalPages	总页数
//    pageSize	每页展示数
//    pageNo	当前第几页
//    data
//    [
//    invoiceTitleType:,//抬头类型
//    taxPayerCode:,//纳税人识别号
//    invoiceAmount:,//发票金额
//    buyerName:,//购买方名称
//    buyerAddressPhone:,//购买方地址、电话
//    buyerBankAccount:,//购买方开户行及账号
//    createdByName：,//开票人
//    createDate:,//开票时间
//    invoiceTypeName：,//发票类型
//    invoiceTypeCode,//发票类型编码
//    invoiceCode：,//发票代码（PC端没有该字段)
//    invoiceMoneySign:,//发票校验码
//    invoiceQrCode:,//发票二维码

    private String total;
    /**
     * totalPages counts pages of pageSize records, while total counts invoices.
     */
    private String totalPages;
    private String pageSize;
    private String pageNumber;

    /**
     * Holds the records for this page only; null until setRows is called.
     */
    private List<Invoice> rows;

    public String getPageNumber() {
        return pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public List<Invoice> getRows() {
        return rows;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setRows(List<Invoice> rows) {
        this.rows = rows;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }
}
