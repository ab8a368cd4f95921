/*
 * Holds the service's server URL in one shared instance, DEFAULT; the private constructor prevents
 * other instances, and getServerUrl returns null until setServerUrl has been called.
 */
package com.obrinor.onestopservice;

/**
 * OneStopService服务初始化
 */

public class ObrinorOneStopInitializer {

    /* 默认共享实例 */
    public static final ObrinorOneStopInitializer DEFAULT = new ObrinorOneStopInitializer();

    /* 服务器地址 */
    private String serverUrl;

    private ObrinorOneStopInitializer() {
    }

    /**
     * 获取服务器地址
     */
    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * 设置服务器地址
     * @param serverUrl 服务器地址
     */
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
