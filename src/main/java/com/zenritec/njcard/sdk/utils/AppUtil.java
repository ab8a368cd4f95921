/*
 * Holds one identifier lookup whose telephony step cannot throw to the caller: any exception there
 * is logged and treated as no IMEI.
 */
package com.zenritec.njcard.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

public class AppUtil {

    /**
     * 设备唯一标识：取不到IMEI时用ANDROID_ID，都取不到返回null
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        String id = null;
        try {
            // getDeviceId throws SecurityException without the phone-state permission, and for
            // ordinary apps on recent Android versions; the catch then falls through to
            // ANDROID_ID.
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            LogUtil.e("getImei:" + e.getMessage());
        }
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }
}
