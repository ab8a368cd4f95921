/*
 * Encrypts a string with DES in CBC mode into uppercase hex and decrypts such hex back. encrypt
 * runs UTF-8 bytes through the cipher into bytesToHexString; decrypt runs the hex through
 * asciiBytesToBinary and the cipher and reads the result as UTF-8. Both return null for null input
 * and, on any failure such as a key under 8 bytes or bad hex, print the stack trace and return
 * their input unchanged.
 */
package com.obrinor.onestopservice.util;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * <加密、解密工具类>
 */

public class DesUtil {

    /**
     * encrypt and decrypt must share this mode and padding; a mismatch makes decrypt fall back to
     * returning its input.
     */
    public static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";// 算法/模式/补码方式

    /**
     * @param desString 待解密的字符串
     * @param key       密钥（8字节）
     * @return
     */
    public static String decrypt(String desString, String key) {

        if (desString == null) {
            return null;
        }
        try {
            // 十六进制字符串 --> 字节数组 --> DES解密
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The IV is the same fixed bytes in both methods, so one plaintext under one key
            // always yields the same ciphertext.
            IvParameterSpec iv = new IvParameterSpec(
                    "12345678".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            // desString must be even-length hex as encrypt produces, e.g. "E799A5" becomes bytes
            // E7 99 A5 before decryption.
            return new String(cipher.doFinal(asciiBytesToBinary(desString.getBytes())), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return desString;
        }

    }

    /**
     * ASCII码形式转二进制
     *
     * @param abcdef
     * @return 如"E799A5" -> [0xE7, 0x99, 0xA5]
     */
    public static byte[] hexStringToBytes(String abcdef) {
        if (abcdef == null) {
            throw new IllegalArgumentException("this hexString must not be empty");
        }

        String hexStringlowerCase = abcdef.toLowerCase(Locale.getDefault());
        // Integer division drops a trailing odd character: "abc" yields one byte from "ab" only.
        byte[] result = new byte[hexStringlowerCase.length() / 2];

        int j = 0;
        // 每两个十六进制字符合成一个字节：高4位 | 低4位
        for (int i = 0; i < result.length; i++) {
            // For "e7": 'e' gives 14, shifted to 0xE0; '7' gives 7; OR-ing them gives 0xE7.
            byte A = (byte) ((Character.digit(hexStringlowerCase.charAt(j), 16) & 0xFF) << 4);
            byte B = (byte) (Character.digit(hexStringlowerCase.charAt(j + 1), 16) & 0xFF);
            result[i] = (byte) (A | B);
            j += 2;
        }
        return result;
    }

    /**
     * ASCII形式二进制转换成二进制
     *
     * @param bytes 需要转换的字节数组
     * @return 转换完成的数组
     */
    private static byte[] asciiBytesToBinary(byte[] bytes) {
        // Unlike hexStringToBytes, an odd length is rejected; within decrypt this exception is
        // caught and the input is returned.
        if (0 != (bytes.length % 2)) {
            throw new IllegalArgumentException();
        }

        byte[] ret = new byte[bytes.length / 2];
        /**i每次加2，因为ret比bytes短一倍**/
        for (int i = 0; i < bytes.length; i += 2) {
            String s = new String(bytes, i, 2);/**将bytes的第i个字节取出两个来合成字符串**/
            /**Integer.parseInt按16进制解析这个字符串，然后强转成byte赋值到ret**/
            ret[i / 2] = (byte) Integer.parseInt(s, 16);
        }

        return ret;
    }


    /**
     * @param encryptString 待加密的字符串
     * @param encryptKey    加密密钥，长度为8字节
     * @return des加密后的字符串
     */
    public static String encrypt(String encryptString, String encryptKey) {

        if (encryptString == null) {
            return null;
        }

        try {
            // utf-8字节数组 --> DES加密 --> 大写十六进制字符串
            DESKeySpec desKeySpec = new DESKeySpec(encryptKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes()); //初始向量
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            // With 8-byte blocks, PKCS5 padding always adds 1 to 8 bytes: 5 input bytes give 8
            // cipher bytes (16 hex chars), and 8 input bytes give 16.
            return bytesToHexString(cipher.doFinal(encryptString.getBytes("utf-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return encryptString;
        }

    }

    /**
     * 字节数组转大写十六进制字符串
     *
     * @param byteArr 需要转换的字节数组
     * @return 转换成功的字符串
     */
    private static String bytesToHexString(byte[] byteArr) {
        StringBuilder strBuilder = new StringBuilder();
        // A null array gives an empty string because the loop condition checks it.
        for (int i = 0; byteArr != null && i < byteArr.length; i++) {
            //转16进制
            String tmpStr = Integer.toHexString(byteArr[i] & 0XFF);
            if (tmpStr.length() == 1) {//如果是个位数，最前面补零
                strBuilder.append('0');
            }
            strBuilder.append(tmpStr);
        }
        // Integer.toHexString is lowercase, so the result is uppercased: bytes 0x0A, 0xFF become
        // "0AFF".
        return strBuilder.toString().toUpperCase(Locale.CHINA);
    }
}
