/*
 * Subclasses supply the SharedPreferences, and each get or put calls getPreferences again. Every
 * put writes one key with apply(), which updates memory at once and saves to disk in the
 * background. A read right after a put therefore sees the new value.
 */
package com.obrinor.weconexbaselibrary.input;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed reads and writes on the SharedPreferences a subclass names.
 */
public abstract class PreferenceStore {

    private final Context context;

    protected PreferenceStore(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    protected abstract SharedPreferences getPreferences();

    protected String getString(String key, String defValue) {
        // defValue is returned only when the key is absent; a value stored under another type
        // throws ClassCastException.
        return getPreferences().getString(key, defValue);
    }

    protected void putString(String key, String value) {
        // apply() reports no failure, so a disk-write error goes unnoticed by callers.
        getPreferences().edit().putString(key, value).apply();
    }

    protected boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    protected void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    protected long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    protected void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }
}
