/*
 * Collects a snapshot of device and app facts for this app. getDeviceInfo builds a fresh
 * DeviceInfo from the app version, a device identifier, build manufacturer and model, SDK level
 * and NFC support. The private helpers turn each failure into a fixed fallback string, except a
 * malformed version name. Only serialNo has a public getter.
 */
package com.obrinor.justgo.lib.entity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obrinor.weconexbaselibrary.nfc.NfcHelper;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    /**
     * APP版本号
     */
    private String aPPVersion;
    private String imei;
    private String mobileName;
    // 机型
    private String mobileVersion;
    private String deviceType;
    /**
     * 是否支持NFC
     */
    private String supportNFC;
    /**
     * 系统版本
     */
    private String systemVersion;
    private String serialNo;

    /**
     * Returns the telephony device id. If it is empty, it returns the secure ANDROID_ID, and it
     * uses a fixed literal when the phone-state permission is missing or any exception is thrown.
     */
    private String getImei(Context context) {
        try {
            //实例化TelephonyManager对象
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
            //获取IMEI号
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // The permission is checked before getDeviceId is called, so a denied permission
                // gives this literal instead of a security exception.
                return "11111111";
            }
            String imei = telephonyManager.getDeviceId();
            //在次做个验证，也不是什么时候都能获取到的啊
            if (TextUtils.isEmpty(imei)) {
                // This fallback uses the application context's content resolver.
                imei = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            return imei;
        } catch (Exception e) {
            // This literal differs from the permission-denied one, so the two failure paths can be
            // told apart.
            return "00000000";
        }
    }

    private String getaPPVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            String[] versionNameArray = versionName.split("\\.");
            // This IllegalArgumentException is not caught here, so it leaves getDeviceInfo.
            if (versionNameArray.length < 3) {
                throw new IllegalArgumentException("版本号格式不正确");
            }

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(versionNameArray[0]).append(".").append(versionNameArray[1]).append(".").append(versionNameArray[2]);
            return stringBuilder.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty string marks a package that was not found.
            return "";
        }
    }

    /**
     * Fills and returns a new instance and leaves this instance unchanged.
     */
    public DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.aPPVersion = getaPPVersion(context);
        info.deviceType = "2";
        info.imei = getImei(context);
        // getImei runs a second time, so serialNo follows the same fallback chain as imei.
        info.serialNo = getImei(context);
        info.mobileName = Build.MANUFACTURER;//获取手机厂商
        info.mobileVersion = Build.MODEL;
        // The SDK integer becomes a string. For example, level 28 gives "28".
        info.systemVersion = Build.VERSION.SDK_INT + "";
        // The NFC check becomes "1" when supported and "0" when not.
        info.supportNFC = (NfcHelper.getInstance().isNfcSupported(context)? "1":"0");
        return info;
    }

    public String getSerialNo() {
        return serialNo;
    }
}
