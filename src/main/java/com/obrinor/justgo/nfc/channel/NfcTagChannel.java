/*
 * Wraps the IsoDep technology of the tag carried in an NFC intent, mapping connect, transceive and
 * close directly onto the IsoDep calls. Releasing is the same as closing, so the channel can be
 * reconnected through openChannel.
 */
package com.obrinor.justgo.nfc.channel;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import com.obrinor.justgo.nfc.util.text.RepeatChars;

import java.io.IOException;

public class NfcTagChannel implements ApduChannel {

    private IsoDep isoDep;

    public NfcTagChannel(Intent intent) {
        super();
        // IsoDep.get returns null when the tag does not support IsoDep; isConnected then reports
        // false.
        isoDep = IsoDep.get((Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
    }

    @Override
    public String getAtr() throws Exception {
        // Returns a fixed string of 128 '1' characters instead of reading anything from the tag.
        return RepeatChars.repeat(128, '1');
    }

    @Override
    public void release() {
        closeChannel();
    }

    @Override
    public boolean isConnected() {
        return isoDep != null && isoDep.isConnected();
    }

    @Override
    public void closeChannel() {
        try {
            // An IOException from close is printed and swallowed, so release and closeChannel do
            // not throw it.
            isoDep.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openChannel() throws Exception {
        isoDep.connect();
    }

    @Override
    public byte[] transmit(byte[] command) throws Exception {
        return isoDep.transceive(command);
    }

    @Override
    public int getType() {
        return 0;
    }

}
