/*
 * Activity base that paints the toolbar and content B6, shows the toolbar underline and picks the
 * top title color from the status bar height.
 */
package com.obrinor.justgo.lib.base;

import android.os.Bundle;
import android.view.View;

import com.obrinor.justgo.lib.R;

public abstract class BaseThemeActivity extends BaseActivity {

    /**
     * Not final; an override that skips super loses these colors.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar.setToolbarBackGround(R.color.color_B6);
        toolbarUnderline.setVisibility(View.VISIBLE);
        contentLayout.setBackgroundColor(getResources().getColor(R.color.color_B6));
    }

    @Override
    protected Integer getTopTitleColor() {
        // A status bar height of 0 selects the gray status bar color; any other height uses B6 to
        // match the toolbar.
        if (getStatusBarHeight() == 0) {
            return R.color.statusbar_color_gray;
        } else {
            return R.color.color_B6;
        }
    }

    @Override
    protected boolean usesStatusBarHeight() {
        return true;
    }

}
