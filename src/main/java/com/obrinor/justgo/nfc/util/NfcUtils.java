/*
 * Reads the SAK of the tag carried in an NFC intent.
 */
package com.obrinor.justgo.nfc.util;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcA;

public class NfcUtils {

    /**
     * 取NFC意图中卡片的SAK（两位十六进制），非NfcA卡片返回"00"
     */
    public static String getSak(Intent intent) {
        // A null intent or a missing tag gives "00".
        Tag tag = intent == null ? null : (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        NfcA nfcA = tag == null ? null : NfcA.get(tag);
        // Two uppercase hex digits, so a SAK of 8 becomes "08".
        return nfcA == null ? "00" : String.format("%02X", nfcA.getSak());
    }
}
