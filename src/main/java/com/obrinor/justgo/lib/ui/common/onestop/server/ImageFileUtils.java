/*
 * Prepares images for upload: checks that external storage is mounted, creates the parent
 * directory of an output path, and downsamples a picture to a JPEG near MAX_SIDE on its longer
 * side. compressImage calls prepareImagePath before writing and falls back to the source file
 * whenever decoding or writing fails.
 */
package com.obrinor.justgo.lib.ui.common.onestop.server;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 客服页上传图片用的文件工具
 */
public class ImageFileUtils {

    /** 压缩后图片的最长边 */
    private static final int MAX_SIDE = 1280;

    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 确保图片路径所在目录存在
     */
    public static void prepareImagePath(String path) {
        if (path == null || path.length() == 0) {
            return;
        }
        File parent = new File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }

    /**
     * 按比例缩小并以 JPEG 写到 outPath，失败时返回原图
     */
    public static File compressImage(String imgPath, String outPath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only width and height without allocating pixels, so the sample size
        // is known before the real decode.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, opts);
        int sample = 1;
        // Doubles the sample until the longer side fits, e.g. 4000x3000: 4000 and 2000 exceed
        // 1280, 4000/4 = 1000 does not, so the sample is 4.
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, opts);
        // An undecodable source or an empty output path returns the source file, so a File is
        // returned instead of null.
        if (bitmap == null || outPath == null || outPath.length() == 0) {
            return new File(imgPath);
        }
        prepareImagePath(outPath);
        File out = new File(outPath);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException e) {
            return new File(imgPath);
        } finally {
            // Runs after success and after the IOException return alike, freeing the pixels since
            // the bitmap is not handed back.
            bitmap.recycle();
        }
        return out;
    }
}
