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
    public static void loadAdImage(e.j.a.a.g.b_2 act, ImageView iv, String imageUrl) {
        e.i.a.v.a(act.a()).b(TextUtils.isEmpty(imageUrl) ? "null" : imageUrl).a(R.mipmap.home_img_ad_default).b(R.mipmap.home_img_ad_default)
                .a(iv);
    }

    public static void loadAdImageNoAnimation(e.j.a.a.g.b_2 act, ImageView iv, String imageUrl) {
        e.i.a.v.a(act.a()).b(TextUtils.isEmpty(imageUrl) ? "null" : imageUrl).a(R.mipmap.home_img_ad_default).b(R.mipmap.home_img_ad_default)
            .f().a(iv);
    }

    /**
     * 加载广告图片
     * 
     * @param act
     * @param iv
     * @param imageFile
     */
    public static void loadAdImageFile(e.j.a.a.g.b_2 act, ImageView iv, File imageFile) {
        e.i.a.v.a(act.a()).b(imageFile).a(R.mipmap.home_img_ad_default).b(R.mipmap.home_img_ad_default).a(iv);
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
        e.i.a.v.a(context).b(TextUtils.isEmpty(imageUrl) ? "null" : imageUrl).a(resId).b(resId).a(iv);
    }
}
