/*
 * Registers one instance of each of the five route navigators with the shared ModuleRegistry
 * singleton, so they can be reached through the registry. Each register call's result is used for
 * the next call, which keeps all registrations in one chained expression.
 */
package com.obrinor.justgo.lib.navigation;

import com.obrinor.justgo.lib.navigation.routes.BankCardNavigator;
import com.obrinor.justgo.lib.navigation.routes.MoveCardNavigator;
import com.obrinor.justgo.lib.navigation.routes.OpenCardNavigator;
import com.obrinor.justgo.lib.navigation.routes.ServerStopNavigator;
import com.obrinor.justgo.lib.navigation.routes.TsmPayOrderNavigator;
import com.obrinor.weconexbaselibrary.module.ModuleRegistry;

/**
 * <pre>
 * 业务：模块路由管理器
 * 功能：统一注册路由模块列表。
 * </pre>
 */
public class BridgeRegistrar {

    /**
     * Every call creates fresh navigator instances and registers them again. What a repeated
     * registration does is up to ModuleRegistry.
     */
    public static void registerAll() {
        ModuleRegistry.getInstance()
                .register(new ServerStopNavigator())
                .register(new MoveCardNavigator())
                .register(new OpenCardNavigator())
                .register(new TsmPayOrderNavigator())
                .register(new BankCardNavigator());
    }

}
