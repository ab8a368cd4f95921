/*
 * Shrinks the height of off-center ViewPager pages. scaleY is 1 at position 0 and falls linearly
 * to minScale (0.9) at ±1 and beyond; width is left unchanged.
 */
package com.obrinor.justgo.lib.widget.bannerview;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 中间Item缩放到最大，两边Item缩小的特效
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float DEFAULT_SCALE = 0.5f;
    private float scale      = DEFAULT_SCALE;
    private float minScale = 0.9f;
    public ScalePageTransformer() {

    }

    @Override
    public void transformPage(View page, float position) {
        if (position < -1f) {
            page.setScaleY(minScale);
        } else if (position <= 1f) {
            if (position < 0f) {
                // Both branches equal minScale + (1 - |position|) * 0.1; position -0.5 gives 0.9 +
                // 0.05 = 0.95.
                page.setScaleY(minScale + (1f + position) * (1f - minScale));
            } else {
                page.setScaleY(minScale + (1f - position) * (1f - minScale));
            }
        } else {
            page.setScaleY(minScale);
        }
    }
}
