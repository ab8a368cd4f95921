/*
 * Builds one key=value text joined by '&' from the device brand, model and SDK level.
 */
package com.obrinor.justgo.lib.log.format;

import android.os.Build;

/**
 * 日志公共字段：设备品牌、型号与系统版本
 */
public class LogFieldProvider {

    public static String getFields() {
        return "brand=" + Build.BRAND + "&model=" + Build.MODEL + "&sdk=" + Build.VERSION.SDK_INT;
    }
}
