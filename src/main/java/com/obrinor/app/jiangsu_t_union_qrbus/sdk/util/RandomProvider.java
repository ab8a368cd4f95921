/*
 * Registers a JCA provider whose SHA1PRNG engine is fully determined by its seeds. Seeding hashes
 * each seed into a 20-byte state, and each output block is the SHA-1 of that state plus a block
 * counter. Only an instance requested from this provider gets Sha1Prng.
 */
package com.obrinor.app.jiangsu_t_union_qrbus.sdk.util;

import java.security.MessageDigest;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

/**
 * 提供可由种子复现的 SHA1PRNG, 使同一种子在各系统版本上得到同一 AES 密钥
 */
public final class RandomProvider extends Provider {

    public RandomProvider() {
        super("QrBusRandom", 1.0, "SHA1PRNG (seeded, repeatable)");
        put("SecureRandom.SHA1PRNG", Sha1Prng.class.getName());
    }

    public static final class Sha1Prng extends SecureRandomSpi {
        private byte[] state = new byte[20];
        private long counter;
        private boolean seeded;

        @Override
        protected void engineSetSeed(byte[] seed) {
            // Each seed is chained into the previous state, so both the number and the order of
            // setSeed calls change the output.
            state = sha1(state, seed);
            seeded = true;
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            if (!seeded) {
                // Unseeded use draws a seed from the platform, so that output is not repeatable.
                engineSetSeed(engineGenerateSeed(20));
            }
            for (int off = 0; off < bytes.length; off += 20) {
                // The counter's low 32 bits are written big-endian, so 258 gives 00 00 01 02. A
                // 45-byte request uses three blocks, copies 5 bytes from the last one and advances
                // counter by 3.
                byte[] block = sha1(state, new byte[]{(byte) (counter >> 24), (byte) (counter >> 16), (byte) (counter >> 8), (byte) counter});
                counter++;
                System.arraycopy(block, 0, bytes, off, Math.min(20, bytes.length - off));
            }
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            return new SecureRandom().generateSeed(numBytes);
        }

        private static byte[] sha1(byte[] a, byte[] b) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA-1");
                md.update(a);
                md.update(b);
                return md.digest();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
