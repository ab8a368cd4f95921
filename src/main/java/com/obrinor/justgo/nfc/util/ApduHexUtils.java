/*
 * Converts between hex text and bytes. hexToBytes parses pairs of hex characters after removing
 * spaces. bytesToHex writes two uppercase digits per byte. The other methods are aliases.
 */
package com.obrinor.justgo.nfc.util;

/**
 * APDU十六进制字符串与字节数组互转
 */
public class ApduHexUtils {

    public static byte[] hexToBytes(String hex) {
        return HexCodec.hexToBytes(hex);
    }

    public static class HexCodec {
        private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

        public static byte[] hexToBytes(String hex) {
            if (hex == null) {
                return null;
            }
            // Spaces are removed first, so "00 A4" parses the same as "00A4".
            hex = hex.replace(" ", "");
            // Integer division drops a trailing odd character: "ABC" gives one byte, 0xAB.
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                // A non-hex pair throws NumberFormatException.
                bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            return bytes;
        }

        public static byte[] toBytes(String hex) {
            return hexToBytes(hex);
        }

        public static String bytesToHex(byte[] bytes) {
            if (bytes == null) {
                // Null gives an empty string, while hexToBytes(null) gives null.
                return "";
            }
            char[] chars = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // The mask undoes sign extension: for the byte 0xFF, >>4 gives -1, and & 0x0F
                // gives 15, which is 'F'.
                chars[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0F];
                chars[i * 2 + 1] = DIGITS[bytes[i] & 0x0F];
            }
            return new String(chars);
        }

        public static String toHex(byte[] bytes) {
            return bytesToHex(bytes);
        }

        public static String toHexString(byte[] bytes) {
            return bytesToHex(bytes);
        }
    }
}
