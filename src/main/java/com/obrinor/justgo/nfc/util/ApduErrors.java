/*
 * Builds a new failure result on each call. Its status is one of two fixed strings, and its
 * response data holds a message for the user instead of card data.
 */
package com.obrinor.justgo.nfc.util;

import com.obrinor.justgo.nfc.entity.TsmReturnApdu;

/**
 * APDU执行失败时返回的结果，状态为"error"（执行出错）或"error_unconn"（卡片连接断开）
 */
public class ApduErrors {

    private static TsmReturnApdu create(String status, String message) {
        TsmReturnApdu apdu = new TsmReturnApdu();
        apdu.setStatus(status);
        // The message goes into the response-data field.
        apdu.setResponseData(message);
        return apdu;
    }

    public static TsmReturnApdu tagLostError() {
        return create("error_unconn", "卡片连接已断开，请重新贴卡");
    }

    public static TsmReturnApdu transmitFailed() {
        return create("error_unconn", "与卡片通信失败，请将卡片贴紧手机后重试");
    }

    public static TsmReturnApdu genericError() {
        return create("error", "APDU指令执行失败");
    }

    /**
     * Same result as genericError.
     */
    public static TsmReturnApdu error() {
        return genericError();
    }
}
