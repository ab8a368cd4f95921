// Stand-in for the jp.sourceforge QRCode library QRCodeImage, written from this app's calls.
package jp.sourceforge.qrcode.data;

public interface QRCodeImage {
    int getWidth();

    int getHeight();

    int getPixel(int x, int y);
}
