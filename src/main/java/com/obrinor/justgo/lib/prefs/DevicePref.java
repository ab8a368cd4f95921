/*
 * Stores TSM device data in the d_config preferences file: the CPLC string, device info as JSON,
 * and an open time. Access goes through a singleton built from the application context. getSeid
 * derives its result from the stored CPLC on each call.
 */
package com.obrinor.justgo.lib.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obrinor.justgo.nfc.entity.TsmDeviceInfo;
import com.obrinor.weconexbaselibrary.input.PreferenceStore;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

/**
 * <pre>
 * 业务：用户TSM模块设备信息存储
 * 功能：存储用户TSM设备信息相关的数据，封装其对应的存取方法并提供对应的api
 * </pre>
 */

public class DevicePref extends PreferenceStore {

    private static DevicePref instance;
    private static final String PREF_FILE = "d_config";

    private DevicePref(Context context) {
        super(context);
    }

    /**
     * The instance is not created until the first call, and it holds the application context
     * rather than the caller's context.
     */
    public static DevicePref getInstance(Context context) {
        if (instance == null) {
            instance = new DevicePref(context.getApplicationContext());
        }

        return instance;
    }

    @Override
    protected SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public String getCplc() {
        return getString(DeviceKeys.cplcKey, "");
    }

    /**
     * Returns the raw JSON written by setDeviceInfo, or "" when unset; callers parse it
     * themselves.
     */
    public String getDeviceInfo() {
        return getString(DeviceKeys.deviceInfoKey, "");
    }

    /**
     * Returns a boxed Long and defaults to 0 when no time has been stored.
     */
    public Long getOpenTime() {
        return getLong(DeviceKeys.openTimeKey, 0L);
    }

    // seid 由 cplc 的前4位与第20到36位拼接而成
    public String getSeid() {
        // With an empty stored CPLC the result is "". For a 40-character CPLC the result has 4 +
        // 16 = 20 characters.
        String cplc = getCplc();
        String seid = "";
        if (!TextUtils.isEmpty(cplc)) {
            seid = cplc.substring(0, 4) + cplc.substring(20, 36);
        }
        return seid;
    }

    private String nullToEmpty(String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }

    public void setCplc(String cplc) {
        // A null or empty value is stored as "", so getCplc and getSeid then take the empty path.
        putString(DeviceKeys.cplcKey, nullToEmpty(cplc));
    }

    public void setDeviceInfo(TsmDeviceInfo deviceInfo) {
        // The object is serialized with JsonUtils, so only the JSON string is stored.
        putString(DeviceKeys.deviceInfoKey, JsonUtils.toJson(deviceInfo));
    }

    public void setOpenTime(long time) {
        putLong(DeviceKeys.openTimeKey, time);
    }

    private static class DeviceKeys {
        static final String openTimeKey = "open_time";
        static final String cplcKey = "cplc";
        static final String seidKey = "seid";
        static final String deviceInfoKey = "device_info";
    }
}
