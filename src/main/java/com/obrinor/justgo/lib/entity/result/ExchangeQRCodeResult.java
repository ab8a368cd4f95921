/*
 * Holds one QR code string, stored and returned unchanged.
 */
package com.obrinor.justgo.lib.entity.result;

public class ExchangeQRCodeResult {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
