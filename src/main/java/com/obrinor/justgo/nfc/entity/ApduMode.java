/*
 * One command from a server batch, paired with a pattern for the status word it should return.
 */
package com.obrinor.justgo.nfc.entity;

/**
 * 服务端下发的单条APDU指令及期望的状态字（正则）
 */
public class ApduMode {

    private String apdu;
    private String expStatusRegEx;

    public String getApdu() {
        return apdu;
    }

    public void setApdu(String apdu) {
        this.apdu = apdu;
    }

    public String getExpStatusRegEx() {
        // When no pattern was set, this falls back to "9000", so callers always get a non-null
        // pattern.
        return expStatusRegEx == null ? "9000" : expStatusRegEx;
    }

    public void setExpStatusRegEx(String expStatusRegEx) {
        this.expStatusRegEx = expStatusRegEx;
    }
}
