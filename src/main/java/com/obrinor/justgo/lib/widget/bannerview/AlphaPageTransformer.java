/*
 * Fades ViewPager pages by their distance from the center. A page at position 0 is fully opaque,
 * and alpha falls linearly to minAlpha (0.4) at ±1 and beyond.
 */
package com.obrinor.justgo.lib.widget.bannerview;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 *  Viewpager透明度 变化特效
 */
public class AlphaPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_ALPHA = 0.4f;
    private float minAlpha = MIN_ALPHA;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1f) {
            page.setAlpha(minAlpha);
        } else if (position <= 1f) {
            if (position < 0f) {
                // Both branches compute minAlpha + (1 - |position|) * (1 - minAlpha); for position
                // -0.5 that gives 0.4 + 0.5 * 0.6 = 0.7.
                page.setAlpha(minAlpha + (1f + position) * (1f - minAlpha));
            } else {
                page.setAlpha(minAlpha + (1f - position) * (1f - minAlpha));
            }
        } else {
            page.setAlpha(minAlpha);
        }
    }

}
