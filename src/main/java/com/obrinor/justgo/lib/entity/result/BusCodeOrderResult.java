/*
 * Holds one page of order records: paging fields, then a rows list of Order, where each Order
 * carries its own list of PayOrder payments. The nested classes are static and Serializable. The
 * whole tree can therefore be written with Java serialization, as long as the runtime classes of
 * the lists are Serializable too. Paging values are strings, so callers must parse them before
 * doing page arithmetic.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;
import java.util.List;

public class BusCodeOrderResult implements Serializable {

    /**
     * pageNumber, pageSize, total and totalPages are independent strings; nothing here derives
     * totalPages from total and pageSize. For example, total "25" with pageSize "10" yields
     * totalPages "3" only if the sender set it that way.
     */
    private String pageNumber;
    private String pageSize;
    private String total;
    private String totalPages;

    /**
     * Stored and returned by reference. It stays null until setRows is called, so check it before
     * iterating.
     */
    private List<Order> rows;

    public String getPageNumber() {
        return pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public List<Order> getRows() {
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

    public void setRows(List<Order> rows) {
        this.rows = rows;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * One trade order: card, member, trade amount, order number, time and status, plus the
     * payments made for it.
     */
    public static class Order implements Serializable {

        private String cardNo;

        private String memberNo;

        private String status;

        private String tradeAmt;

        private String tradeOrderNo;

        private String tradeTime;

        /**
         * One trade can hold several PayOrder entries. Nothing here checks that their amounts add
         * up to tradeAmt.
         */
        private List<PayOrder> payOrderList;

        public String getCardNo() {
            return cardNo;
        }

        public String getMemberNo() {
            return memberNo;
        }

        public List<PayOrder> getPayOrderList() {
            return payOrderList;
        }

        public String getStatus() {
            return status;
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

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setMemberNo(String memberNo) {
            this.memberNo = memberNo;
        }

        public void setPayOrderList(List<PayOrder> payOrderList) {
            this.payOrderList = payOrderList;
        }

        public void setStatus(String status) {
            this.status = status;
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

    /**
     * One payment under an Order, with its channel, type, status, amount, discount, coupon number,
     * date and a cashier address.
     */
    public static class PayOrder implements Serializable {

        private String cashierUrl;

        private String couponNo;

        /**
         * discountAmt and payAmt are kept as separate strings, and no net amount is computed here.
         */
        private String discountAmt;

        private String payAmt;

        private String payChannelNo;

        private String payDate;

        private String payOrderNo;

        /**
         * payOrderType and payType are distinct fields with no mapping between them in this class.
         */
        private String payOrderType;

        private String payType;

        private String status;

        public String getCashierUrl() {
            return cashierUrl;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public String getDiscountAmt() {
            return discountAmt;
        }

        public String getPayAmt() {
            return payAmt;
        }

        public String getPayChannelNo() {
            return payChannelNo;
        }

        public String getPayDate() {
            return payDate;
        }

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public String getPayOrderType() {
            return payOrderType;
        }

        public String getPayType() {
            return payType;
        }

        public String getStatus() {
            return status;
        }

        public void setCashierUrl(String cashierUrl) {
            this.cashierUrl = cashierUrl;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public void setDiscountAmt(String discountAmt) {
            this.discountAmt = discountAmt;
        }

        public void setPayAmt(String payAmt) {
            this.payAmt = payAmt;
        }

        public void setPayChannelNo(String payChannelNo) {
            this.payChannelNo = payChannelNo;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        public void setPayOrderType(String payOrderType) {
            this.payOrderType = payOrderType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setStatus(String status) {
            this.status = status;
        }


    }
}
