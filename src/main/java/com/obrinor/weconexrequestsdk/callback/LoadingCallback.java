/*
 * Shows both server-error text and failure text through the given ActivityDelegate, which must be
 * non-null; success does nothing unless a subclass overrides onSuccess.
 */
package com.obrinor.weconexrequestsdk.callback;

import app.ui.base.ActivityDelegate;

public abstract class LoadingCallback<T> implements Callback2<T> {
    private ActivityDelegate dialog;

    public LoadingCallback(ActivityDelegate dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(T t) {

    }

    @Override
    public void onServerError(String error) {
        dialog.showMessage(error);
    }

    @Override
    public void onFailure(String error, Exception e) {
        dialog.showMessage(error);
    }
}
