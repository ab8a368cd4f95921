/*
 * Holds the four values for an app's Sina authorization: app key, secret, redirect address and
 * scope. The constructor sets all four and each has a getter and setter.
 */
package com.obrinor.justgo.lib.entity;

public class SinaConfig {
    /**
     * 新浪分配的应用的唯一标识
     */
    private String key;
    /**
     * 应用的安全码
     */
    private String secret;
    /**
     * 用于重定向的地址
     */
    private String redirectUrl;
    /**
     * 应用授权作用域
     */
    private String scope;

    /**
     * Stores the arguments as given, with no null or format checks.
     */
    public SinaConfig(String key, String secret, String redirectUrl, String scope) {
        this.key = key;
        this.secret = secret;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public String getKey() {
        return key;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getScope() {
        return scope;
    }

    public String getSecret() {
        return secret;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
