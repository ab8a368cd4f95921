/*
 * Static helpers for AES encryption under a key derived from a seed string, MD5 digests and
 * uppercase hex conversion. encryptAesHex turns the seed into a 256-bit key with a seeded
 * SHA1PRNG, encrypts the text and hex-encodes the result. decryptAesHex reverses this, so it only
 * recovers the text when the same seed gives the same key bytes again. All byte to text steps use
 * String.getBytes and new String with the platform default charset, so both ends must share it.
 */
package com.obrinor.app.jiangsu_t_union_qrbus.sdk.util;

import android.annotation.SuppressLint;
import android.os.Build;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Uppercase digits, so toHex output is uppercase, e.g. byte 0x3C becomes "3C".
     */
    private static final char[] CHAR_SET =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 加密，返回十六进制字符串
     *
     * @param seed
     *            种子密钥
     * @param cleartext
     *            明文
     * @return 十六进制密文
     * @throws NoSuchPaddingException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     */
    public static String encryptAesHex(String seed, String cleartext)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] rawKey = generateAesKey(seed.getBytes());
        byte[] result = aesEncrypt(rawKey, cleartext.getBytes());
        return toHex(result);
    }

    /**
     * 解密十六进制密文
     *
     * @param seed 种子密钥
     * @param encrypted 十六进制密文
     * @return 明文
     * @throws NoSuchPaddingException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     */
    public static String decryptAesHex(String seed, String encrypted)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] rawKey = generateAesKey(seed.getBytes());
        byte[] enc = fromHex(encrypted);
        // The hex is decoded by fromHex first, so a wrong seed or altered text usually fails in
        // doFinal with BadPaddingException rather than giving wrong text.
        byte[] result = aesDecrypt(rawKey, enc);
        return new String(result);
    }

    /**
     * MD5摘要
     *
     * @param msg
     *            明文
     * @return 十六进制摘要
     * @throws NoSuchAlgorithmException
     *             算法错误
     */
    public static String md5Hex(String msg) throws NoSuchAlgorithmException {
        byte[] text = msg.getBytes();
        // 进行MD5处理
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(text);
        // MD5 always gives 16 bytes, so the returned string is 32 uppercase hex characters.
        byte[] md5Bytes = messageDigest.digest();

        return toHex(md5Bytes);
    }

    public static String toHex(byte[] data) {
        // Null input gives an empty string, not an exception.
        if (data == null) {
            return "";
        }
        StringBuffer buf = new StringBuffer(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            appendHexByte(buf, data[i]);
        }
        return buf.toString();
    }

    private static void appendHexByte(StringBuffer buf, byte b) {
        // The mask keeps the index in 0 to 15 even for negative bytes, e.g. -1 (0xFF) shifts to -1
        // and masks to 15, giving 'F'.
        buf.append(CHAR_SET[(b >> 4) & 0x0f]);
        buf.append(CHAR_SET[(b >> 0) & 0x0f]);
    }

    public static byte[] fromHex(String hex) {
        // An odd-length string drops its last character, e.g. "ABC" gives one byte; null input
        // throws.
        byte[] result = new byte[hex.length() / 2];

        for (int i = 0; i < result.length; i++) {
            // Parsing as an int and then narrowing maps "FF" to 255 and then to byte -1; a non-hex
            // pair throws NumberFormatException.
            result[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }

    /**
     * 获得AES密钥
     *
     * @param seed
     *            种子密钥
     * @return 最终密钥
     * @throws NoSuchAlgorithmException
     */
    @SuppressLint("TrulyRandom")
    private static byte[] generateAesKey(byte[] seed) throws NoSuchAlgorithmException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");

        SecureRandom sr = null;
        // On API level 17 and above the SHA1PRNG instance comes from RandomProvider; below that it
        // comes from the default providers.
        if (Build.VERSION.SDK_INT >= 17) {
            sr = SecureRandom.getInstance("SHA1PRNG", new RandomProvider());
        } else {
            sr = SecureRandom.getInstance("SHA1PRNG");
        }

        // The seed goes in before keyGenerator draws from sr, which is what links the generated
        // key to the seed argument.
        sr.setSeed(seed);
        // A 256-bit key, so getEncoded returns 32 bytes.
        keyGenerator.init(256, sr);

        SecretKey key = keyGenerator.generateKey();
        byte[] raw = key.getEncoded();
        return raw;
    }

    /**
     *
     * 加密
     *
     * @param raw 密钥
     * @param clearBytes 明文
     * @return 密文
     * @throws NoSuchPaddingException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     */
    private static byte[] aesEncrypt(byte[] raw, byte[] clearBytes)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // Encryption and decryption use the same transformation string, so they agree on mode and
        // padding.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clearBytes);
        return encrypted;
    }

    /**
     *
     * 解密
     *
     * @param raw 密钥
     * @param encryptedBytes 密文
     * @return 明文
     * @throws NoSuchPaddingException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     */
    private static byte[] aesDecrypt(byte[] raw, byte[] encryptedBytes)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encryptedBytes);
        return decrypted;
    }

}
