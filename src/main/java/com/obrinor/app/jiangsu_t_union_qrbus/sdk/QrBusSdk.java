/*
 * Holds the SDK's process-wide configuration in one singleton, INSTANCE, filled through chained
 * setters that return this. init must run first: it records the Application that SecureStorage
 * later reads to open its preferences, and it registers a time-change receiver. release undoes
 * that registration. The static downloadUrl is copied into secret both by init and by
 * setDownloadUrl.
 */
package com.obrinor.app.jiangsu_t_union_qrbus.sdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * SDK配置信息，主要用于 {@linkplain QrBusApi}
 */
public final class QrBusSdk{

    public static final QrBusSdk INSTANCE = new QrBusSdk();

    /**
     * Static so that init and release register and unregister the same receiver object, which
     * unregisterReceiver requires.
     */
    static private BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_TIME_CHANGED.equals(action)) {
                //用户更改了设备日期或时间
            }
        }
    };

    private Application application;

    private boolean enabled;

    private String token;

    private String appId;

    private SignType signType = SignType.RSA;

    private EncodeType encodeType = EncodeType.UTF_8;

    private String appKey;

    private String publicKey;

    private String secret;

    private int retryCount;

    private static String downloadUrl = "http://203.0.113.10:8096/downLoad";

    /**
     * Defaults before init: disabled, empty token, app key and public key, and three retries.
     * appId and secret stay null until set.
     */
    private QrBusSdk() {
        this.enabled = false;
        this.token = "";
        this.appKey = "";
        this.publicKey = "";
        this.retryCount = 3;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Clamps the count to the range 1 to 6, and falls back to the default of 3 when the value is
     * below 1. For example, 10 gives 6, 0 gives 3, and 4 stays 4.
     */
    public QrBusSdk setRetryCount(int retryCount) {
        if (retryCount > 6) {
            this.retryCount = 6;
        } else {
            this.retryCount = (retryCount < 1) ? 3 : retryCount;
        }
        return this;
    }

    public QrBusSdk setEncodeType(EncodeType encodeType) {
        this.encodeType = encodeType;
        return this;
    }

    public QrBusSdk setSignType(SignType signType) {
        this.signType = signType;
        return this;
    }

    public QrBusSdk setPublicKey(String publicKey) {
        this.publicKey = publicKey;
        return this;
    }

    public QrBusSdk setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public QrBusSdk setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public QrBusSdk setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public EncodeType getEncodeType() {
        return encodeType;
    }

    public QrBusSdk setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public QrBusSdk setToken(String token) {
        this.token = token;
        return this;
    }

    public String getSecret() {
        return secret;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public SignType getSignType() {
        return signType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 签名类型
     */
    public enum SignType {

        RSA("1");

        private String code;

        SignType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * 字符编码
     */
    public enum EncodeType {

        UTF_8("1");

        private String code;

        EncodeType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Also overwrites INSTANCE.secret right away. A later init copies the same URL into secret
     * again, so calling this before init also changes the secret that init writes.
     */
    public static void setDownloadUrl(String url) {
        downloadUrl = url;
        INSTANCE.secret = url;
    }

    /**
     * Synchronized so that concurrent callers do not interleave field updates and receiver
     * registration. The appKey argument is stored through setAppId, and enabled is reset to false
     * on every call.
     */
    public static synchronized QrBusSdk init(Application application, String appKey) {
        INSTANCE
                .setAppId(appKey)
                .setEnabled(false)
                .setEncodeType(QrBusSdk.EncodeType.UTF_8)
                .setSecret(downloadUrl)
                .setSignType(QrBusSdk.SignType.RSA);
        INSTANCE.application = application;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        INSTANCE.application.registerReceiver(timeChangeReceiver, intentFilter);
        return INSTANCE;
    }

    /**
     * Unregisters only if init has supplied an application. No configuration fields are cleared.
     */
    public static synchronized void release() {
        if (INSTANCE.application != null) {
            INSTANCE.application.unregisterReceiver(timeChangeReceiver);
        }
    }
}
