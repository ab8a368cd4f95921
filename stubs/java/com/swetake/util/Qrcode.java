// Stand-in for the Swetake Qrcode encoder, handing on to ZXing's QR encoder; written from this app's calls.
package com.swetake.util;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

public class Qrcode {
    private char errorCorrect = 'M';
    private char encodeMode = 'B';
    private int version;

    public void setQrcodeErrorCorrect(char c) {
        errorCorrect = c;
    }

    public void setQrcodeEncodeMode(char c) {
        encodeMode = c;
    }

    public void setQrcodeVersion(int v) {
        version = v;
    }

    /** Module matrix indexed [x][y]; true = dark. A version too small for the data is raised as needed. */
    public boolean[][] calQrcode(byte[] data) {
        ErrorCorrectionLevel level = errorCorrect == 'L' ? ErrorCorrectionLevel.L : errorCorrect == 'Q' ? ErrorCorrectionLevel.Q
                : errorCorrect == 'H' ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M;
        // The mode given to setQrcodeEncodeMode is never read: ZXing picks numeric, alphanumeric
        // or byte mode from the content itself, whereas the Swetake encoder uses the mode it was
        // given.
        String content = new String(data, StandardCharsets.ISO_8859_1);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");
        ByteMatrix matrix;
        try {
            if (version > 0) hints.put(EncodeHintType.QR_VERSION, version);
            matrix = Encoder.encode(content, level, hints).getMatrix();
        } catch (WriterException e) {
            hints.remove(EncodeHintType.QR_VERSION);
            try {
                matrix = Encoder.encode(content, level, hints).getMatrix();
            } catch (WriterException e2) {
                throw new IllegalArgumentException(e2.getMessage(), e2);
            }
        }
        boolean[][] bits = new boolean[matrix.getWidth()][matrix.getHeight()];
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) bits[x][y] = matrix.get(x, y) == 1;
        }
        return bits;
    }
}
