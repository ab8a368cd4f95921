/*
 * A result whose data is a list of entries. Each entry holds type, orderNo, orderCardId, appleDate
 * and status strings. getData returns the field itself, which may be null, and entries expose
 * getters only.
 */
package com.obrinor.onestopservice.entity.result;

import java.io.Serializable;
import java.util.List;

public class QueryApplyListResult extends OneStopResult {
    private List<ApplyBean> data;

    public List<ApplyBean> getData() {
        return data;
    }

    public static class ApplyBean implements Serializable {
        private String type;
        private String orderNo;
        private String orderCardId;
        private String appleDate;
        private String status;

        public String getType() {
            return type;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderCardId() {
            return orderCardId;
        }

        public String getAppleDate() {
            return appleDate;
        }

        public String getStatus() {
            return status;
        }
    }
}
