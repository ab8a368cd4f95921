/*
 * Holds a QR-code response: two signed strings, one for verifying a code and one for display, plus
 * a card number. Each setter stores its argument as given and each getter returns the stored
 * reference, with no checks or conversion.
 */
package com.obrinor.justgo.lib.entity.result;

public class CreateQRCodeResult {

    /**
     * 用于验证二维码，数据签名
     */
    private String genQRCode;

    /**
     * 用于二维码显示，数据签名
     */
    private String genQRCodeUrl;

    private String cardNumber;

    /**
     * 用于验证二维码，数据签名
     */
    public String getGenQRCode() {
        return genQRCode;
    }

    /**
     * 用于二维码显示，数据签名
     */
    public String getGenQRCodeUrl() {
        return genQRCodeUrl;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * @param genQRCode 用于验证二维码，数据签名
     */
    public void setGenQRCode(String genQRCode) {
        this.genQRCode = genQRCode;
    }

    /**
     * @param genQRCodeUrl 用于二维码显示，数据签名
     */
    public void setGenQRCodeUrl(String genQRCodeUrl) {
        this.genQRCodeUrl = genQRCodeUrl;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
