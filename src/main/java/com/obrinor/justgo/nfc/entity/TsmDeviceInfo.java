/*
 * Serializable holder of five device strings, with no logic.
 */
package com.obrinor.justgo.nfc.entity;

import java.io.Serializable;

/**
 * 手机信息
 */
public class TsmDeviceInfo implements Serializable {

    private String userIdOfTsm;
    private String deviceId;
    private String deviceType;
    private String sak;
    /**
     * Spelled seId, unlike seID in TsmApduResult.
     */
    private String seId;

    /**
     * Returns userIdOfTsm. There is no setAccountId, so the matching write goes through
     * setUserIdOfTsm, and bean-style tools that pair getters with setters by name see accountId as
     * read-only.
     */
    public String getAccountId() {
        return userIdOfTsm;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getSak() {
        return sak;
    }

    public String getSeId() {
        return seId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setSak(String sak) {
        this.sak = sak;
    }

    public void setSeId(String seId) {
        this.seId = seId;
    }

    public void setUserIdOfTsm(String userIdOfTsm) {
        this.userIdOfTsm = userIdOfTsm;
    }
}
