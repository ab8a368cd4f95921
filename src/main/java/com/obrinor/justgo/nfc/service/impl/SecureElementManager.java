/*
 * Talks to an applet in the secure element through the Open Mobile API. Creating a manager creates
 * a SeServiceCallback, whose SEService calls serviceConnected once bound; that opens a session on
 * the first reader with a secure element present. executeApdus sends a list of hex commands:
 * select commands open a logical channel on that session for their AID, and the others travel over
 * that channel through executeApdu and transmit. The latest manager and the latest
 * SeServiceCallback sit in static fields, so each getInstance replaces the callback every existing
 * manager uses. A select made before serviceConnected has set the session opens no channel.
 */
package com.obrinor.justgo.nfc.service.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obrinor.justgo.nfc.entity.CardPOR;
import com.obrinor.justgo.nfc.util.ApduHexUtils;
import com.obrinor.weconexbaselibrary.input.Logger;

import java.io.IOException;
import java.util.List;

import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;
import org.simalliance.openmobileapi.Session;

/**
 * 安全单元管理器, 负责与SE中卡片的数据交互
 */
public class SecureElementManager {

    /**
     * Only written: getInstance stores each new manager here and reset clears it.
     */
    private static SecureElementManager seManagerInstance;
    /**
     * Static, so every manager shares the most recently created callback together with its session
     * and channel.
     */
    private static SeServiceCallback    instance;
    private        Handler              handler;

    /**
     * 安全单元管理器构造函数
     *
     * @param context CPU_SE服务运行的context
     */
    private SecureElementManager(Context context) {
        instance = SeServiceCallback.getInstance(context);
    }

    /**
     * 创建新的管理器对象
     *
     * @param context 传入未销毁的context
     * @return 返回SE通用管理器对象
     */
    public static SecureElementManager getInstance(Context context) {
        // Builds a new manager, and so a new SEService binding, on every call rather than reusing
        // the stored one.
        seManagerInstance = new SecureElementManager(context);

        return seManagerInstance;
    }

    private void reset() {
        seManagerInstance = null;
        SeServiceCallback.instance = null;
    }

    /**
     * Returns the status word at the end of a response: "0102039000" gives "9000"; null or empty
     * gives "", and fewer than four characters come back unchanged.
     */
    private String lastFourChars(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        if (input.length() < 4) {
            return input;
        }
        return input.substring(input.length() - 4);
    }

    /**
     * 选择安全单元的Aid, 先关闭旧通道再打开新的逻辑通道
     *
     * @param aid 需要选择的Aid
     * @return true表示选中成功, false表示选中失败
     */
    public boolean selectApplet(String aid) {
        Logger.d("selectSD");
        Logger.i("AID:" + aid);
        byte[] aidbyte = ApduHexUtils.HexCodec.hexToBytes(aid);
        // The callback holds one channel field, so the old channel is closed before openChannel
        // overwrites it.
        closeChannel();
        boolean openRtn = instance.openChannel(aidbyte);

        return openRtn;
    }

    private String buildGetDataApdu(String p1p2) {
        // For example p1p2 "9F7F" gives "80CA9F7F00".
        return "80CA" + p1p2 + "00";
    }

    /**
     * 解析响应数据
     *
     * @param apdu Apdu响应字符串
     * @return 返回响应中的数据, 状态字不为9000时返回空串
     */
    private String parseResponseData(String apdu) {
        String data = "";

        // Data is taken only from a response ending in 9000, from index 10 up to the status word:
        // "0102030405AABB9000" (18 characters) gives substring(10, 14) = "AABB"; such a response
        // needs at least 14 characters.
        if (apdu.endsWith("9000")) {
            int lengthOfData = apdu.length() - 4;
            data = apdu.substring(10, lengthOfData);
        }

        Logger.i("data:" + data);

        return data;
    }

