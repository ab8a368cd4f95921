/*
 * Eagerly created singleton whose only state is a device token string.
 */
package com.xiaomi;

/**
 * 小米推送：保存注册得到的设备token（regId）
 */
public class XiaoMiPushInitializer {

    private static final XiaoMiPushInitializer INSTANCE = new XiaoMiPushInitializer();

    private String deviceToken;

    public static XiaoMiPushInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * 注册成功后的regId，未注册时为null
     */
    public String getDeviceToken() {
        return deviceToken;
    }
}
