/*
 * Builds dynamic proxies that forward interface calls to implementation classes found in a
 * class-to-class map seeded with ApiService to RequestApiImpl.
 */
package com.obrinor.justgo.lib.api2;

import com.obrinor.justgo.lib.api.ApiService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ProxyFactory {

    /**
     * Static, so register on any instance changes the mapping every instance sees.
     */
    private static final Map<Class<?>, Class<?>> proxyMap;

    static {
        proxyMap = new HashMap<>();
        proxyMap.put(ApiService.class, RequestApiImpl.class);
    }

    private class ProxyInvocationHandler implements InvocationHandler {

        Object target;

        public ProxyInvocationHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                // Unwrapping makes the proxy throw the implementation's own exception rather than
                // the reflective wrapper.
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }

    public void register(Class<?> proxyObj, Class<?> impClass) {
        proxyMap.put(proxyObj, impClass);
    }

    public static ProxyFactory create() {
        return new ProxyFactory();
    }

    /**
     * 生成对象的代理
     */
    public <T> T newProxy(Class<T> clazz) {
        T t = null;
        Class<?> imp = proxyMap.get(clazz);
        try {
            // Each proxy gets a new implementation instance from its no-arg constructor; an
            // unregistered class leaves imp null and throws NullPointerException, while
            // instantiation or access failures are printed and null returned.
            t = (T) Proxy.newProxyInstance(clazz.getClassLoader(), imp.getInterfaces(), new ProxyInvocationHandler(imp.newInstance()));
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return t;
    }
}
