/*
 * Hands out card-authentication dialogs and tip click listeners through one lazily made shared
 * instance. Each request goes to a new BankCardAuthDialogs built by createHelper. Because every
 * call gets a fresh helper, the year and month that helper remembers never carry over from one
 * call to the next, so each date selector opens on the current month. It also picks which
 * authentication screen to open next from the user's stored auth flag.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication.bankcard;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.prefs.UserPref;

/**
 *
 * 银行卡认证实名认证的对话框工厂
 */
public class BankCardAuthDialogFactory {

    private BankCardAuthDialogFactory() {

    }

    /**
     * Set on the first getInstance call and returned by every later one.
     */
    private static BankCardAuthDialogFactory instance;

    @NonNull
    private BankCardAuthDialogs createHelper() {
        return new BankCardAuthDialogs();
    }

    public static BankCardAuthDialogFactory getInstance() {
        if (null == instance) {
            instance = new BankCardAuthDialogFactory();
        }
        return instance;
    }

    public View.OnClickListener getCvvTipListener(Context context) {
        return createHelper().getCvvTipListener(context);
    }

    public View.OnClickListener getBankBindTipListener(Context context) {
        return createHelper().getBankBindTipListener(context);
    }

    public View.OnClickListener getValidDateTipListener(Context context) {
        return createHelper().getValidDateTipListener(context);
    }

    public Dialog createDateSelector(Context context, final OnDateSelectedListener listener) {
        // Same result as showDateSelector: the dialog is already showing when it is returned.
        return createHelper().createDateSelector(context, listener);
    }

    public Dialog showPasswordDialog(Context context, OnKeyboardListener listener) {
        return createHelper().showPasswordDialog(context, listener);
    }

    /**
     * 日期选择
     * 
     * @param context context
     * @param listener listener
     */
    public Dialog showDateSelector(Context context, final OnDateSelectedListener listener) {
        return createHelper().showDateSelector(context, listener);
    }

    public Dialog showCallbackDialog(Context context, ResultCallback resultCallback) {
        return createHelper().showCallbackDialog(context, resultCallback);
    }

    /**
     * 自动选择需要进行实名认证或者银行卡认证
     * 
     * @param context context
     */
    public ActivityType getAuthActivityType(final Context context) {
        UserPref pref = UserPref.getInstance(context);
        boolean auth = pref.isAuth();
        ActivityType actType;
        // A user not yet authenticated goes to real-name verification first; an authenticated user
        // goes to binding a bank card.
        if (!auth) {
            actType = ActivityType.ACT_NEW_REAL_NAME_FIRST;
        } else {
            actType = ActivityType.ACT_NEW_BIND_BANK_FIRST;
        }
        return actType;
    }
}
