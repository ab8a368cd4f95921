/*
 * Holds the business type for a dynamic authentication code and a device identifier, as two plain
 * strings that stay null until set.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 类描述：获取动态认证码入参
 */

public class GetAuthParam {

    /**
     * 动态认证码业务类型
     */
    private String authCodeType;

    /**
     * 设备标识
     */
    private String deviceInfo;

    public String getAuthCodeType() {
        return authCodeType;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setAuthCodeType(String authCodeType) {
        this.authCodeType = authCodeType;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
