/*
 * Toolbar activity variant that colors the toolbar and background view B6 and chooses the top
 * title color by status bar height, the same rules as BaseThemeActivity for the toolbar-based
 * hierarchy.
 */
package com.obrinor.justgo.lib.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.justgo.lib.R;

import cwh.slide.SlideRefreshLayout;

public abstract class BaseThemeToolbarActivity extends BaseToolbarActivity {

    @Override
    protected void onCreateContent(Bundle savedInstanceState, ViewGroup backgroundView, SlideRefreshLayout contentView,
                                   View errorView) {
        // Relies on isToolbarEnabled staying true, since onContentReady only creates toolbar in
        // that case before calling this.
        toolbar.setToolbarBackGround(R.color.color_B6);
        backgroundView.setBackgroundColor(getResources().getColor(R.color.color_B6));
    }

    @Override
    protected Integer getTopTitleColor() {
        // A height of 0 gives the gray status bar color; otherwise B6, the toolbar's color.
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
