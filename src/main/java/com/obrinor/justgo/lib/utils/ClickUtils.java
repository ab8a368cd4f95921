/*
 * Debounces clicks with one shared timestamp, guarded by the class lock.
 */
package com.obrinor.justgo.lib.utils;

/**
 * 防止重复点击
 */
public class ClickUtils {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * 距上次点击不足500毫秒时返回true
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        // The time is updated even for fast clicks, so taps every 400 ms keep returning true until
        // a gap of 500 ms.
        lastClickTime = now;
        return fast;
    }
}
