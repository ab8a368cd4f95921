/*
 * Sends APDUs over the NFC tag in the intent, set up the same way as YtCardHandler. Wrapped
 * commands that start with "90" are rewritten before being passed to the base sendApdu.
 */
package com.obrinor.justgo.nfc.card.nanjing;

import android.content.Context;
import android.content.Intent;

import com.obrinor.justgo.nfc.card.handler.BaseCardHandler;
import com.obrinor.justgo.nfc.channel.NfcTagChannel;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;

import java.net.UnknownServiceException;

public class NanJingApduRelay extends BaseCardHandler {

    @Override
    public void init2(Context host, Intent intent) throws UnknownServiceException {
        super.init2(host, intent);
        release();
        setChannel(new NfcTagChannel(intent));
        open();
    }

    @Override
    public TsmReturnApdu sendApdu(String apdu) {
        //以90开头的包装指令只发送INS和数据域
        if (apdu.startsWith("90")) {
            // Lc is the fifth byte. Example: "90A4000002AABB00" gives length 2; the code keeps INS
            // "A4" plus the four hex digits "AABB" and sends "A4AABB", dropping the trailing byte.
            int length = Integer.parseInt(apdu.substring(8, 10), 16);
            apdu = apdu.substring(2, 4) + apdu.substring(10, length * 2 + 10);
        }
        return super.sendApdu(apdu);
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
