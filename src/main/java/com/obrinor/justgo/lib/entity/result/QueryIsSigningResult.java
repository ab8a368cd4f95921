/*
 * Holds a single signing status as a string, with a plain getter and setter and no checks.
 */
package com.obrinor.justgo.lib.entity.result;

public class QueryIsSigningResult {

    private String signingStatus;

    public String getSigningStatus() {
        return signingStatus;
    }

    public void setSigningStatus(String signingStatus) {
        this.signingStatus = signingStatus;
    }
}
