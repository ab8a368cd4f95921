/*
 * Collects options through chained setters, then start picks one TakePhoto action: camera capture
 * into a new file, multi-select, or a single gallery pick.
 */
package com.obrinor.justgo.lib.utils;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;

import java.io.File;

/**
 * 拍照/选图参数：start 的 type 为 1 时拍照，0 时从相册选取（limit 张）
 */
public class TakePhotoHelper {

    private boolean crop;
    private int width;
    private int height;
    private int limit = 1;

    public TakePhotoHelper setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public TakePhotoHelper setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public TakePhotoHelper setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public void start(TakePhoto takePhoto, int type) {
        if (type == 1) {
            // The file is named by the current time in milliseconds, and its folder is created
            // before the camera writes there.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            file.getParentFile().mkdirs();
            takePhoto.onPickFromCapture(Uri.fromFile(file));
        } else if (limit > 1) {
            takePhoto.onPickMultiple(limit);
        } else {
            takePhoto.onPickFromGallery();
        }
    }
}
