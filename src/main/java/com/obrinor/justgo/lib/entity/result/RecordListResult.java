/*
 * Wraps one Serializable list of TsmRefundTrade entries; the field has package access, so
 * same-package code can use it directly.
 */
package com.obrinor.justgo.lib.entity.result;

import com.obrinor.justgo.lib.entity.TsmRefundTrade;

import java.io.Serializable;
import java.util.List;

public class RecordListResult implements Serializable {

    List<TsmRefundTrade> list;

    public List<TsmRefundTrade> getList() {
        return list;
    }

    public void setList(List<TsmRefundTrade> list) {
        this.list = list;
    }
}
