/*
 * Hands out QrBusApi implementations that share one background executor.
 */
package com.obrinor.app.jiangsu_t_union_qrbus.sdk;

import com.obrinor.app.jiangsu_t_union_qrbus.sdk.api.QrBusApiImpl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫码上车API工厂类，用于生成 {@code QrBusApi} 对象
 */
public class QrBusApiFactory {

    /**
     * Every instance from create() gets this same single-thread executor, so any work they submit
     * runs one task at a time.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 使用默认异步执行器生成 {@code QrBusApi} 对象
     */
    public static QrBusApi create() {
        return new QrBusApiImpl(executor);
    }
}
