/*
 * Every method fetches the default NfcAdapter again instead of caching it. The two dispatch
 * methods act only when that adapter exists and is enabled, and otherwise do nothing. Android
 * requires foreground dispatch to be enabled while the activity is resumed and disabled before it
 * pauses.
 */
package com.obrinor.weconexbaselibrary.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.provider.Settings;

/**
 * NFC adapter checks, settings page and foreground dispatch.
 */
public class NfcHelper {

    private static final NfcHelper INSTANCE = new NfcHelper();

    public static NfcHelper getInstance() {
        return INSTANCE;
    }

    public boolean isNfcSupported(Context context) {
        return NfcAdapter.getDefaultAdapter(context) != null;
    }

    public boolean isNfcEnabled(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    public void openNfcSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
        // A non-activity context has no task to start into, so NEW_TASK is required.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void enableForegroundDispatch(Activity activity) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter != null && adapter.isEnabled()) {
            // SINGLE_TOP makes a scanned tag reach this same activity through onNewIntent.
            // FLAG_MUTABLE lets the system fill in the tag extras, and the null filters accept
            // every tag.
            Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            adapter.enableForegroundDispatch(activity,
                    PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE), null, null);
        }
    }

    public void disableForegroundDispatch(Activity activity) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter != null && adapter.isEnabled()) {
            adapter.disableForegroundDispatch(activity);
        }
    }
}