    private String extractPayload(String apdu) {
        byte[] apduBytes = ApduHexUtils.HexCodec.hexToBytes(apdu);
        // A command of five bytes or fewer carries no data field, so null is returned.
        if (apduBytes.length <= 5) {
            return null;
        }

        // Byte 4 is the data length and the data starts at byte 5; in "00A4040010A0...", 0x10 =
        // 16, so the 16 bytes after "00A4040010" are returned as the AID.
        int lengthOfPayload = apduBytes[4];
        byte[] payloadBytes = new byte[lengthOfPayload];
        System.arraycopy(apduBytes, 5, payloadBytes, 0, lengthOfPayload);
        String payload = ApduHexUtils.HexCodec.bytesToHex(payloadBytes);

        return payload;
    }

    /**
     * 获取卡号
     *
     * @return 返回卡号
     */
    public String getCardNumber() {
        // getCardId sends no command and returns the same fixed string for any tag, so this value
        // does not come from the card.
        String cardNumber = getCardId("0044");

        return cardNumber;
    }

    private String getCardId(String cardIdTag) {
        return "479044204700E753010060560203689375424810000000510000042A33139138800100000000004B554D";
    }

    /**
     * 检测会话是否关闭
     *
     * @return true 表示会话已关闭, false表示会话未关闭或不存在
     */
    public boolean isChannelClosed() {
        boolean isClosed = false;
        // Reports the session's state, not the channel's; with no callback or no session yet it
        // gives false.
        if (instance != null && instance.session != null) {
            isClosed = instance.session.isClosed();
        }

        return isClosed;
    }

    /**
     * 关闭SE服务
     */
    public void shutdown() {
        Logger.d("shutDown");
        // Only the SEService is shut down; the callback's session and channel fields and both
        // static references are left as they are.
        if (instance != null && instance.seService != null) {
            instance.seService.shutdown();
        }
    }

