/*
 * Saves a bitmap as a quality-90 JPEG in the activity's cache directory, returning the file, or
 * null when writing throws.
 */
package com.obrinor.justgo.lib.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class BitmapUtils {

    /**
     * 以 JPEG 保存到应用缓存目录，返回文件；失败返回 null
     */
    public static File saveBitmap(Activity activity, Bitmap bitmap) {
        // Two saves within the same millisecond get the same name, and the second overwrites the
        // first.
        File file = new File(activity.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
