/*
 * Keeps the list of selectable server entries and an in-memory choice. A url persisted in SPUtils
 * under the key "ServerUrlConfig" overrides that choice whenever it is present. setEntries must
 * run before getServerUrl, since it sets the default selection to the first entry. saveSelection
 * only persists the url, so its effect shows through getServerUrl and getSelectedEntry, while
 * selectIndex changes only the in-memory choice.
 */
package com.obrinor.justgo.lib.result.environment;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.obrinor.weconexrequestsdk.BaseRequest;

/**
 * 服务器域名列表及当前选中域名的管理
 */
public class UrlSettings {

    private static final UrlSettings INSTANCE = new UrlSettings();
    private static final String TAG = "ServerUrlConfig";
    private UrlEntry[] entries = null;
    private UrlEntry selected = null;

    private UrlSettings() {
    }

    public static UrlSettings getInstance() {
        return INSTANCE;
    }

    public String getServerUrl() {
        // The persisted url wins: after saveSelection on an entry with url X, this returns X even
        // if selectIndex later picked another entry.
        String keyUrl = SPUtils.getInstance().getString(TAG); // 获取动态存储的url
        if (TextUtils.isEmpty(keyUrl)) { // 如果获取的url为空，获取选中的url
            return selected.url;
        }
        return keyUrl; // 返回url
    }

    /**
     * 获取当前存储的url实例
     */
    public UrlEntry getSelectedEntry() {
        String keyUrl = SPUtils.getInstance().getString(TAG);
        if (TextUtils.isEmpty(keyUrl)) {
            return selected;
        }
        // Maps the stored url back to an entry by exact string match; a stored url that is not in
        // the current list falls back to the in-memory selection.
        if (entries != null) {
            for (UrlEntry entry : entries) {
                if (entry.url.equals(keyUrl)) {
                    return entry;
                }
            }
        }
        return selected;
    }

    /**
     * 获取域名列表
     */
    public UrlEntry[] getEntries() {
        return entries;
    }

    /**
     * 设置域名实体
     */
    public UrlSettings saveSelection(UrlEntry entry) {
        if (entry != null) {
            SPUtils.getInstance().put(TAG, entry.url); //存储选中的url
        }
        return this;
    }

    /**
     * 设置域名列表index选择
     *
     * @param index 数据下标 url
     */
    public UrlSettings selectIndex(int index) {
        if (entries != null) {
            // There is no bounds check here: index must be within 0 to entries.length - 1, or an
            // ArrayIndexOutOfBoundsException is thrown.
            selected = entries[index];
        }
        return this;
    }

    /**
     * 初始化域名列表
     */
    public UrlSettings setEntries(UrlEntry[] entries) {
        this.entries = entries;
        // Assumes a non-null, non-empty array; any previous selection is replaced by the first
        // entry.
        selected = entries[0];
        return this;
    }

    /**
     * A server choice; ServerConfig.getInstance().setConfig(entry) points both APIs at its url.
     */
    public static class UrlEntry implements UrlConfig {
        public String name;
        public String url;
        public UrlConfig.Environment2 environment;

        public UrlEntry(String name, String url, UrlConfig.Environment2 environment) {
            this.name = name;
            this.url = url;
            this.environment = environment;
        }

        @Override
        public BaseRequest getRequestConfig() {
            return new BaseRequest();
        }

        @Override
        public Environment2 getEnvironment() {
            return environment;
        }

        @Override
        public String getServerUrl() {
            return url;
        }

        @Override
        public String getSecondaryUrl() {
            return url;
        }
    }

}
