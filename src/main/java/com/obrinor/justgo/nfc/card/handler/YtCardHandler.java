/*
 * Reads a card through the NFC tag in the intent. init2 runs base setup, releases any held
 * channel, sets an NfcTagChannel built from the intent and opens it.
 */
package com.obrinor.justgo.nfc.card.handler;

import android.content.Context;
import android.content.Intent;

import com.obrinor.justgo.nfc.channel.NfcTagChannel;

import java.net.UnknownServiceException;

public class YtCardHandler extends BaseCardHandler {

    @Override
    public void init2(Context host, Intent intent) throws UnknownServiceException {
        super.init2(host, intent);
        release();
        setChannel(new NfcTagChannel(intent));
        open();
    }

    @Override
    protected String getBusType() {
        return "001002";
    }

    @Override
    protected String getTsmCode() {
        return "YT";
    }
}
