/*
 * Loads remote or local images into an ImageView through Picasso. While loading and on failure it
 * shows either the default ad image or a resource the caller gives. Each method issues a single
 * Picasso request bound to the view and returns at once.
 */
package com.obrinor.justgo.lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.obrinor.justgo.lib.R;

import java.io.File;

/**
 * 广告图片加载类
 */
public class AdImageLoader {

    /**
     * 加载广告图片
     * 
     * @param act
     * @param iv
     * @param imageUrl
     */
    public static void loadAdImage(app.ui.base.ActivityDelegate act, ImageView iv, String imageUrl) {
        // Picasso rejects an empty path, so a null or empty URL is replaced with the text "null".
        // That text resolves to no image, so the error drawable ends up shown.
        com.squareup.picasso.Picasso.with(act.getContext()).load(TextUtils.isEmpty(imageUrl) ? "null" : imageUrl).error(R.mipmap.home_img_ad_default).placeholder(R.mipmap.home_img_ad_default)
                .into(iv);
    }

    /**
     * Same as loadAdImage, but noFade() makes the loaded bitmap replace the placeholder at once
     * instead of fading in.
     */
    public static void loadAdImageNoAnimation(app.ui.base.ActivityDelegate act, ImageView iv, String imageUrl) {
        com.squareup.picasso.Picasso.with(act.getContext()).load(TextUtils.isEmpty(imageUrl) ? "null" : imageUrl).error(R.mipmap.home_img_ad_default).placeholder(R.mipmap.home_img_ad_default)
            .noFade().into(iv);
    }

    /**
     * 加载广告图片
     * 
     * @param act
     * @param iv
     * @param imageFile
     */
    public static void loadAdImageFile(app.ui.base.ActivityDelegate act, ImageView iv, File imageFile) {
        // The File goes to Picasso as given; there is no empty-value substitution like the URL
        // variants have.
        com.squareup.picasso.Picasso.with(act.getContext()).load(imageFile).error(R.mipmap.home_img_ad_default).placeholder(R.mipmap.home_img_ad_default).into(iv);
    }

    /**
     * 加载图片，使用指定的占位图
     * 
     * @param context
     * @param iv
     * @param imageUrl
     * @param resId
     */
    public static void loadImageWithPlaceholder(Context context, ImageView iv, String imageUrl, int resId) {
        // resId is both the placeholder and the error image, so one drawable covers both loading
        // and failure.
        com.squareup.picasso.Picasso.with(context).load(TextUtils.isEmpty(imageUrl) ? "null" : imageUrl).error(resId).placeholder(resId).into(iv);
    }
}
