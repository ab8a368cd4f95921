/*
 * Lazily builds one HttpUtils, constructed with 15000 and shared by all callers; synchronization
 * stops concurrent first calls from building two.
 */
package com.zenritec.njcard.sdk;

import com.lidroid.xutils.HttpUtils;

/**
 * 共用的HTTP客户端
 */
public class NetClient {

    private static HttpUtils instance;

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils(15000);
        }
        return instance;
    }
}
