/*
 * Computes a raw HmacSHA1 digest of content keyed by secKey, with both strings encoded in the
 * platform default charset; any JCA exception is passed on to the caller.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication.signing;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HmacSHA1签名类
 */
public class HmacSigner {
    private static final String ALGORITHM = "HmacSHA1";

    public static byte[] computeHmac(String content, String secKey) throws Exception {
        Mac hmac = Mac.getInstance(ALGORITHM);
        hmac.init(new SecretKeySpec(secKey.getBytes(), hmac.getAlgorithm()));
        return hmac.doFinal(content.getBytes());
    }
}
