/*
 * Holds five strings: a nonce signature, the nonce string, an app id, a user id and an SDK
 * license. Each is stored and returned unchanged with no validation, and none is derived from
 * another here, so every value must be set separately.
 */
package com.obrinor.justgo.lib.entity.result;

public class WbCloundSign {
    private String nonceSign;
    private String nonceStr;
    private String appid;
    private String userId;
    private String sdkLicense;

    public String getNonceSign() {
        return nonceSign;
    }

    public void setNonceSign(String nonceSign) {
        this.nonceSign = nonceSign;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSdkLicense() {
        return sdkLicense;
    }

    public void setSdkLicense(String sdkLicense) {
        this.sdkLicense = sdkLicense;
    }
}
