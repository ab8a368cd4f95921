/*
 * Supplies the dialog for DialogFactory: createDialog builds a StatusDialog on the factory's
 * context and passes it the given message through showMessage.
 */
package com.obrinor.justgo.lib.base;

import android.app.Dialog;
import android.content.Context;

import app.ui.base.core.support.DialogFactory;

import com.obrinor.justgo.lib.widget.StatusDialog;

/**
 * 模态框工厂
 */
public class LoadingDialogFactory extends DialogFactory {

    public LoadingDialogFactory(Context context) {
        super(context);
    }

    @Override
    protected Dialog createDialog(String msg) {
        StatusDialog dialog = new StatusDialog(context);
        dialog.showMessage(msg);
        return dialog;
    }
}
