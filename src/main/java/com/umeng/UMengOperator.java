/*
 * Static entry point to the push and share singletons; init must run first, because the share
 * operator ignores platform setup and share calls until its own init has stored an SDK handle.
 */
package com.umeng;

import android.content.Context;
import android.support.annotation.NonNull;

public class UMengOperator {

    /**
     * 友盟消息推送
     */
    public static UMengMessageOperator getMsgPushOperator() {
        return UMengMessageOperator.getInstance();
    }

    /**
     * 友盟分享
     */
    public static UMengShareOperator getShareOperator() {
        return UMengShareOperator.getInstance();
    }

    /**
     * @param debugMode 是否开启调试模式
     */
    public static void init(@NonNull Context context, boolean debugMode) {
        // 友盟消息推送
        getMsgPushOperator().init(context);
        // Debug mode is set after init, on the same push singleton.
        getMsgPushOperator().setDebugMode(debugMode);
        // 友盟分享
        getShareOperator().init(context, debugMode);
    }

}
