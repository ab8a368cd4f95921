/*
 * A singleton that switches an Activity's NFC adapter into reader mode and back again. Both calls
 * do nothing when the device has no adapter or the context is not an Activity. Each register
 * should be paired with unregister on the same Activity.
 */
package com.obrinor.justgo.nfc.manager;

import android.app.Activity;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

/**
 * 对卡片感应的监听：注册期间由当前页面独占NFC感应，避免写卡时被其他应用接管
 */
public class NfcManager {

    private static final NfcManager instance = new NfcManager();

    private NfcManager() {
    }

    public static NfcManager getInstance() {
        return instance;
    }

    public void registerListener(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        if (adapter != null && context instanceof Activity) {
            // The empty callback consumes NFC-A and NFC-B tags found while registered. Reader mode
            // keeps them from being sent out as intents to other apps, and no NDEF check is run.
            adapter.enableReaderMode((Activity) context, new NfcAdapter.ReaderCallback() {
                @Override
                public void onTagDiscovered(Tag tag) {
                }
            }, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null);
        }
    }

    public void unregisterListener(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        if (adapter != null && context instanceof Activity) {
            adapter.disableReaderMode((Activity) context);
        }
    }
}
