// Stand-in for the Laser algorithm library CryptographicUtil (AES used by the Nanjing card SDK), written from this app's calls.
// mode 0 encrypts, mode 1 decrypts (AES/ECB/PKCS5Padding); the 16-byte key is hex in system property "laser.aes.key".
package com.laser.algorithm;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptographicUtil {

    public byte[] decOrEncByAes(byte[] data, int mode) {
        try {
            String hex = System.getProperty("laser.aes.key", "00000000000000000000000000000000");
            byte[] key = new byte[hex.length() / 2];
            for (int i = 0; i < key.length; i++) key[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
