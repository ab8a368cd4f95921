/*
 * Card channel: open it with an aid, send APDU strings, check readiness, read the last error or
 * response, then close or shut down.
 */
package com.zenritec.njcard.sdk;

/**
 * 与卡片交换APDU的通道
 */
public interface INfcOperator {

    void closeChannel();

    String getLastError();

    String getLastResponse();

    boolean isChannelReady();

    String openChannel(String aid);

    String sendApdu(String cmd);

    void shutdown();
}
