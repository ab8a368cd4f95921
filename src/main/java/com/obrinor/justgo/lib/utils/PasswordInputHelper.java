/*
 * Wraps the password-control library: it keeps the title, description and hint, builds a
 * PasswordControl on request, and routes the control's input-complete and close events to the
 * caller's listeners. Subclasses can change the keypad type and transform the entered password
 * through the two protected hooks.
 */
package com.obrinor.justgo.lib.utils;

import android.app.Activity;

import com.obrinor.library.password_control.PasswordControl;
import com.obrinor.library.password_control.PasswordInputType;

public class PasswordInputHelper {

    private PasswordControl passwordControl;
    private PasswordInputCallback passwordListener;
    private CancelCallback cancelListener;
    private Activity activity;
    private String title;
    private String message;
    private String hint;

    /**
     * @param activity 用于构建PasswordControl的Activity
     * @param title    标题
     * @param message  描述文本
     * @param hint     提示文本
     */
    public PasswordInputHelper(Activity activity, String title, String message, String hint) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.hint = hint;
    }

    /**
     * buildPasswordControl must run first, because passwordControl is assigned only there; this
     * returns whether that control is showing.
     */
    public boolean isInputComplete() {
        return passwordControl.isShowing();
    }

    /**
     * 构造PasswordControl
     *
     * @return PasswordControl
     */
    public PasswordControl buildPasswordControl() {
        PasswordControl.Builder builder = new PasswordControl.Builder();
        // The hint is shown as the control's amount line, and touches outside the control do not
        // close it.
        builder.setActivity(activity).setTitle(title)
                .setDescription(message)
                .setAmount(hint)
                .setInputType(getInputType())
                .setOutsideTouchable(false)
                .setInputListener(new PasswordControl.PasswordInputAdapter() {
                    @Override
                    public void onInputComplete(PasswordControl passwordControl, String pwd) {
                        // The control is dismissed before the listener runs; with no password
                        // listener set, the input is dropped and processPassword is not called.
                        passwordControl.dismiss();
                        if (passwordListener != null) {
                            pwd = processPassword(pwd);
                            passwordListener.onPasswordInput(pwd);
                        }
                    }
                })
                .setCloseListener(new PasswordControl.CloseListener() {
                    @Override
                    public void onClose() {
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                    }
                });
        // Each call builds a new control and replaces the stored one, so isInputComplete follows
        // the latest build.
        passwordControl = builder.build();
        return passwordControl;
    }

    protected PasswordInputType getInputType() {
        return PasswordInputType.SINGLE_NUMBER;
    }

    /**
     * Both listeners are read only when their events fire, so they may be set before or after
     * building.
     */
    public void setCancelListener(CancelCallback cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setPasswordListener(PasswordInputCallback passwordListener) {
        this.passwordListener = passwordListener;
    }

    /**
     * Returns the password unchanged by default; an override can transform it before it reaches
     * the password listener.
     */
    protected String processPassword(String pwd) {
        return pwd;
    }

    public interface PasswordInputCallback {
        void onPasswordInput(String pwd);
    }

    public interface CancelCallback {
        void onCancel();
    }
}
