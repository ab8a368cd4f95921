/*
 * Builds a ticket key by hand, gives it to the QR SDK through scanQrCode, issues a code, and
 * round-trips the code through a QR bitmap. It then checks the layout of the issued bytes: 191
 * bytes of static data copied from the key's remark, a 4-byte big-endian time in seconds, and a
 * 64-byte r-then-s ECDSA signature. The signature is verified with the key's public point over its
 * 64-byte x-then-y form followed by the first 195 bytes. fixed pads coordinates to 32 bytes, and
 * der wraps r and s in the form Java's verifier takes.
 */
package com.obrinor.justgo.lib.ui.common.carcode;

import android.graphics.Bitmap;
import android.util.Base64;

import com.obrinor.app.jiangsu_t_union_qrbus.sdk.QrBusApi;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.QrBusApiFactory;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.QrCodeTool;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.model.AreaCardQuery;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.model.TransactionDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics make the QR bitmap really drawn, so it can be decoded again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RideQrDecodeTest {

    @Test
    public void rideQrDecodesToStaticDataTimeAndSignatureOfTheTicketKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair pair = generator.generateKeyPair();
        ECPublicKey pub = (ECPublicKey) pair.getPublic();
        // The static data is 158 filler bytes followed by the compressed public key, a prefix of 2
        // or 3 by the parity of y and then the 32-byte x, ending at offset 191.
        byte[] data = new byte[191];
        Arrays.fill(data, 0, 158, (byte) 0x5A);
        data[158] = (byte) (pub.getW().getAffineY().testBit(0) ? 3 : 2);
        System.arraycopy(fixed(pub.getW().getAffineX()), 0, data, 159, 32);
        final TransactionDetail key = new TransactionDetail();
        key.setSequence(3);
        // remark carries the static data in Base64, and name carries the private scalar as exactly
        // 64 hex digits, zero-padded by %064x.
        key.setRemark(Base64.encodeToString(data, Base64.NO_WRAP));
        key.setName(String.format("%064x", ((ECPrivateKey) pair.getPrivate()).getS()));
        key.setValue("2099-12-31");

        QrBusApi sdk = QrBusApiFactory.create();
        AreaCardQuery query = new AreaCardQuery();
        query.setCardNo("3201000000999999");
        query.setAreaNo("320100");
        // stored is set only by onResult; asserting it right after scanQrCode relies on the
        // callbacks running before that call returns.
        final boolean[] stored = {false};
        sdk.scanQrCode(query, new QrBusApi.QrSessionCallback() {
            public void requestCodes(String cardNo, QrBusApi.ListCallback callback) {
                callback.onSuccess(Collections.singletonList(key));
            }

            public void onResult(String cardNo, String areaNo) {
                stored[0] = true;
            }

            public void onError(String code, String message) {
            }
        });
        assertTrue(stored[0]);
        final byte[][] issued = new byte[1][];
        sdk.issueTicket("3201000000999999", "320100", new QrBusApi.BytesCallback() {
            public void onSuccess(byte[] bytes) {
                issued[0] = bytes;
            }

            public void onError(String code, String message) {
            }
        });
        // Taken right after issuing, in seconds; the time inside the code must be within 2 s of
        // it.
        long now = System.currentTimeMillis() / 1000;

        // Encoding to a bitmap and decoding back must give the same bytes, so the code survives
        // being shown as an image.
        Bitmap qr = QrCodeTool.encode(issued[0], 300, 15);
        byte[] read = QrCodeTool.decode2(qr);
        assertArrayEquals(issued[0], read);
        // The total is 191 + 4 + 64 = 259 bytes.
        assertEquals(191 + 4 + 64, read.length);
        assertArrayEquals(data, Arrays.copyOf(read, 191));
        // Bytes 191 to 194 are read as an unsigned big-endian count of seconds.
        long time = new BigInteger(1, Arrays.copyOfRange(read, 191, 195)).longValue();
        assertTrue(Math.abs(now - time) <= 2);

        // The verifier is fed the public key as x then y, 32 bytes each, and then the data and
        // time bytes; the signature must cover both.
        byte[] xy = new byte[64];
        System.arraycopy(fixed(pub.getW().getAffineX()), 0, xy, 0, 32);
        System.arraycopy(fixed(pub.getW().getAffineY()), 0, xy, 32, 32);
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(pub);
        verifier.update(xy);
        verifier.update(Arrays.copyOf(read, 195));
        // r is bytes 195 to 226 and s is bytes 227 to 258, 32 bytes each; they are re-wrapped as
        // DER because SHA256withECDSA verifies that form.
        assertTrue(verifier.verify(der(Arrays.copyOfRange(read, 195, 227), Arrays.copyOfRange(read, 227, 259))));
    }

    /**
     * Right-aligns a non-negative value in exactly 32 bytes. toByteArray can return 33 bytes with
     * a leading sign zero, or fewer than 32, and only the last min(length, 32) bytes are copied.
     * For example, a 31-byte x gets one leading zero.
     */
    private static byte[] fixed(BigInteger v) {
        byte[] raw = v.toByteArray(), out = new byte[32];
        int n = Math.min(raw.length, 32);
        System.arraycopy(raw, raw.length - n, out, 32 - n, n);
        return out;
    }

    /**
     * Builds a DER SEQUENCE of two INTEGERs: 0x30 and the body length, then 0x02, a length and the
     * bytes for each number. new BigInteger(1, …).toByteArray() prepends a zero when the top bit
     * is set, so an r starting with 0x80 becomes 33 bytes and stays positive. Each integer is at
     * most 33 bytes, so every length fits in one byte.
     */
    private static byte[] der(byte[] r, byte[] s) {
        byte[] a = new BigInteger(1, r).toByteArray(), b = new BigInteger(1, s).toByteArray();
        byte[] out = new byte[6 + a.length + b.length];
        out[0] = 0x30;
        out[1] = (byte) (4 + a.length + b.length);
        out[2] = 2;
        out[3] = (byte) a.length;
        System.arraycopy(a, 0, out, 4, a.length);
        out[4 + a.length] = 2;
        out[5 + a.length] = (byte) b.length;
        System.arraycopy(b, 0, out, 6 + a.length, b.length);
        return out;
    }
}
