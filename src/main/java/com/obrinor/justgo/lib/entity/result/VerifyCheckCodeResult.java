/*
 * Holds a single status string, returned exactly as stored; null until set.
 */
package com.obrinor.justgo.lib.entity.result;

public class VerifyCheckCodeResult {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
