/*
 * Base activity that hands all layout work to a SlidePageHelper and lets subclasses supply two
 * layout IDs and receive the built views. onCreate is final and fixes the order: create the
 * helper, set its root layout as content, pass in the content and slide layout IDs, register this
 * activity as the swipe listener, apply the swipe and load-more flags, bind, and finally call
 * onContentReady. The protected helpers only forward to delegate2, so they work only after
 * onCreate has assigned it.
 */
package com.obrinor.weconexbaselibrary.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseActivity;
import com.obrinor.weconexbaselibrary.page.SlidePageHelper;
import cwh.slide.SlideRefreshLayout;

/**
 * 描述:支持下拉刷新，上滑加载更多的Activity
 */
public abstract class BaseSlideActivity extends BaseActivity implements
        SlideRefreshLayout.OnSwipeRefreshListener {

    /**
     * Assigned in onCreate; calling any forwarding method before that throws a
     * NullPointerException.
     */
    protected SlidePageHelper delegate2;

    protected void showLoading() {
        delegate2.showEmptyState();
    }

    protected void hideLoadingView() {
        delegate2.showSlideContent();
    }

    protected void setHeaderView(View headerView) {
        delegate2.addToolbarView(headerView);
    }

    public void setRefreshEnabled(boolean enable) {
        delegate2.loadMoreComplete(enable);
    }

    // 设置底部view
    protected View getSlideView(int layoutId) {
        return delegate2.addBottomView(layoutId);
    }

    protected View getFooterView(int layoutId) {
        return delegate2.addDataBottomView(layoutId);
    }

    // 设置顶部view
    protected View getTopView(int layoutId) {
        return delegate2.addDataTopView(layoutId);
    }

    protected void setRefreshColor(int value) {
        delegate2.addToolbarItem(value);
    }

    protected View getBottomView(int value) {
        return delegate2.createToolbarItem(value);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate2 = new SlidePageHelper(this);
        setContentView(delegate2.getLayoutId());
        delegate2.setContentLayoutId(registerPresenter());
        delegate2.setSlideLayoutId(unregisterPresenter());
        delegate2.setRefreshListener(this);
        // Both flags default to true; a subclass overrides isSwipeEnabled or isLoadMoreEnabled to
        // turn either off before binding.
        delegate2.setUserPermissions(isSwipeEnabled(), isLoadMoreEnabled());
        delegate2.bindActivity(this, savedInstanceState);
        // Runs after bindActivity, so subclasses get the views only once the helper has been
        // bound.
        onContentReady(savedInstanceState, delegate2.getBackgroundLayout(),
                delegate2.getSlideLayout(), delegate2.getContentView());
    }

    // 结束刷新
    protected void getPresenter() {
        delegate2.autoRefresh();
    }

    // 设置是否可加载更多
    protected void setPullEnabled(boolean enable) {
        delegate2.refreshComplete(enable);
    }

    @Override
    protected ViewGroup getContentView() {
        return delegate2.getRootLayout();
    }

    /**
     * 内容布局ID
     */
    abstract protected Integer registerPresenter();

    /**
     * 滑动区域的布局ID
     */
    abstract protected Integer unregisterPresenter();

    /**
     * @param savedInstanceState
     * @param background         the activity background layout
     * @param slideLayout        the slide layout container
     * @param contentView        the activity content layout
     */
    abstract protected void onContentReady(Bundle savedInstanceState, ViewGroup background,
                                           SlideRefreshLayout slideLayout, View contentView);

    /**
     * Read only in onCreate, where it is passed to setUserPermissions along with isSwipeEnabled.
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isSwipeEnabled() {
        return true;
    }
}
