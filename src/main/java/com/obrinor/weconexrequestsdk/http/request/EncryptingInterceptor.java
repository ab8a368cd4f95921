/*
 * Request subclass that DES-encrypts three outgoing parameters. It checks a response by decrypting
 * it and comparing the lowercase MD5 of the plaintext with the request's sign parameter. The key
 * given to the constructor is used in both directions.
 */
package com.obrinor.weconexrequestsdk.http.request;

import com.obrinor.weconexbaselibrary.network.okhttp.OkHttpRequest;
import com.obrinor.onestopservice.util.DesUtil;
import com.obrinor.onestopservice.util.Md5Util;

import java.util.Map;

public class EncryptingInterceptor extends OkHttpRequest {
    /**
     * Keys looked up in the request parameter map; their values are replaced by ciphertext.
     */
    private static final String SER_CODE = "serCode";
    private static final String DATA_MSG = "dataMsg";
    private static final String TERMINAL_CODE = "erminalCode";
    private String key;

    public EncryptingInterceptor(String key) {
        this.key = key;
    }

    // Encrypts the request fields with the key before sending
    @Override
    public Map<String, String> signParams(Map<String, String> params) {
        String key = this.key;
        String serCode = params.get(SER_CODE);
        String dataMsg = params.get(DATA_MSG);
        String terminalCode = params.get(TERMINAL_CODE);
        // The map passed in is changed in place and is also the one returned.
        params.put(SER_CODE, CryptoUtil.encrypt(serCode, key));
        params.put(DATA_MSG, CryptoUtil.encrypt(dataMsg, key));
        params.put(TERMINAL_CODE, CryptoUtil.encrypt(terminalCode, key));
        return params;
    }

    // Returns the decrypted response if its signature matches, otherwise defers to the base handling
    @Override
    public String buildUrlWithParams(Map<String, String> params, String result) {
        String key = this.key;

        String decryptedResult = CryptoUtil.decrypt(result, key);
        String sign = params.get("sign");
        // The comparison is case-sensitive, so only a lowercase hex sign can match, and a missing
        // sign always fails.
        if (CryptoUtil.checkSign(sign, Md5Util.md5(decryptedResult).toLowerCase())) {
            return decryptedResult;
        }
        // When the check fails, the raw, still-encrypted result goes to the base handling.
        return super.buildUrlWithParams(params, result);
    }

    @Override
    public long getTimeout() {
        return 60;
    }

    public static class CryptoUtil {
        public static String encrypt(String content, String key) {
            return DesUtil.encrypt(content, key);
        }

        public static String decrypt(String content, String key) {
            return DesUtil.decrypt(content, key);
        }

        public static boolean checkSign(String signFromResp, String calculateSignStr) {
            // A null sign yields false rather than an exception.
            return signFromResp == null ? false : signFromResp.equals(calculateSignStr);
        }
    }
}
