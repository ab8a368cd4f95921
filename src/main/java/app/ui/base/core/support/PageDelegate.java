/*
 * Implements ActivityDelegate for one activity with a waiting dialog built by the given
 * DialogFactory, short toasts and a handler on the main looper. Every showWaiting variant ends in
 * the three-argument form. That form first dismisses the current dialog, so waitingDialog holds at
 * most one dialog at a time.
 */
package app.ui.base.core.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.ui.base.ActivityDelegate;

/**
 * The delegate FrameworkApplication makes for an activity: its waiting dialog, toasts and handler.
 */
public class PageDelegate implements ActivityDelegate {

    private final Activity activity;
    private final DialogFactory dialogFactory;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog waitingDialog;

    public PageDelegate(Activity activity, DialogFactory dialogFactory) {
        this.activity = activity;
        this.dialogFactory = dialogFactory;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void showWaiting(String msg) {
        showWaiting(msg, null, null);
    }

    @Override
    public void showWaiting(String msg, DialogInterface.OnCancelListener onCancelListener, Runnable runnable) {
        dismissWaiting();
        // No dialog is shown once the activity is finishing, but the runnable below still runs,
        // synchronously on the calling thread.
        if (!activity.isFinishing()) {
            waitingDialog = dialogFactory.createDialog(msg);
            waitingDialog.setOnCancelListener(onCancelListener);
            waitingDialog.show();
        }
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void showWaiting(String msg, int msWait) {
        showWaiting(msg);
        // The delayed dismiss closes whichever dialog is current when it fires, including one
        // opened later by another showWaiting call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissWaiting();
            }
        }, msWait);
    }

    @Override
    public void dismissWaiting() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so a cancelled dialog is not dismissed a
        // second time.
        waitingDialog = null;
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
