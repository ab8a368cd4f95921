// Stand-in for the jp.sourceforge QRCode library DecodingFailedException, written from this app's calls.
package jp.sourceforge.qrcode.exception;

public class DecodingFailedException extends IllegalArgumentException {
    public DecodingFailedException(String message) {
        super(message);
    }
}
