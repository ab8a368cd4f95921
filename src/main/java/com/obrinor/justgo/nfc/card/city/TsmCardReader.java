/*
 * Binds the shared card-reading flow to an NFC tag channel built from the intent, with fixed
 * select command, bus type and code values.
 */
package com.obrinor.justgo.nfc.card.city;

import android.content.Context;
import android.content.Intent;

import com.obrinor.justgo.nfc.channel.NfcTagChannel;

public class TsmCardReader extends BaseTsmReader {


    public static String key = "YOUR_CARD_KEY";

    public TsmCardReader() {
    }


    @Override
    public void init2(Context cxt, Intent tech) {
        super.init2(cxt, tech);
        // Closes any channel left from an earlier tag before the new channel replaces it.
        release();
        setChannel(new NfcTagChannel(tech));
        open();
    }

    @Override
    protected String getSelectApdu() {
        return "00A40400085041592E4150505900";
    }

    @Override
    protected String getBusType() {
        return "000002";
    }

    @Override
    protected String getSetsmCode() {
        return "YT";
    }

}
