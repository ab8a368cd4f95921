/*
 * Immutable pair of a WeChat app ID and secret, both set once in the constructor.
 */
package com.obrinor.justgo.lib.entity;

public class WeiXinConfig {
    private String appId;
    private String secret;

    public WeiXinConfig(String appId, String secret) {
        this.appId = appId;
        this.secret = secret;
    }

    public String getAppId() {
        return appId;
    }

    public String getSecret() {
        return secret;
    }
}
