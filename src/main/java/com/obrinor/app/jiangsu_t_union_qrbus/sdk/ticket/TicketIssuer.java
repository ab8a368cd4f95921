/*
 * Builds one signed boarding ticket for a card from its stored, still-valid tickets. issue picks
 * one at random and decodes its Base64 data. It takes a public key from 33 bytes of that data and
 * a MAC key from the hex field. It appends the current time in seconds and appends a MAC over the
 * data and the time. Afterward it decrements the chosen ticket's remaining uses and saves the
 * filtered valid list back through QrCodeStore.
 */
package com.obrinor.app.jiangsu_t_union_qrbus.sdk.ticket;

import android.util.Base64;

import com.obrinor.app.jiangsu_t_union_qrbus.sdk.QrBusSdk;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.util.HexDecoder;

import crypto.ecc.MacGenerator;
import crypto.ecc.PublicKeyDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 发码类
 */
public class TicketIssuer {

    QrBusSdk sdk;

    public TicketIssuer(QrBusSdk sdk) {
        this.sdk = sdk;
    }

    /**
     * Returns null when no valid ticket exists or the public key does not decode to 64 bytes. In
     * those cases nothing is saved.
     */
    public byte[] issue(String accountNo, String charging)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        ValidQrCodeFinder codeFinder = new ValidQrCodeFinder(sdk);
        List<QrCodeTicket> validCodes = codeFinder.listValidCodes(accountNo, charging);
        byte[] rvkTicket = null;
        if (validCodes != null && !validCodes.isEmpty()) {
            int len = validCodes.size();
            Random random = new Random();
            // The choice is uniform over valid tickets, so the uses are spread across them instead
            // of draining one first.
            int tNo = random.nextInt(len);
            QrCodeTicket dateTicket = validCodes.get(tNo);
            byte[] tmpBytes = Base64.decode(dateTicket.getEncryptedData(), Base64.DEFAULT);
            byte[] bytesMK = new byte[33];
            // Decoded data shorter than 191 bytes makes arraycopy throw
            // ArrayIndexOutOfBoundsException.
            System.arraycopy(tmpBytes, 158, bytesMK, 0, bytesMK.length);
            byte[] publicKey = PublicKeyDecoder.decode(bytesMK);
            if (publicKey == null || publicKey.length != 64) {
                return rvkTicket;
            }
            byte[] hmackey = ByteUtil.decodeString(dateTicket.getKeyHex());
            MacGenerator mac = new MacGenerator();
            byte[] rvkBytes = tmpBytes;
            // Epoch seconds cast to int, written as 4 big-endian bytes.
            byte[] rvklTimestamp = ByteUtil.intToBytes((int) (System.currentTimeMillis() / 1000)); // 创建时间
            rvkBytes = ByteUtil.concat(rvkBytes, rvklTimestamp); // rvk+创建时间
            byte[] signature = mac.generate(rvkBytes, publicKey, hmackey); // 对rvk创建mac
            rvkTicket = ByteUtil.concat(new byte[] {}, signature);
            // The final layout is ticket data, then the 4-byte timestamp, then the signature.
            rvkTicket = ByteUtil.concat(rvkBytes, rvkTicket);

            dateTicket.setRemaining(dateTicket.getRemaining() - 1);
            validCodes.remove(tNo);
            // Moves the used ticket to the end of the list with its reduced count. A count of 0 is
            // dropped on the next listValidCodes.
            validCodes.add(dateTicket);
            QrCodeStore store = new QrCodeStore();
            // Saves only the valid list, so tickets that had already expired or run out are
            // removed from storage by this write.
            store.saveCodes(accountNo, charging, validCodes);
        }
        return rvkTicket;
    }

    private static class ByteUtil {
        public static byte[] intToBytes(int value) {
            byte[] bytes = new byte[4];
            // Fills from the last byte backward, giving big-endian order. For example, 0x01020304
            // becomes {01, 02, 03, 04}.
            for (int i = bytes.length - 1; i >= 0; --i) {
                bytes[i] = (byte) (value & 0x000000FF);
                value >>= 8;
            }
            return bytes;
        }

        public static byte[] decodeString(String hexString) {
            return HexDecoder.hexToBytes(hexString);
        }

        public static byte[] concat(byte[] bytes1, byte[] bytes2) throws IOException {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes1.length + bytes2.length);
            baos.write(bytes1, 0, bytes1.length);
            baos.write(bytes2, 0, bytes2.length);
            baos.close();
            return baos.toByteArray();
        }
    }
}
