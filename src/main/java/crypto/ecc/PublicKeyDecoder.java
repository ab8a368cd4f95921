/*
 * Provides the secp256r1 parameters and the 32-byte encoding that MacGenerator also uses, and
 * expands a compressed point by solving the curve equation for y. decode returns null for a wrong
 * length or prefix, or for an x with no point on the curve.
 */
package crypto.ecc;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.spec.ECFieldFp;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;

/**
 * 压缩公钥(33字节, 02/03+X)解压为 X||Y (64字节), 曲线 secp256r1
 */
public class PublicKeyDecoder {

    static ECParameterSpec curve() {
        try {
            AlgorithmParameters params = AlgorithmParameters.getInstance("EC");
            params.init(new ECGenParameterSpec("secp256r1"));
            return params.getParameterSpec(ECParameterSpec.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] toFixed(BigInteger value) {
        // toByteArray is two's complement and may add a leading zero byte; keeping the last 32
        // bytes drops it, and shorter arrays are right-aligned behind zeros.
        byte[] raw = value.toByteArray();
        byte[] out = new byte[32];
        int len = Math.min(raw.length, 32);
        System.arraycopy(raw, raw.length - len, out, 32 - len, len);
        return out;
    }

    public static byte[] decode(byte[] compressed) {
        if (compressed == null || compressed.length != 33 || (compressed[0] != 2 && compressed[0] != 3)) {
            return null;
        }
        ECParameterSpec spec = curve();
        BigInteger p = ((ECFieldFp) spec.getCurve().getField()).getP();
        byte[] xBytes = new byte[32];
        System.arraycopy(compressed, 1, xBytes, 0, 32);
        BigInteger x = new BigInteger(1, xBytes);
        // y^2 = x^3 + ax + b (mod p), p ≡ 3 (mod 4)
        BigInteger rhs = x.pow(3).add(spec.getCurve().getA().multiply(x)).add(spec.getCurve().getB()).mod(p);
        // This power is a square root whenever one exists, so squaring it back catches an x that
        // is off the curve.
        BigInteger y = rhs.modPow(p.add(BigInteger.ONE).shiftRight(2), p);
        if (!y.multiply(y).mod(p).equals(rhs)) {
            return null;
        }
        // Prefix 03 asks for an odd y; because p is odd, switching to p − y flips the parity.
        if (y.testBit(0) != (compressed[0] == 3)) {
            y = p.subtract(y);
        }
        byte[] out = new byte[64];
        System.arraycopy(toFixed(x), 0, out, 0, 32);
        System.arraycopy(toFixed(y), 0, out, 32, 32);
        return out;
    }
}
