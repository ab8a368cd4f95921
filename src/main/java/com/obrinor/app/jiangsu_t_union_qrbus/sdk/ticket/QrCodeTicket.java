/*
 * Holds one stored ticket for a card. The one-letter SerializedName values are the JSON field
 * names already in SecureStorage, so changing them makes earlier saved lists unreadable.
 */
package com.obrinor.app.jiangsu_t_union_qrbus.sdk.ticket;

import com.google.gson.annotations.SerializedName;

/**
 * 扫描售票票据
 */
public class QrCodeTicket {

    /**
     * Uses left. ValidQrCodeFinder skips tickets at 0 or below, and TicketIssuer subtracts 1 per
     * issue.
     */
    @SerializedName("a")
    private int remaining;

    /**
     * Hex text that TicketIssuer decodes into its MAC key.
     */
    @SerializedName("b")
    private String keyHex;

    /**
     * Parsed with the pattern yyyy-MM-dd by ValidQrCodeFinder, and any other form makes that
     * lookup stop.
     */
    @SerializedName("c")
    private String expireTime;

    /**
     * Base64 text. TicketIssuer reads 33 bytes from offset 158, so the decoded data must be at
     * least 191 bytes long.
     */
    @SerializedName("d")
    private String encryptedData;

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public void setKeyHex(String keyHex) {
        this.keyHex = keyHex;
    }

    public String getKeyHex() {
        return keyHex;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getEncryptedData() {
        return encryptedData;
    }
}
