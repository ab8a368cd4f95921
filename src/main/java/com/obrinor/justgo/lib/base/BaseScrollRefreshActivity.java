/*
 * Refresh activity variant that swaps in the scrolling refresh layout, points the content id at
 * ll_base_content and gives the content view the B6 background.
 */
package com.obrinor.justgo.lib.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.justgo.lib.R;

/**
 * 可滚动的顶部刷新的activity
 */
public abstract class BaseScrollRefreshActivity extends BaseRefreshLayoutActivity {

    /**
     * Changed together with unregisterPresenter below, whose layout holds this id.
     */
    @Override
    protected int registerPresenter() {
        return R.id.ll_base_content;
    }

    @Override
    protected int unregisterPresenter() {
        return R.layout.layout_view_smart_refreshlayout_scroll;
    }


    /**
     * Not final, so a subclass that overrides it loses the background unless it calls super.
     */
    @Override
    protected void onContentCreated(Bundle savedInstanceState, ViewGroup contentView, View errorView) {
        contentView.setBackgroundResource(R.color.color_B6);
    }
}
