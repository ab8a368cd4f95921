/*
 * Turns a raw private scalar into a secp256r1 key, signs with SHA256withECDSA, and unpacks the DER
 * signature into fixed 32-byte r and s; any failure becomes IllegalStateException.
 */
package crypto.ecc;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.ECPrivateKeySpec;
import java.util.Arrays;

/**
 * 对数据生成 ECDSA(SHA-256) 签名: 摘要为 SHA256(公钥X||Y || 数据), 输出 r||s (64字节)
 */
public class MacGenerator {

    public byte[] generate(byte[] data, byte[] publicKey, byte[] privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("EC").generatePrivate(
                    new ECPrivateKeySpec(new BigInteger(1, privateKey), PublicKeyDecoder.curve()));
            Signature signer = Signature.getInstance("SHA256withECDSA");
            signer.initSign(key);
            signer.update(publicKey);
            signer.update(data);
            byte[] der = signer.sign();
            // DER: 30 len 02 lenR R 02 lenS S
            int rLen = der[3];
            // A P-256 signature sequence is at most 72 bytes, so every length is a single byte: R
            // starts at offset 4, and S's length sits at 5 + rLen.
            int sLen = der[5 + rLen];
            byte[] out = new byte[64];
            // toFixed drops the sign byte of a 33-byte value and left-pads a short one; a 31-byte
            // value gets one leading zero.
            System.arraycopy(PublicKeyDecoder.toFixed(new BigInteger(1, Arrays.copyOfRange(der, 4, 4 + rLen))), 0, out, 0, 32);
            System.arraycopy(PublicKeyDecoder.toFixed(new BigInteger(1, Arrays.copyOfRange(der, 6 + rLen, 6 + rLen + sLen))), 0, out, 32, 32);
            return out;
        } catch (Exception e) {
            throw new IllegalStateException("签名失败", e);
        }
    }
}
