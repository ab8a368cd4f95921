/*
 * Saves each uncaught exception via CrashLogger, then forwards it to the previous default handler,
 * if there is one.
 */
package com.obrinor.justgo.lib.crash;

import android.content.Context;

/**
 * 崩溃处理：记下崩溃日志，再交给原来的处理者
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context) {
        this.context = context.getApplicationContext();
        // Captured at construction, so build this handler before installing it as the default, or
        // it would forward to itself.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        CrashLogger.saveCrash(context, ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
