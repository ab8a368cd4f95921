package com.chad.library.adapter.base.loadmore;

import com.chad.library.R;

public final class DefaultLoadMoreView extends LoadMoreView {


    /**
     * 获取加载更多布局id
     * Load more layout id
     */
    @Override
    public int getLayoutId() {
        return R.layout.quick_view_load_more;
    }

    /**
     * 加载中控件Id
     * Loading view id
     */
    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    /**
     * 加载失败控件Id
     * Load failed view id
     */
    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }


    /**
     * 加载完成控件Id, 返回0为没有
     * Load end view id
     */
    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
