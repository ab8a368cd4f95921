/*
 * Base for handlers that reach the card through the Open Mobile API SEService. init2 runs the base
 * setup, then starts an asynchronous service connection whose callback installs a SeChannel.
 * Subclasses inherit the fixed select command and bus type.
 */
package com.obrinor.justgo.nfc.card.handler;

import android.content.Context;
import android.content.Intent;

import com.obrinor.justgo.nfc.channel.SeChannel;
import com.obrinor.weconexbaselibrary.input.Logger;
import com.obrinor.justgo.nfc.lib.se.ObrinorSECallback;

import java.net.UnknownServiceException;

import org.simalliance.openmobileapi.SEService;

/**
 * 用于接入SEService读卡的服务
 */

public abstract class SeServiceCardHandler extends BaseCardHandler {

    @Override
    public void init2(Context host, Intent intent) throws UnknownServiceException {
        super.init2(host, intent);
        final long startTime = System.currentTimeMillis();
        // Only failures thrown while constructing SEService are caught and turned into
        // UnknownServiceException. A connection that never completes is not reported by this
        // method.
        try {
            new SEService(host, new ObrinorSECallback() {
                @Override
                public void onServiceConnected(SEService service) {
                    long endTime = System.currentTimeMillis();
                    Logger.info(logTag, "SEService连接成功，连接时间：" + (endTime - startTime) + "ms");
                    setChannel(new SeChannel(service));
                }
            });
        } catch (Throwable t) {
            Logger.info(t.toString());
            t.printStackTrace();
            throw new UnknownServiceException();
        }
    }

    /**
     * A SELECT by name with Lc 0x10, followed by the 16-byte applet AID that InstallCardHandler
     * installs.
     */
    protected static final String selectCommand = "00A4040010A00000063201010501018688BDADCBD5";
    @Override
    protected String getSelectApdu() {
        return selectCommand;
    }

    @Override
    protected String getBusType() {
        return "001001";
    }
}
