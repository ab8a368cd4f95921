/*
 * A result whose data holds a single order-status string. Nothing in these classes sets it, so it
 * stays null unless filled from outside.
 */
package com.obrinor.onestopservice.entity.result;

import java.io.Serializable;

public class ExceptionOrderApplyResult extends OneStopResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String orderStatus;

        public String getOrderStatus() {
            return orderStatus;
        }
    }
}
