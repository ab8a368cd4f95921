/*
 * Gives one shared entry point whose setters forward app-wide settings to other singletons. The
 * app key becomes a custom header on ServerConfig, the URL environment goes to ServerConfig, a
 * route map goes to ActivityRouter and a fragment map goes to FragmentCache. Each setter returns
 * the same builder, so calls can be chained in any order.
 */
package com.obrinor.justgo.lib.result;

import com.obrinor.justgo.lib.result.environment.ServerConfig;
import com.obrinor.justgo.lib.result.environment.UrlConfig;
import com.obrinor.justgo.lib.activity.ActivityRouteMap;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.fragment.cache.FragmentCache;
import com.obrinor.justgo.lib.fragment.cache.FragmentMap;

/**
 * 说明：配置信息(单例加链式调用)
 *
 *
 */

public class ConfigBuilder {
    private static ConfigBuilder instance;

    private ConfigBuilder() {
    }

    public static ConfigBuilder getInstance() {
        // The instance is built on the first call, and every later call returns that same object.
        if (instance == null) {
            instance = new ConfigBuilder();
        }
        return instance;
    }

    /**
     * 设置App的key
     */
    public ConfigBuilder setAppKey(String appKey) {
        ServerConfig.getInstance().setCustomHeader(appKey);
        return this;
    }

    /**
     * 设置服务器环境
     */
    public ConfigBuilder setEnvironment(UrlConfig environment) {
        ServerConfig.getInstance().setConfig(environment);
        return this;
    }

    /**
     * 分享设置监听(路由跳转)
     */
    public ConfigBuilder setShareListener(ActivityRouteMap routeMap) {
        ActivityRouter.getInstance().setRouteMap(routeMap);
        return this;
    }

    /**
     * 支付对象
     */
    public ConfigBuilder setPayListener(FragmentMap fragmentMap) {
        FragmentCache.getInstance().setFragments(fragmentMap);
        return this;
    }

}
