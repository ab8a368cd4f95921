/*
 * Holds a nonce and a sign string as two independent values, returned exactly as stored.
 */
package com.obrinor.justgo.lib.entity.result;

public class GetFaceSignResult {
    private String nonce;
    private String sign;

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
