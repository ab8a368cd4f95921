/*
 * Converts length bytes of an array, starting at offset, to uppercase hex with two digits per
 * byte.
 */
package com.obrinor.justgo.nfc.util.text;

/**
 * 十六进制和字符串之间转换
 *
 */
public class HexUtils2 {
    /**
     * bytes转换成16进制
     */
    public static String bytesToHex(byte[] bArray, int offset, int length) {
        StringBuffer sb = new StringBuffer();
        int i;
        for (int index = 0; index < length; index++) {
            // Masking with 0xFF maps negative bytes to 128-255, and values below 0x10 get a
            // leading zero; e.g. -1 becomes FF and 5 becomes 05.
            i = bArray[index + offset] & 0xFF;
            if (i < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(i));
        }
        return sb.toString().toUpperCase();
    }
}
