package app.ui.base.core.support;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Makes the waiting dialog a page shows; apps override createDialog for their own look.
 */
public class DialogFactory {

    protected Context context;

    public DialogFactory(Context context) {
        this.context = context;
    }

    protected Dialog createDialog(String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        return dialog;
    }
}
