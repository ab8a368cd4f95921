/*
 * Holds the outcome of a run of APDUs as plain string fields with getters and setters. Nothing
 * here computes, checks or parses a value; callers fill and read every field.
 */
package com.obrinor.justgo.nfc.entity;

/**
 * 一组APDU执行后的结果：最后一条指令、其返回数据与状态字、已执行条数
 */
public class CardPOR {

    private String lastApdu;
    private String lastData;
    private String lastApduSW;
    /**
     * Kept as a string like the other fields, so no numeric range or format is enforced here.
     */
    private String APDUSum;

    public String getLastApdu() {
        return lastApdu;
    }

    public void setLastApdu(String lastApdu) {
        this.lastApdu = lastApdu;
    }

    public String getLastData() {
        return lastData;
    }

    public void setLastData(String lastData) {
        this.lastData = lastData;
    }

    public String getLastApduSW() {
        return lastApduSW;
    }

    public void setLastApduSW(String lastApduSW) {
        this.lastApduSW = lastApduSW;
    }

    public String getAPDUSum() {
        return APDUSum;
    }

    public void setAPDUSum(String APDUSum) {
        this.APDUSum = APDUSum;
    }
}
