/*
 * Base class of ApduRequest, EnrollCardTsmRequest and RefundRequest, holding the transaction
 * number and time pairs and an extra string.
 */
package com.obrinor.justgo.nfc.entity;

public class TsmRequest {

    /**
     * These four fields share names with those on TsmApduResult, but nothing here copies values
     * between the two classes, and each field stays null until its setter runs.
     */
    private String ytTransNum;
    private String ytTransTime;
    private String spTransNum;
    private String spTransTime;
    private String extra;

    public String getExtra() {
        return extra;
    }

    public String getSpTransNum() {
        return spTransNum;
    }

    public String getSpTransTime() {
        return spTransTime;
    }

    public String getYtTransNum() {
        return ytTransNum;
    }

    public String getYtTransTime() {
        return ytTransTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSpTransNum(String spTransNum) {
        this.spTransNum = spTransNum;
    }

    public void setSpTransTime(String spTransTime) {
        this.spTransTime = spTransTime;
    }

    public void setYtTransNum(String ytTransNum) {
        this.ytTransNum = ytTransNum;
    }

    public void setYtTransTime(String ytTransTime) {
        this.ytTransTime = ytTransTime;
    }
}
