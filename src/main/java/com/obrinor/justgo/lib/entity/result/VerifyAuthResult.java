/*
 * Holds a single auth id string, returned exactly as stored.
 */
package com.obrinor.justgo.lib.entity.result;

public class VerifyAuthResult {
    private String authId;

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }
}
