/*
 * Tracks whether a card-opening attempt has run longer than ten minutes by keeping its start time
 * in DevicePref. Callers record the time when an attempt begins, clear it when it ends, and check
 * for expiry in between.
 */
package com.obrinor.justgo.lib.utils;

import android.content.Context;

import com.obrinor.justgo.lib.prefs.DevicePref;

/**
 * 开卡处理计时器，用于处理在开卡/领卡会出现超时的情况
 */
public class CardOpenTimer {
    // 开卡超时时间为10分钟
    private static final int OPEN_CARD_TIMEOUT_MS = 10 * 60 * 1000;
    /**
     * Shared texts for callers; nothing in this class reads them.
     */
    public static final String BUSY_MESSAGE = "正在开卡，请稍后";
    public static final String SERVICE_PHONE = "10086";

    public static boolean isOpenCardExpired(Context context) {
        /*
         * 判断当前时间是否大于最大等待时间
         */
        long openTime = DevicePref.getInstance(context).getOpenTime();
        // A cleared time of 0 makes the difference huge, so a missing or cleared record always
        // counts as expired.
        return (System.currentTimeMillis() - openTime > OPEN_CARD_TIMEOUT_MS);
    }

    public static void clearOpenCardTime(Context context) {
        DevicePref.getInstance(context).setOpenTime(0);
    }

    public static void recordOpenCardTime(Context context) {
        // 写下此时系统当前时间，方便后续判断是否超过最大等待时间
        DevicePref.getInstance(context).setOpenTime(System.currentTimeMillis());
    }

}
