/*
 * Extends the support-library FileProvider without adding or overriding anything.
 */
package com.obrinor.justgo.lib.utils;

import android.support.v4.content.FileProvider;

public class PhotoFileProvider extends FileProvider{
}
