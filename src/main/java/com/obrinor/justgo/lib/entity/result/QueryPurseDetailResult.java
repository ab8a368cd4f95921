/*
 * Holds one purse detail row with an amount, a symbol, a description, a creation value, an order
 * id and a business type, all as unparsed strings with plain accessors.
 */
package com.obrinor.justgo.lib.entity.result;

public class QueryPurseDetailResult {

    /**
     * The amount is kept apart from symbol; nothing here combines them, so a caller that needs
     * both must join them itself.
     */
    private String amount;
    private String consDetail;
    private String mainCreate;
    private String mainOrderId;
    private String orderBizType;
    private String symbol;

    public String getAmount() {
        return amount;
    }

    public String getConsDetail() {
        return consDetail;
    }

    public String getMainCreate() {
        return mainCreate;
    }

    public String getMainOrderId() {
        return mainOrderId;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setConsDetail(String consDetail) {
        this.consDetail = consDetail;
    }

    public void setMainCreate(String mainCreate) {
        this.mainCreate = mainCreate;
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
