/*
 * Lazily created singleton holding an application context, a debug flag and a device token.
 * Because getInstance, init and setDebugMode are package-private, only code in this package can
 * obtain and configure it. init keeps the application context, so passing in an activity does not
 * keep that activity referenced.
 */
package com.umeng;

import android.content.Context;

/**
 * 友盟消息推送：保存注册得到的设备token
 */
public class UMengMessageOperator {

    private static UMengMessageOperator instance;

    private Context context;
    private boolean debugMode;
    private String  deviceToken;

    private UMengMessageOperator() {
    }

    static UMengMessageOperator getInstance() {
        if (instance == null) {
            instance = new UMengMessageOperator();
        }
        return instance;
    }

    void init(Context context) {
        this.context = context.getApplicationContext();
    }

    void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * 注册成功后的设备token，未注册时为null
     */
    public String getDeviceToken() {
        return deviceToken;
    }
}
