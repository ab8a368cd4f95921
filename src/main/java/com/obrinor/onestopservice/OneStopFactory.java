/*
 * Static factory that returns a new OneStopApiServiceImpl behind the IOneStopApiService interface
 * on each call; it cannot itself be instantiated.
 */
package com.obrinor.onestopservice;

import com.obrinor.onestopservice.data.IOneStopApiService;
import com.obrinor.onestopservice.data.impl.OneStopApiServiceImpl;

/**
 * OneStopService服务工厂类
 */

public class OneStopFactory {

    private OneStopFactory() {
    }

    /**
     * 创建 ApiService
     */
    public static IOneStopApiService createApiService() {
        return new OneStopApiServiceImpl();
    }

}
