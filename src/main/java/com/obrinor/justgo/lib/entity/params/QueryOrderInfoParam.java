/*
 * Holds a single order id string, returned exactly as stored.
 */
package com.obrinor.justgo.lib.entity.params;

public class QueryOrderInfoParam {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
