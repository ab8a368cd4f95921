/*
 * Holds third-party platform settings in one eagerly created instance: an app name plus QQ, WeChat
 * and Sina config objects. The setters return the instance so they can be chained, and the getters
 * return whatever was last set. The three config objects stay null until they are set.
 * isProduction reads the current environment from ServerConfig instead of storing its own.
 */
package com.obrinor.justgo.lib.result;

import com.obrinor.justgo.lib.entity.QQConfig;
import com.obrinor.justgo.lib.entity.SinaConfig;
import com.obrinor.justgo.lib.entity.WeiXinConfig;
import com.obrinor.justgo.lib.result.environment.ServerConfig;
import com.obrinor.justgo.lib.result.environment.UrlConfig;

/**
 * 第三方平台相关配置信息
 */
public class ShareConfig {

    // 单例模式
    private static final ShareConfig INSTANCE = new ShareConfig();
    // 第三方平台 -> 应用名称
    private String appName = "";
    // QQ微信对象
    private QQConfig qqConfig;
    private WeiXinConfig weiXinConfig;
    private SinaConfig sinaConfig;

    private ShareConfig() {
    }

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public String getAppName() {
        return appName;
    }

    public QQConfig getQqConfig() {
        return qqConfig;
    }

    public SinaConfig getSinaConfig() {
        return sinaConfig;
    }

    public WeiXinConfig getWeiXinConfig() {
        return weiXinConfig;
    }

    /**
     * 判断当前服务器环境是否为生产环境
     */
    public boolean isProduction() {
        // Compares by reference with Environment2.PRODUCTION, so the answer reflects the
        // environment ServerConfig holds at the moment of the call, not when this instance was
        // created.
        return (ServerConfig.getInstance().getEnvironment()
                == UrlConfig.Environment2.PRODUCTION);
    }

    public ShareConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public ShareConfig setQqConfig(QQConfig qqConfig) {
        this.qqConfig = qqConfig;
        return this;
    }

    public ShareConfig setWeiXinConfig(WeiXinConfig weiXinConfig) {
        this.weiXinConfig = weiXinConfig;
        return this;
    }

    public ShareConfig setSinaConfig(SinaConfig sinaConfig) {
        this.sinaConfig = sinaConfig;
        return this;
    }
}
