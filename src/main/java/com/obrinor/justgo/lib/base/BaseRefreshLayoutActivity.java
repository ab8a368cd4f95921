/*
 * Builds a screen around a refresh layout and an error page. initLayouts finds the
 * SmartRefreshLayout, adds a hidden error container whose inner content is inflated from the
 * layout returned by initBackButton, and sets the B6 background. initData then registers this
 * activity as both listeners, applies the enable flags and calls onContentCreated with the refresh
 * layout as the content view. showErrorView and showContentView toggle visibility so that only one
 * of the error container and the refresh layout shows. All view fields are null until initLayouts
 * runs, so the helpers must not be called before it.
 */
package com.obrinor.justgo.lib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obrinor.justgo.lib.R;

/**
 * Wraps content in a SmartRefreshLayout. Pull-to-refresh reaches loadMoreData (reload from the first
 * page) through onRefresh(), and load-more reaches refreshData (next page) through onLoadMore().
 */
public abstract class BaseRefreshLayoutActivity extends BaseCoordinatorActivity implements com.scwang.smartrefresh.layout.listener.OnRefreshListener,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    private ViewGroup                errorContainer;
    private View                     errorView;

    private SmartRefreshLayout refreshLayout;



    /**
     * 返回错误页内容的布局
     */
    protected abstract Integer initBackButton();

    protected void startRefresh() {
        // Starts a refresh after a 500 ms delay, which reaches onRefresh and so loadMoreData.
        refreshLayout.autoRefresh(500);
    }


    protected void showErrorView() {
        // Shows the error container and removes the refresh layout from layout entirely with GONE;
        // showContentView reverses both.
        errorContainer.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    protected void showContentView() {
        errorContainer.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    protected abstract void onContentCreated(Bundle savedInstanceState, ViewGroup contentView, View errorView);

    /**
     * Read once in initData; setRefreshEnabled can change it later.
     */
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Read once in initData; setLoadMoreEnabled can change it later.
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * 加载更多时触发此事件
     */
    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * 重新加载第一页，由{@link #onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout)}触发
     */
    protected abstract void loadMoreData();

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    /**
     * Ends the footer's loading state: after a 1500 ms delay when more pages remain, otherwise at
     * once with the success flag false.
     */
    protected void onLoadFinished(boolean hasMore) {
        if (hasMore) {
            refreshLayout.finishLoadMore(1500);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    protected void setOverScrollEnabled(boolean enabled) {
        refreshLayout.setEnableOverScrollDrag(enabled);
    }

    /**
     * 下拉刷新时触发此事件
     */
    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadMoreData();
    }

    /**
     * 加载下一页，由{@link #onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout)}触发
     */
    protected abstract void refreshData();

    /**
     * Returns the id of the SmartRefreshLayout inside the layout from unregisterPresenter;
     * BaseScrollRefreshActivity overrides both together.
     */
    @Override
    protected int registerPresenter() {
        return R.id.smartRefreshLayout;
    }


    @Override
    protected int unregisterPresenter() {
        return R.layout.layout_view_smart_refreshlayout;
    }

    @Override
    protected void initLayouts() {
        super.initLayouts();
        refreshLayout = findViewById(R.id.smartRefreshLayout);

        // Added hidden, so only showErrorView reveals it.
        errorContainer = (ViewGroup) addBackgroundView(R.layout.layout_view_error);
        errorContainer.setVisibility(View.GONE);
        ViewGroup errorContent = findViewById(R.id.error_content);
        // Inflated with attachToRoot false and then added by hand, so errorView is the inflated
        // root and not errorContent.
        errorView = LayoutInflater.from(BaseRefreshLayoutActivity.this).inflate(initBackButton(), errorContent, false);
        errorContent.addView(errorView);
        setBackgroundRes(R.color.color_B6);
    }

    /**
     * Final, so every subclass gets the listener wiring; subclasses hook in through
     * onContentCreated.
     */
    @Override
    protected final void initData(Bundle savedInstanceState) {
        // The casts name the listener each call registers this activity as.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        // The initial flags come from the overridable hooks.
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        // The refresh layout itself is passed as the content view, so subclasses add their content
        // to it.
        onContentCreated(savedInstanceState, refreshLayout, errorView);
    }
}
