/*
 * Returns an object of the requested service type, built by ProxyFactory.create().newProxy.
 */
package com.obrinor.justgo.lib.api;

import com.obrinor.justgo.lib.api2.ProxyFactory;

/**
 *
 * 类描述:	服务的创建工厂
 */
public class ServiceFactory {

    public static <T> T create(Class<T> serviceClass) {
        return ProxyFactory.create().newProxy(serviceClass);
    }
}
