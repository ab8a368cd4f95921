/*
 * Reads a city card through the Open Mobile API. init2 runs the base reader setup, then starts an
 * asynchronous SEService connection; once it connects, it logs the connect time and hands
 * BaseTsmReader a SeChannel. The overrides supply the select APDU, the bus type and an empty
 * getSetsmCode value.
 */
package com.obrinor.justgo.nfc.card.city;

import android.content.Context;
import android.content.Intent;

import com.obrinor.justgo.nfc.channel.SeChannel;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.justgo.nfc.lib.se.ObrinorSECallback;

import org.simalliance.openmobileapi.SEService;

/**
 * 通过SEService读卡
 */

public class CityCardSeHandler extends BaseTsmReader {

    @Override
    public void init2(Context host, Intent intent) {
        super.init2(host, intent);
        final long startTime = System.currentTimeMillis();
        // The constructor returns before the service connects, so this class sets no channel until
        // onServiceConnected runs.
        new SEService(host, new ObrinorSECallback() {
            @Override
            public void onServiceConnected(SEService service) {
                long endTime = System.currentTimeMillis();
                Logger.info(tag, "SEService连接成功，连接时间：" + (endTime - startTime) + "ms");
                setChannel(new SeChannel(service));
            }
        });
    }

    //获取选卡指令
    @Override
    protected String getSelectApdu() {
        return "00A40400085943542E5553455200";
    }

    @Override
    protected String getBusType() {
        return "000001";
    }

    @Override
    protected String getSetsmCode() {
        return "";
    }
}
