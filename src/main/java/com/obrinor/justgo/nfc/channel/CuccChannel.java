/*
 * Adapts a CuccApi client to ApduChannel by sending each command as a hex string through
 * transmitHex and decoding the hex reply into bytes. isConnected always returns false, so
 * BaseCardService.open calls openChannel before every send. openChannel only logs whether the
 * reply ended in 9000 and does not throw on failure; release does nothing and getAtr returns null.
 */
package com.obrinor.justgo.nfc.channel;

import android.text.TextUtils;

import com.obrinor.justgo.nfc.util.ApduHexUtils;
import com.obrinor.weconexbaselibrary.input.Logger;

import cucc.se.api.client.CuccApi;

public class CuccChannel implements ApduChannel {

    private CuccApi api;

    public CuccChannel(CuccApi api) {
        super();
        this.api = api;
    }

    @Override
    public byte[] transmit(byte[] command) throws Exception {
        String capdu = ApduHexUtils.HexCodec.toHexString(command);
        Logger.info("capdu:", capdu);
        String response = api.transmitHex(capdu);
        Logger.info("response:", response);
        return ApduHexUtils.HexCodec.hexToBytes(response);
    }

    @Override
    public String getAtr() throws Exception {
        return null;
    }

    @Override
    public void release() {

    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public int getType() {
        return 1;
    }

    public static final String EMPTY = "";

    @Override
    public void closeChannel() {
        api.closeChannel();
        Logger.debug("serviceConnected:CUCC close channel");
    }

    @Override
    public void openChannel() throws Exception {
        Logger.debug("serviceConnected:CUCC open channel");
        // The result is only logged, so a failed open does not stop the transmit that follows.
        String openChannelResponse = api.openChannel(EMPTY);
        if (!TextUtils.isEmpty(openChannelResponse) && openChannelResponse.endsWith("9000")) {
            Logger.debug("serviceConnected:CUCC open channel 成功");
        } else {
            Logger.debug("serviceConnected:CUCC open channel 失败");
        }
    }
}
