/*
 * Builds signed request tokens and provides two string helpers. sign checks the app id and secret,
 * then assembles a query from the fields a, m, t and e. It computes that query's HmacSHA1 with the
 * secret through HmacSigner, puts the raw digest in front of the query bytes, and appends the
 * Base64 result to the caller's buffer. md5Hex and isBlank stand on their own; isBlank also guards
 * sign.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication.signing;

import android.text.TextUtils;

import java.security.NoSuchAlgorithmException;

/**
 * 访问请求签名工具
 */
public class RequestSigner {

    /**
     * Returns 0 after appending the token to signStr, or -1 with signStr left untouched when appId
     * or appSecret is blank; resId is not checked.
     */
    public static int sign(String appId, String resId, String appSecret, long validTime, StringBuffer signStr) {
        return buildSignedQuery(appId, resId, appSecret, validTime, signStr);
    }

    /**
     * <p>
     * 对访问资源进行签名，并生成签名串
     *
     * @param appId
     *         应用ID
     * @param resId
     *         资源ID
     * @param appSecret
     *         应用密钥
     * @param validTime
     *         失效时间
     * @param signStr
     *         签名串；如果签名成功，则追加签名串
     * @return
     *         -1,为签名失败；0,为签名成功;
     */
    private static int buildSignedQuery(String appId, String resId, String appSecret, long validTime,
                                        StringBuffer signStr) {
        // 检查入参
        if (isBlank(appId) || isBlank(appSecret)) {
            return -1;
        }

        // 构造请求内容
        StringBuilder sb = new StringBuilder();
        sb.append("a=").append(appId).append("&");
        sb.append("m=").append(resId).append("&");
        // t is the current time in whole seconds; for example, 12345678 ms gives 12345.
        sb.append("t=").append(System.currentTimeMillis() / 1000).append("&");
        sb.append("e=").append(validTime);

        // 进行签名
        byte[] hmacSha1 = computeHmac(sb.toString(), appSecret);

        // 连接签名结果与请求内容
        byte[] signedBytes = new byte[hmacSha1.length + sb.toString().getBytes().length];
        // The HmacSHA1 digest is 20 bytes, so in the decoded token the query text starts at offset
        // 20. NO_WRAP below keeps the Base64 output on a single line.
        System.arraycopy(hmacSha1, 0, signedBytes, 0, hmacSha1.length);
        System.arraycopy(sb.toString().getBytes(), 0, signedBytes, hmacSha1.length, sb.toString().getBytes().length);

        // Base64编码
        signStr.append(android.util.Base64.encodeToString(signedBytes, android.util.Base64.NO_WRAP));
        return 0;
    }

    private static byte[] computeHmac(String content, String secKey) {
        try {
            return HmacSigner.computeHmac(content, secKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * MD5加密
     *
     * @param s 传入一个字符串
     * @return md5加密后的字符串
     */
    public static String md5Hex(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            md.update(s.getBytes());
            byte b[] = md.digest();

            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Java bytes are signed, so adding 256 maps -1 to 255, which prints as "ff".
                i = b[offset];
                if (i < 0) {
                    i += 256;
                }
                // Values below 16 get a leading zero, so 10 becomes "0a"; the 16-byte MD5 digest
                // therefore gives 32 hex characters.
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isBlank(String str) {
        // Null, whitespace only and the literal text "null" after trimming (for example " null ")
        // all count as blank; the match is case-sensitive, so "NULL" is not blank.
        return (str == null) || ("".equals(str.trim())) || ("null".equals(str.trim()));
    }
}
