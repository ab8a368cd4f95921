/*
 * Holds a single delete-card flag in the argument_config preferences file. Access goes through a
 * lazily created singleton bound to the application context.
 */
package com.obrinor.justgo.lib.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrinor.weconexbaselibrary.input.PreferenceStore;

/**
 * 参数相关配置
 */

public class ArgumentPref extends PreferenceStore {
    private static final String PREF_FILE = "argument_config";

    private static ArgumentPref instance = null;

    /**
     * synchronized so concurrent first calls create only one instance. The application context is
     * used so that the singleton does not keep an Activity alive.
     */
    public static synchronized ArgumentPref getInstance(Context context) {
        if (instance == null) {
            instance = new ArgumentPref(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Being public, this constructor can create extra instances. They read and write the same
     * preferences file as the singleton.
     */
    public ArgumentPref(Context context) {
        super(context);
    }

    @Override
    protected SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Returns false until setDeleteCard has stored a value.
     */
    public boolean isDeleteCard() {
        return getBoolean(ArgumentKeys.DELETE_CARD_KEY, false);
    }

    public void setDeleteCard(boolean deleteCard) {
        putBoolean(ArgumentKeys.DELETE_CARD_KEY, deleteCard);
    }

    public static class ArgumentKeys {
        public static String DELETE_CARD_KEY = "IS_DELETE_CARD";
    }
}
