/*
 * Stores encrypted key-value strings in a private SharedPreferences file. Every instance shares
 * one static preferences handle, opened lazily from QrBusSdk.INSTANCE's Application. Keys pass
 * through CryptoUtils.md5Hex before lookup, so put, get and remove must all hash the same way to
 * find the same entry. Values are encrypted on write and decrypted on read with CryptoUtils AES
 * helpers, using prefix as the key string.
 */
package com.obrinor.app.jiangsu_t_union_qrbus.sdk.ticket;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.obrinor.app.jiangsu_t_union_qrbus.sdk.QrBusSdk;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.util.CryptoUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 安全存储接口, 通过 {@linkplain SharedPreferences} 使用 key-value 形式保存数据,
 * 并对 key 做哈希、对 value 做加密处理.
 * <p>主要用于存储扫码交易票据</p>
 */
class SecureStorage {

    /**
     * Serves both as the preferences file name and as the key string for value encryption.
     * Changing it orphans all existing entries.
     */
    private static String prefix = "";

    private static final Object lock = new Object();

    /**
     * Static and shared by every instance, and set at most once, on the first construction.
     */
    private static android.content.SharedPreferences preferences;

    static {
        prefix = Base64.encodeToString(prefix.getBytes(), Base64.DEFAULT);
    }


    /**
     * 非典型单例模式
     */
    private SecureStorage() {
        QrBusSdk sdk = QrBusSdk.INSTANCE;
        if (sdk == null) {
            throw new IllegalArgumentException("");
        }
        // QrBusSdk.init must have run first. Otherwise application is null, and the first
        // construction fails when it calls getSharedPreferences.
        Application application = sdk.getApplication();
        // 初始化存储
        if (SecureStorage.preferences == null) {
            // Checks for null again inside the lock so that two threads constructing at once open
            // the preferences only once.
            synchronized (lock) {
                if (SecureStorage.preferences == null) {
                    SecureStorage.preferences = application
                            .getSharedPreferences(prefix, Context.MODE_PRIVATE);
                }
            }
        }
    }

    /**
     * Returns a new object on every call, but all of them read and write the same static
     * preferences.
     */
    public static SecureStorage getInstance() {
        SecureStorage sharedPref = new SecureStorage();
        return sharedPref;
    }

    /**
     * 根据 key 获取存储的数据值
     *
     * @throws InvalidKeyException
     * @throws javax.crypto.NoSuchPaddingException
     * @throws javax.crypto.IllegalBlockSizeException
     * @throws javax.crypto.BadPaddingException
     * @throws NoSuchAlgorithmException
     */
    public String getValue(String key)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        SharedPreferences sp = (SharedPreferences) SecureStorage.preferences;
        // Appending "" turns a null key into the text "null", so a null key still maps to a fixed
        // entry.
        String keyStr = CryptoUtils.md5Hex(key + "");
        String decValue = sp.getString(keyStr, null);
        if (decValue != null) {
            SecureStorage.CryptoHelper crypto = new SecureStorage.CryptoHelper();
            // Decryption fails with one of the declared crypto exceptions if the stored text was
            // not written by encrypt with the same prefix.
            decValue = crypto.decrypt(SecureStorage.prefix, decValue);
        }
        return decValue;
    }

    /**
     * 按 key_value 的形式保存数据值
     *
     * @throws InvalidKeyException
     * @throws javax.crypto.NoSuchPaddingException
     * @throws javax.crypto.IllegalBlockSizeException
     * @throws javax.crypto.BadPaddingException
     * @throws NoSuchAlgorithmException
     */
    public void putValue(String key, String value)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        android.content.SharedPreferences.Editor editor = ((android.content.SharedPreferences) SecureStorage.preferences)
                .edit();
        // Goes through hashKey, which calls the same md5Hex as getValue and removeValue, so all
        // three reach one entry.
        String keyStr = new SecureStorage.CryptoHelper().hashKey(key + "");
        value = new CryptoHelper().encrypt(SecureStorage.prefix, value);
        editor.putString(keyStr, value);
        // commit writes synchronously before returning. Its success flag is not checked.
        editor.commit();
    }

    /**
     * 删除指定 key 的存储值
     *
     * @throws NoSuchAlgorithmException
     */
    public void removeValue(String key)
            throws NoSuchAlgorithmException {
        android.content.SharedPreferences.Editor editor = ((android.content.SharedPreferences) SecureStorage.preferences)
                .edit();
        String keyStr = CryptoUtils.md5Hex(key + "");
        editor.remove(keyStr);
        editor.commit();
    }

    /**
     * 安全存储加、解密工具类
     */
    private static class CryptoHelper {

        protected CryptoHelper() {
        }

        /**
         * 对字符串进行哈希操作
         *
         * @throws NoSuchAlgorithmException
         */
        public String hashKey(String keyStr)
                throws NoSuchAlgorithmException {
            keyStr = CryptoUtils.md5Hex(keyStr);
            return keyStr;
        }

        /**
         * 对字符串进行加密处理
         *
         * @throws NoSuchPaddingException
         * @throws javax.crypto.BadPaddingException
         * @throws javax.crypto.IllegalBlockSizeException
         * @throws InvalidKeyException
         * @throws NoSuchAlgorithmException
         */
        public String encrypt(String keyStr, String str)
                throws InvalidKeyException,
                NoSuchAlgorithmException, BadPaddingException,
                IllegalBlockSizeException, NoSuchPaddingException {
            return CryptoUtils.encryptAesHex(keyStr, str);
        }

        /**
         * 对字符串进行解密处理
         *
         * @throws NoSuchPaddingException
         * @throws javax.crypto.BadPaddingException
         * @throws javax.crypto.IllegalBlockSizeException
         * @throws InvalidKeyException
         * @throws NoSuchAlgorithmException
         */
        public String decrypt(String keyStr, String str)
                throws InvalidKeyException,
                NoSuchAlgorithmException, BadPaddingException,
                IllegalBlockSizeException, NoSuchPaddingException {
            return CryptoUtils.decryptAesHex(keyStr, str);
        }
    }
}
