/*
 * Builds a pull-to-refresh page on BaseFragment by handing all layout work to a SlidePageHelper.
 * The helper is created in getLayoutId, which onCreateView calls, and it is configured and bound
 * in initView, which onViewCreated calls. The delegating methods here therefore need the view to
 * exist first. The fragment registers itself as the refresh listener, which leaves the swipe
 * callbacks to subclasses.
 */
package com.obrinor.weconexbaselibrary.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.weconexbaselibrary.page.SlidePageHelper;

import cwh.slide.SlideRefreshLayout;

/**
 * 下拉刷新
 *
 */
public abstract class BaseRefreshFragment extends BaseFragment implements SlideRefreshLayout.OnSwipeRefreshListener {
    protected SlidePageHelper viewHelper;

    protected abstract Integer getFooterId();

    protected abstract Integer getHeaderId();

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Creating the helper here works because onAttach has already set the host that getContext
        // reads through.
        viewHelper = new SlidePageHelper(getContext());
        return viewHelper.getLayoutId();
    }

    protected View findView(int viewId) {
        return viewHelper.addDataTopView(viewId);
    }

    protected void setEmptyLayout(int layoutId) {
        viewHelper.addToolbarItem(layoutId);
    }

    protected View findChildView(int resId) {
        return viewHelper.createToolbarItem(resId);
    }

    protected void showContentView() {
        viewHelper.autoRefresh();
    }

    protected View getContentView() {
        return viewHelper.getContentView();
    }

    /**
     * Ends the pull-to-refresh state.
     */
    protected void onRefreshComplete(boolean isSuccess) {
        viewHelper.refreshComplete(isSuccess);
    }

    protected ViewGroup getContentContainer() {
        return viewHelper.getRootLayout();
    }

    protected void showLoadingView() {
        viewHelper.showEmptyState();
    }

    protected void hideLoadingView() {
        viewHelper.showSlideContent();
    }

    @Override
    protected final void initView(View rootView, Bundle savedInstanceState) {
        viewHelper.setContentLayoutId(getHeaderId());
        viewHelper.setSlideLayoutId(getFooterId());
        viewHelper.setRefreshListener(this);
        viewHelper.setUserPermissions(isRefreshEnabled(), isLoadMoreEnabled());
        // Header, footer, listener and the enabled flags are set before bindView, and initWidget
        // runs last so that it receives the bound layouts.
        viewHelper.bindView(rootView, savedInstanceState);
        initWidget(savedInstanceState, viewHelper.getBackgroundLayout(), viewHelper.getSlideLayout(),
                viewHelper.getContentView());
    }

    protected abstract void initWidget(Bundle paramBundle, ViewGroup backgroundLayout,
                                       SlideRefreshLayout slideLayout, View contentView);

    protected void setRootView(View view) {
        viewHelper.addToolbarView(view);
    }

    protected View findViewById2(int resId) {
        return viewHelper.addBottomView(resId);
    }

    protected void setEmptyEnabled(boolean isEmpty) {
        // Calls the same refreshComplete as onRefreshComplete, with the flag as its success
        // argument.
        viewHelper.refreshComplete(isEmpty);
    }

    public void setPullEnabled(boolean enabled) {
        // Passes the flag straight to viewHelper.loadMoreComplete.
        viewHelper.loadMoreComplete(enabled);
    }

}
