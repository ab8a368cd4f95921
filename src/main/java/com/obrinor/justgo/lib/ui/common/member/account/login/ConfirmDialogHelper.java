/*
 * Holds one process-wide helper that wraps a CommonDialog for login confirmation prompts, taking
 * the message and confirm-button text from the DialogType enum. Callers chain getInstance(), then
 * init(context), then showDialog or showConfirm to set up the buttons, then show() to display it.
 * The dialog field is shared state that each init replaces, so init must run before any other
 * call, and a later init drops the previous dialog.
 */
package com.obrinor.justgo.lib.ui.common.member.account.login;

import android.content.Context;
import android.view.View;

import com.obrinor.justgo.lib.widget.CommonDialog;

/**
 * 确认对话框工具
 */
public class ConfirmDialogHelper {

    private static ConfirmDialogHelper instance;
    private CommonDialog dialog;

    public static ConfirmDialogHelper getInstance() {
        if (null == instance) {
            instance = new ConfirmDialogHelper();
        }
        return instance;
    }

    private ConfirmDialogHelper() {
    }

    public ConfirmDialogHelper init(Context mContext) {
        dialog = CommonDialog.create(mContext);
        return this;
    }

    /**
     * Only configures the dialog and shows nothing until show() is called; the cancel button text
     * is always 取消.
     */
    public ConfirmDialogHelper showDialog(DialogType type, boolean cancelable, View.OnClickListener cancelListener, View.OnClickListener okListener) {
        dialog.withCancelable(cancelable)
                .withMessage(type.message)
                .withCancel(true, "取消", cancelListener)
                .withConfirm(true, type.confirmText, okListener);

        return this;
    }

    /**
     * Unlike showDialog, this leaves cancelability as CommonDialog already has it and gives the
     * cancel button an empty listener, so that button runs no extra code.
     */
    public ConfirmDialogHelper showConfirm(DialogType type, View.OnClickListener okListener) {
        dialog.withMessage(type.message)
                .withCancel(true, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .withConfirm(true, type.confirmText, okListener);
        return this;

    }

    public CommonDialog show() {
        dialog.show();
        return dialog;
    }

    public enum DialogType {
        ALREADY_PHONE(1, "该手机号已存在,是否继续绑定?", "确定"),
        PWD_EDIT_ERROR(2, "密码输入错误已3次,是否去找回密码", "去找回"),
        OPEN_WEIXIN(3, "【悦途】想打开【微信】", "打开"),
        OPEN_QQ(4, "【悦途】想打开【QQ】", "打开"),
        OPEN_SINA(5, "【悦途】想打开【新浪微博】", "打开");

        public final int type;
        public final String message;
        public final String confirmText;

        DialogType(int type, String message, String confirmText) {
            this.type = type;
            this.message = message;
            this.confirmText = confirmText;
        }
    }

}
