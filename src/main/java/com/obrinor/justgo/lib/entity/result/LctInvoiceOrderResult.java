/*
 * Holds one page of orders that can be invoiced: the paging values pageNumber, pageSize, total and
 * totalPages, all Strings, plus a rows list of LctInvoiceOrder. Nothing here parses or
 * cross-checks the paging values, so totalPages is stored as given even if it disagrees with total
 * and pageSize.
 */
package com.obrinor.justgo.lib.entity.result;

import java.util.List;

/**
 * 可开发票订单结果
 *
 */

public class LctInvoiceOrderResult {
    /**
     * 页码
     */
    private String pageNumber;

    /**
     * 每页多少条数据
     */
    private String pageSize;

    /**
     * 返回数据的列表
     */
    private List<LctInvoiceOrder> rows;

    /**
     * 总条数
     */
    private String total;

    /**
     * 总页数
     */
    private String totalPages;

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getRows.
     */
    public void setRows(List<LctInvoiceOrder> rows) {
        this.rows = rows;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public List<LctInvoiceOrder> getRows() {
        return rows;
    }

    /**
     * Returned as text, so parse it before doing arithmetic: total "45" with pageSize "10" gives
     * ceil(45/10) = 5 pages once both are converted to numbers.
     */
    public String getTotal() {
        return total;
    }

    public String getTotalPages() {
        return totalPages;
    }

    /**
     * A static nested row type; every field is a String that starts as null.
     */
    public static class LctInvoiceOrder {
        /**
         * 扣费金额
         */
        private String amount;

        /**
         * 物理卡号
         */
        private String cardNo;

        /**
         * 清单单号
         */
        private String listNo;

        /**
         * 主订单号
         */
        private String mainOrderId;

        /**
         * 会员号
         */
        private String memberCode;

        /**
         * 订单时间
         */
        private String orderTime;

        /**
         * amount is kept as text, so a value like "12.50" keeps its exact digits. Parsing it into
         * a double can introduce binary rounding, which BigDecimal avoids.
         */
        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setListNo(String listNo) {
            this.listNo = listNo;
        }

        public void setMainOrderId(String mainOrderId) {
            this.mainOrderId = mainOrderId;
        }

        public void setMemberCode(String memberCode) {
            this.memberCode = memberCode;
        }

        /**
         * orderTime is a String, with no parsing or format check here.
         */
        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getAmount() {
            return amount;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getListNo() {
            return listNo;
        }

        public String getMainOrderId() {
            return mainOrderId;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public String getOrderTime() {
            return orderTime;
        }
    }

}
