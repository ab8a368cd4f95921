/*
 * Carries a recharge outcome as three values set one by one: retryNum kept as text, a
 * TsmApduResult and tsmOrderId, each null until its setter runs.
 */
package com.obrinor.justgo.lib.entity.result;

import com.obrinor.justgo.nfc.entity.TsmApduResult;

/**
 * Unlike TsmOrderResult it does not implement Serializable, so Java object serialization of an
 * instance throws NotSerializableException.
 */
public class TsmRechargeResult {

    private String retryNum;

    private TsmApduResult tsmApduResult;

    private String tsmOrderId;

    public String getRetryNum() {
        return retryNum;
    }

    public TsmApduResult getTsmApduResult() {
        return tsmApduResult;
    }

    public String getTsmOrderId() {
        return tsmOrderId;
    }

    public void setRetryNum(String retryNum) {
        this.retryNum = retryNum;
    }

    public void setTsmApduResult(TsmApduResult tsmApduResult) {
        this.tsmApduResult = tsmApduResult;
    }

    public void setTsmOrderId(String tsmOrderId) {
        this.tsmOrderId = tsmOrderId;
    }

}
