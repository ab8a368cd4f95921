/*
 * Holds the external-storage paths that the image picker builds its camera and cache file paths
 * from.
 */
package com.obrinor.justgo.lib.ui.common.onestop.server;

import android.os.Environment;

/**
 * 功能描述: 存储在SD卡上的根路径和缓存路径
 */
public class ImagePaths {

    /**
     * Computed once when the class loads, with a trailing slash so callers can append relative
     * paths directly.
     */
    public static final String storageRoot = Environment.getExternalStorageDirectory() + "/";
    /**
     * Folder for compressed gallery images. ZhiChiActivity creates it and appends the file name
     * compress.jpg.
     */
    public static final String imageCacheDir = storageRoot + "cache/image/";
}
