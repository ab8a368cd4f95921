/*
 * Defines the page operations a host must supply (context, a handler, showing and dismissing a
 * waiting dialog, and showing a message), plus alias defaults built only on them. Implementers
 * such as PageDelegate therefore override just the abstract methods.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

/**
 * The page a request or helper works for: its context, handler, waiting dialog and messages.
 */
public interface ActivityDelegate {

    Context getContext();

    Handler getHandler();

    void showWaiting(String msg);

    void showWaiting(String msg, DialogInterface.OnCancelListener onCancelListener, Runnable runnable);

    void showWaiting(String msg, int msWait);

    void dismissWaiting();

    void showMessage(String msg);

    /**
     * Casts getContext, so it throws ClassCastException when the delegate's context is not an
     * Activity, such as an application context.
     */
    default Activity getActivity() {
        return (Activity) getContext();
    }

    default void showLoadingDialog(String msg) {
        showWaiting(msg);
    }

    default void showLoadingDialog(String msg, DialogInterface.OnCancelListener onCancelListener, Runnable request) {
        showWaiting(msg, onCancelListener, request);
    }

    default void showProgressDialog(String msg, DialogInterface.OnCancelListener onCancelListener, Runnable request) {
        showWaiting(msg, onCancelListener, request);
    }

    default void showLoading(String msg) {
        showWaiting(msg);
    }

    /**
     * buttonStyle is ignored, and the text goes through showMessage like any other message.
     */
    default void showTipDialog(String msg, int buttonStyle) {
        showMessage(msg);
    }

    default void dismissLoadingDialog() {
        dismissWaiting();
    }

    default void dismissLoading() {
        dismissWaiting();
    }

    default void hideLoading() {
        dismissWaiting();
    }

    default void showToast(String msg) {
        showMessage(msg);
    }

    default void showError(String msg) {
        showMessage(msg);
    }
}
