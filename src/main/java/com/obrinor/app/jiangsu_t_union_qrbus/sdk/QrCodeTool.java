/*
 * Converts between byte payloads and QR code bitmaps. Encoding goes through renderQrCode: the
 * swetake Qrcode library, at error-correction level M and byte mode, computes a square module
 * matrix, and each dark module is painted as a black square on a white ARGB bitmap. Decoding wraps
 * a Bitmap in a QRCodeImage adapter and hands it to the sourceforge QRCodeDecoder. Failures are
 * logged under "QrcodeTool" and rethrown without being declared, so callers see unchecked
 * exceptions.
 */
package com.obrinor.app.jiangsu_t_union_qrbus.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.swetake.util.Qrcode;

import java.io.UnsupportedEncodingException;

import jp.sourceforge.qrcode.QRCodeDecoder;
import jp.sourceforge.qrcode.data.QRCodeImage;
import jp.sourceforge.qrcode.exception.DecodingFailedException;

/**
 * 二维码生成、解码工具类
 */
public class QrCodeTool {
	
    /**
     * Adapter that exposes a Bitmap's size and pixels to the decoder. Pixels are read live, so the
     * bitmap must not be recycled while decoding runs.
     */
    private static class BitmapQrImage implements QRCodeImage {
        Bitmap bitmap;
        
        public BitmapQrImage(Bitmap bitmap){
            this.bitmap = bitmap;
        }

        @Override
        public int getHeight() {
            return bitmap.getHeight();
        }

        @Override
        public int getPixel(int x, int y) {
            return bitmap.getPixel(x, y);
        }

        @Override
        public int getWidth() {
            return bitmap.getWidth();
        }
    }
	
    /**
     * Derives the padding as 5% of width, truncated. For example, width 300 gives padding 15.
     */
    public static Bitmap encode(byte[] data, int width, int version) {
        return renderQrCode(data, width, (int) (width * 0.05f), version);
    }
	
    /**
     * Throws on a version outside 1 to 40, or on data outside 1 to 799 bytes.
     */
    private static Bitmap renderQrCode(byte[] data, int width, int padding, int sign_size)
    {
        if ((sign_size < 1) || (sign_size > 40)){
            String msg = "QRCode size value = "+sign_size+" not in [1, 40].";
            Log.e("QrcodeTool", msg);
            throw QrCodeTool.<RuntimeException>sneakyThrow(new Exception(msg));
        }
        try
        {
            Qrcode app = new Qrcode();
            app.setQrcodeErrorCorrect('M');
            app.setQrcodeEncodeMode('B');
            app.setQrcodeVersion(sign_size); //二维码版本, 取值范围是[1,40] 
            if ((data.length<=0) || (data.length>=800)){
                String msg = "QRCode content bytes length = "+data.length+" not in [0, 800].";
                Log.e("QrcodeTool", msg);
                throw new Exception(msg);
            }
            
            // bits is square, with bits.length modules per side.
            boolean bits[][] = app.calQrcode(data);
            if (padding < 0) {
                padding = 0;
            }
            // Module size in pixels, from the space left after padding on both sides. For example,
            // width 300, padding 15 and 21 modules give 270 / 21 = 12.86.
            double onePixl = (width - 2 * padding) / (double) bits.length;
            // Rejects a size below 1 pixel, because flooring it would give 0 and draw nothing.
            if (onePixl - 1 < 0) {
                String msg = "The QRCode width is too small: " + String.valueOf(onePixl);
                Log.e("QrcodeTool", msg);
                throw new Exception("The width is too small");
            }

            int onePix = (int) Math.floor(onePixl);
            // The output width is recomputed from the floored module size plus a 2-pixel offset.
            // Continuing the example, 21 * 12 + 30 + 2 = 284, so the bitmap can be smaller than
            // the requested width.
            width = bits.length * onePix + padding * 2 + 2;
            Canvas canvas;
            Paint paint;
            canvas = new Canvas();
            Bitmap newBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(newBitmap);
            Paint paint2 = new Paint();

            paint = paint2;
            canvas.drawColor(Color.WHITE);
            paint.setColor(Color.BLACK);

            for(int i=0; i<bits.length; i++)
            {
                for(int j=0; j<bits.length; j++)
                {
                    // bits is indexed [column][row]: j chooses x and i chooses y.
                    if(!bits[j][i])
                        continue;
                    int startX = j * onePix + padding + 2;
                    int startY = i * onePix + padding + 2;
                    int endX = startX + onePix;
                    int endY = startY + onePix;
                    canvas.drawRect(startX, startY, endX, endY, paint);
                }
            }
            return newBitmap;
        }
        catch(Exception e)
        {
            Log.e("QrcodeTool", "Error: "+e.getMessage());
            // Checked exceptions, including those raised inside this try block, escape as-is
            // without a throws clause.
            throw QrCodeTool.<RuntimeException>sneakyThrow(e);
        }
    }
	
    /**
     * 解码二维码位图成字符串
     *
     * @param bitmap 二维码位图
     * @param encoding 对应的编码
     * @throws UnsupportedEncodingException
     */
    public static String decodeToString(Bitmap bitmap, String encoding) throws UnsupportedEncodingException {
        // An encoding name the platform does not know raises UnsupportedEncodingException from the
        // String constructor.
        byte[] result = decode2(bitmap);
        return new String(result, encoding);
    }

    /**
     * 解码二维码位图成字节数组
     */
    public static byte[] decode2(Bitmap bitmap) {
        try {
            QRCodeDecoder decoder = new QRCodeDecoder();
            byte[] result = decoder.decode(new BitmapQrImage(bitmap));
            return result;
        } catch (DecodingFailedException e) {
            Log.e("QrcodeTool", "Error: "+e.getMessage());
            // Rethrown without declaration, so DecodingFailedException must be unchecked.
            throw e;
        }
    }

    /** 
     * 生成二维码
     * @param type 二维码版本, 取值范围是 [1, 40]
     * */
    public static Bitmap encodeQrCode(byte[] data, int width, int margin, int type)
    {
        // Unlike encode, this takes the padding explicitly. A negative margin is treated as 0.
        return renderQrCode(data, width, margin, type);
    }

    /**
     * 不声明即抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so the unchecked cast lets a
        // checked exception pass the compiler. Declaring a return type lets callers write "throw
        // sneakyThrow(...)" so the compiler sees the path end.
        throw (T) thrown;
    }

}
