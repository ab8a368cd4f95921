/*
 * Persists a card's ticket list as a Gson JSON array in SecureStorage. Each list sits under a key
 * built from the card number and sequence, and each save replaces the whole stored list for that
 * pair.
 */
package com.obrinor.app.jiangsu_t_union_qrbus.sdk.ticket;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 保存扫描的票据
 */
public class QrCodeStore {

    private SecureStorage storage;

    public QrCodeStore() {
        this.storage = SecureStorage.getInstance();
    }

    /**
     * Joins the two parts with '#'. For example, ("6217", "01") gives "6217#01". SecureStorage
     * then hashes this key before storing it.
     */
    private String buildKey(String cardNum, String cardSeq) {
        return cardNum + "#" + cardSeq;
    }

    public List<QrCodeTicket> loadCodes(String cardNum, String cardSeq)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // A missing entry comes back as null, so nothing is decrypted or parsed.
        String ticStr = this.storage.getValue(buildKey(cardNum, cardSeq));
        if (ticStr != null) {
            Gson gson = new GsonBuilder().create();
            // The anonymous TypeToken keeps the generic element type, so Gson builds QrCodeTicket
            // objects rather than maps.
            return (List<QrCodeTicket>) gson.fromJson(ticStr,
                    new TypeToken<List<QrCodeTicket>>() {
                    }
                            .getType());
        }
        // Returns null, not an empty list, when the card has nothing stored. Callers must check
        // for null.
        return null;
    }

    public void saveCodes(String cardNum, String cardSeq,
                          List<QrCodeTicket> tickets)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Gson gson = new GsonBuilder().create();
        String str = gson.toJson(tickets);
        // Overwrites any earlier list for this card, so entries left out of tickets are dropped
        // from storage.
        this.storage.putValue(buildKey(cardNum, cardSeq), str);
    }

    public void clearCodes(String cardNum, String cardSeq)
            throws NoSuchAlgorithmException {
        // Only the hashed key is needed, with no decryption, so only NoSuchAlgorithmException can
        // arise.
        this.storage.removeValue(buildKey(cardNum, cardSeq));
    }
}
