// Stand-in for the WeBank cloud face SDK WbFaceVerifyResult, written from this app's calls.
package com.webank.facelight.contants;

import java.io.Serializable;

/**
 * Immutable face-check outcome: success flag, error, order number, AES key and identify string.
 */
public class WbFaceVerifyResult implements Serializable {
    private final boolean success;
    private final WbFaceError error;
    private final String orderNo, encryptAESKey, identifyStr;

    public WbFaceVerifyResult(boolean success, WbFaceError error, String orderNo, String encryptAESKey, String identifyStr) {
        this.success = success;
        this.error = error;
        this.orderNo = orderNo;
        this.encryptAESKey = encryptAESKey;
        this.identifyStr = identifyStr;
    }

    public boolean isSuccess() { return success; }
    public WbFaceError getError() { return error; }
    public String getOrderNo() { return orderNo; }
    public String getEncryptAESKey() { return encryptAESKey; }
    public String getIdentifyStr() { return identifyStr; }
}
