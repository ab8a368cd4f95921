/*
 * Lets a Service stand in for an ActivityDelegate: it is its own context, posts work through a
 * main-looper handler, ignores waiting-dialog calls and shows messages as short toasts.
 */
package com.obrinor.weconexbaselibrary.service;

import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.ui.base.ActivityDelegate;

/**
 * A service that makes requests on its own behalf: no waiting dialog, messages as toasts.
 */
public abstract class BaseService extends Service implements ActivityDelegate {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void showWaiting(String msg) {
    }

    @Override
    public void showWaiting(String msg, DialogInterface.OnCancelListener onCancelListener, Runnable runnable) {
        // With no dialog to show, the given runnable runs at once on the calling thread, and the
        // cancel listener is never used.
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void showWaiting(String msg, int msWait) {
    }

    @Override
    public void dismissWaiting() {
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
