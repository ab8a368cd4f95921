/*
 * Holds a single signature string, returned exactly as stored.
 */
package com.obrinor.justgo.lib.entity.result;

public class SignatureResult {
    private String signature;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
