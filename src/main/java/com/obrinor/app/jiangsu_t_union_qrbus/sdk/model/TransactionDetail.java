/*
 * A generic record of value, name, remark and an int sequence, where sequence is 0 until set.
 * scanQrCode maps these to a ticket's expire time, key hex, encrypted data and remaining count.
 */
package com.obrinor.app.jiangsu_t_union_qrbus.sdk.model;

public class TransactionDetail {
    private String value;
    private int sequence;
    private String name;
    private String remark;

    public String getValue() {
        return this.value;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSequence() {
        return this.sequence;
    }
}
