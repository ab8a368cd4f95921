/*
 * Wraps one list of TsmRefundTrade entries, returned as the very list that was set, or null if
 * never set.
 */
package com.obrinor.justgo.lib.entity.result;

import com.obrinor.justgo.lib.entity.TsmRefundTrade;

import java.util.List;

public class TsmRefundRecordResult {
    private List<TsmRefundTrade> refundCouponList;

    public List<TsmRefundTrade> getRefundCouponList() {
        return refundCouponList;
    }

    public void setRefundCouponList(List<TsmRefundTrade> refundCouponList) {
        this.refundCouponList = refundCouponList;
    }
}
