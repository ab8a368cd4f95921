/*
 * Hashes strings with MD5 into 32-character uppercase hex and converts between bytes and uppercase
 * hex text. Both md5 overloads catch every exception, such as a null string or an unknown charset,
 * and return an empty string.
 */
package com.obrinor.onestopservice.util;

import java.security.MessageDigest;

/**
 * <md5加密工具>
 */

public class Md5Util {

    private static final String HEX_CHARS = "0123456789ABCDEF";
    private static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9','A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * Encodes with the platform default charset, so non-ASCII text may hash differently from
     * md5(info, "UTF-8").
     */
    public static String md5(String info) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(info.getBytes());
            return bytesToHex(md5.digest());
        } catch (Exception e) {
            return "";
        }
    }

    public static String md5(String info, String charset) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(info.getBytes(charset));
            return bytesToHex(md5.digest());
        } catch (Exception e) {
            return "";
        }
    }

    public static String bytesToHex(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Example: 0xA5 gives 'A' from the high nibble, then '5' from the low one.
            sb.append(hexDigits[(bytes[i] & 0xf0) >>> 4]);
            sb.append(hexDigits[bytes[i] & 0x0f]);
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String src) {
        int l = src.length() / 2;
        byte[] ret = new byte[l];
        char[] ss = src.toCharArray();

        for (int i = 0; i < l; ++i) {
            // HEX_CHARS holds only uppercase digits, matching bytesToHex output; "A5" gives (10 <<
            // 4) | 5 = 0xA5, and an odd trailing character is ignored.
            ret[i] = (byte) (((HEX_CHARS.indexOf(ss[2 * i]) << 4) | HEX_CHARS
                    .indexOf(ss[2 * i + 1])));
        }
        return ret;
    }

}
