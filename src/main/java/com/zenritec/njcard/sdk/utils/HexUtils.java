/*
 * Converts between hex strings and bytes and reads a 4-byte int in a chosen byte order;
 * getIntFromHexString feeds hexStringToBytes into getIntFromByteArray, so both sets of rules apply
 * to it.
 */
package com.zenritec.njcard.sdk.utils;

import android.annotation.SuppressLint;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

public class HexUtils {

    public static byte[] hexStringToBytes(String hexStr) {
        if (hexStr == null || hexStr.equals("")) {
            return null;
        }
        // Spaces are stripped and letters uppercased to match charToByte's table; length / 2 drops
        // an odd trailing char, so "0a 1" gives {0x0A}.
        hexStr = hexStr.replace(" ", "");
        hexStr = hexStr.toUpperCase(Locale.ENGLISH);
        int length = hexStr.length() / 2;
        char[] hexChars = hexStr.toCharArray();
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int index = i * 2;
            int n = charToByte(hexChars[index]) << 4 | charToByte(hexChars[index + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        return bytes;
    }

    @SuppressLint("DefaultLocale")
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        // Uppercase output, e.g. {0x0A, (byte)0xFF} gives "0AFF".
        return stringBuilder.toString().toUpperCase();
    }

    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static int getIntFromHexString(String str, ByteOrder bo) {
        return getIntFromByteArray(hexStringToBytes(str), bo);
    }

    /**
     * Reads the first four bytes in order bo: "01000000" is 1 little-endian and 16777216
     * big-endian; fewer than four bytes throw BufferUnderflowException.
     */
    public static int getIntFromByteArray(byte[] arr, ByteOrder bo) {
        return ByteBuffer.wrap(arr).order(bo).getInt();
    }
}
