/*
 * Keeps request settings (app key, token, user id and base URL) as mutable strings that start
 * empty. INSTANCE is the shared object that ApiTask reads by default. ConfigHolder lazily creates
 * a separate AppConfig per key, so values set on one object are not seen by INSTANCE or by other
 * keys.
 */
package com.obrinor.weconexrequestsdk;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();
    protected String appKey = "";
    protected String token = "";
    protected String userId = "";
    protected String baseUrl = "";

    private AppConfig() {

    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static class ConfigHolder {
        private static Map<String, AppConfig> instances = new HashMap<>();

        /**
         * Synchronized so that concurrent first calls for one key share a single object; the
         * HashMap also accepts a null key.
         */
        public static synchronized AppConfig getInstance(String url) {
            AppConfig instance = instances.get(url);
            if (instance == null) {
                instance = new AppConfig();
                instances.put(url, instance);
            }
            return instance;
        }
    }

}
