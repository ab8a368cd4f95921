/*
 * Decodes a hex string of either case to bytes, two characters per byte. A trailing odd character
 * is ignored, e.g. "A1F" gives the single byte 0xA1.
 */
package com.obrinor.app.jiangsu_t_union_qrbus.sdk.util;

public class HexDecoder {
    public static byte[] hexToBytes(String hexString) {
        byte[] buf = new byte[hexString.length() / 2];
        int j = 0;
        for (int i = 0; i < buf.length; i ++) {
            buf[i] = (byte) ((Character.digit(hexString.charAt(j), 16) << 4)
                             | Character.digit(hexString.charAt(j + 1), 16));
            j += 2;
        }
        return buf;
    }
}
