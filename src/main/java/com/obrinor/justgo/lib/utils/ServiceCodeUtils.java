/*
 * Chooses a service code by the shared production flag and tests codes against it.
 */
package com.obrinor.justgo.lib.utils;

import com.obrinor.justgo.lib.result.ShareConfig;

public class ServiceCodeUtils {

    /**
     * 获取serviceCode
     */
    public static String getServiceCode() {
        return ShareConfig.getInstance().isProduction() ? "90000029" : "t_yt_lnt";
    }

    /**
     * 是否不同于当前的ServiceCode
     */
    public static boolean isOtherServiceCode(String serviceCode) {
        // Null counts as different, since equals runs on the non-null current code.
        return !getServiceCode().equals(serviceCode);
    }
}