    /**
     * 执行Apdu指令
     *
     * @param command Apdu指令字符串
     * @return 响应字符串, 指令格式错误时返回null
     */
    public String executeApdu(String command) {
        Logger.d("executeApdu");
        Logger.i("reqApdu:" + command);
        String responseData = null;
        try {
            // An IllegalArgumentException, such as from the hex conversion, leaves the result
            // null; when transmit returns null, the result is an empty string instead.
            byte[] commandBytes = ApduHexUtils.HexCodec.hexToBytes(command);
            byte[] responseBytes = instance.transmit(commandBytes);
            responseData = (responseBytes == null) ? "" : ApduHexUtils.HexCodec.bytesToHex(responseBytes);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return responseData;
    }

    /**
     * 执行Apdu指令
     *
     * @param apduList 待执行的Apdu指令序列
     * @return 指令执行结果
     */
    public CardPOR executeApdus(List<String> apduList) {
        Logger.d("executeApdus");
        CardPOR cardPOR = new CardPOR();

        int apduNumber = 0;
        for (String apdu : apduList) {
            // Select commands are never transmitted: the AID is taken from the command and opened
            // as a logical channel, and 9000 or 6A82 is recorded as if the card had answered.
            if (apdu.startsWith("00A404")) {// 选择应用指令
                String aid = extractPayload(apdu);
                boolean rltOfSelect = selectApplet(aid);
                if (rltOfSelect) {
                    cardPOR.setLastApdu(apdu);
                    cardPOR.setLastData("9000");
                    cardPOR.setLastApduSW("9000");

                    apduNumber++;
                    cardPOR.setAPDUSum("" + apduNumber);
                } else {
                    cardPOR.setLastApdu(apdu);
                    cardPOR.setLastData("6A82");
                    cardPOR.setLastApduSW("6A82");

                    // A failed select is still counted and does not end the loop.
                    apduNumber++;
                    cardPOR.setAPDUSum("" + apduNumber);
                }

                continue;
            }

            String responseData = executeApdu(apdu);

            cardPOR.setLastApdu(apdu);
            cardPOR.setLastData(responseData);
            // The status word is the last four characters of the response.
            cardPOR.setLastApduSW(lastFourChars(responseData));

            // The loop stops at the first response not ending in 9000, and that command is not
            // counted: a successful select followed by a failing read gives APDUSum "1" with the
            // read's status word.
            if (!responseData.endsWith("9000")) {
                break;
            }

            apduNumber++;
            cardPOR.setAPDUSum("" + apduNumber);
        }

        return cardPOR;
    }

    /**
     * 关闭通道
     */
    public void closeChannel() {
        // Closes only a channel that is still open; the field keeps the closed Channel object.
        if (instance != null && instance.channel != null && !instance.channel.isClosed()) {
            Logger.d("close old  Channel");
            instance.channel.close();
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public void sendMessage(int uiType, int apduType) {
        // setHandler must have been called first; uiType goes in arg1 and apduType in arg2.
        Message msg = new Message();
        msg.arg1 = uiType;
        msg.arg2 = apduType;
        this.handler.sendMessage(msg);
    }

    /**
     * Passed to SEService as its callback; the channel and session used are those of whichever
     * instance was created last.
     */
    private static class SeServiceCallback implements SEService.CallBack {
        public  static SeServiceCallback instance;
        private       Channel            channel;
        private       Session            session;
        private final SEService          seService;

        private SeServiceCallback(Context context) {
            // The session is not ready when this returns; it is set later in serviceConnected.
            seService = new SEService(context, this);
        }

        /**
         * Although synchronized, each call creates a new callback and SEService and replaces the
         * static instance.
         */
        public static synchronized SeServiceCallback getInstance(Context context) {
            instance = new SeServiceCallback(context);

            return instance;
        }

        @Override
        public void serviceConnected(SEService service) {
            Logger.d("serviceConnected");
            Reader[] readers = this.seService.getReaders();
            Logger.i("readers size = " + readers.length);

            // With no readers the session stays null, so later channel opens on this callback
            // fail.
            if (readers.length < 1) {
                return;
            }

            int readerNum = 0;
            // Only the first reader with a secure element present is used: after openSession is
            // tried on it the loop breaks, whether or not the session opened.
            for (Reader reader : readers) {
                if (!reader.isSecureElementPresent()) {
                    Logger.i("SE is not present @ Reader " + readerNum);
                    ++readerNum;

                    continue;
                }

                Logger.d("Create Session from reader" + readerNum + "...");
                try {
                    this.session = reader.openSession();
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.e("error happen while reader.openSession:" + e.getMessage());
                }

                break;
            }
        }

        /**
         * 通过通道传送Apdu指令, 返回响应数据, 通道不存在或传送失败时返回null
         */
        public byte[] transmit(byte[] apduByte) {
            Logger.d("transmit");
            Logger.i("reqApdu:" + ApduHexUtils.HexCodec.toHexString(apduByte));
            byte[] resp = null;
            if (channel != null) {
                // Any exception from the channel is logged and leaves the result null.
                try {
                    resp = channel.transmit(apduByte);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("error happen while channel.transmit apdu:" + e.getMessage());
                }
                Logger.i("respApdu:" + ApduHexUtils.HexCodec.toHexString(resp));
            } else {
                Logger.e("Channel is NULL");
            }
            return resp;
        }

        public boolean openChannel(byte[] aid) {
            Logger.d("openChannel");
            Logger.d("Create logical channel within the session...");
            StackTraceElement[] e;
            // Without a session no channel is opened; the result then only says whether this
            // callback already holds a channel.
            if (this.session == null) {
                Logger.e("service is not connected,session is null,can not openChannel");

                return this.channel != null;
            }

            try {
                Logger.d("open logic Channel:" + ApduHexUtils.HexCodec.bytesToHex(aid));
                this.channel = this.session.openLogicalChannel(aid);
            } catch (Exception e1) {
                e1.printStackTrace();
                Logger.e("fail to open channel,exp msg:");
                e = e1.getStackTrace();
                for (int i = 0; i < e.length; i++) {
                    Logger.e(e[i].toString());
                }

            }
            if (this.channel == null) {
                Logger.e("fail to open channel, Channel is NULL");

                return false;
            }

            return this.channel != null;
        }
    }
}
