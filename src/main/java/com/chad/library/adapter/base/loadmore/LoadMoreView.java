package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    /**
     * 隐藏
     * Hide
     */
    public static final int STATUS_DEFAULT = 1;

    /**
     * 加载中
     * Loading...
     */
    public static final int STATUS_LOADING = 2;

    /**
     * 加载失败
     * Load failed
     */
    public static final int STATUS_FAIL = 3;

    /**
     * 加载完成
     * Loading the end
     */
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    private boolean loadEndEnabled = false;


    /**
     * 加载中控件Id
     * Loading view id
     */
    @IdRes
    protected abstract int getLoadingViewId();


    /**
     * 加载失败控件Id
     * Load failed view id
     */
    @IdRes
    protected abstract int getLoadFailViewId();


    /**
     * 加载完成控件Id, 返回0为没有
     * Load end view id
     */
    @IdRes
    protected abstract int getLoadEndViewId();

    /**
     * 获取加载更多布局id
     * Load more layout id
     */
    @LayoutRes
    public abstract int getLayoutId();

    private void setLoadFailVisible(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadFailViewId(), visible);
    }

    private void setLoadingVisible(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadingViewId(), visible);
    }

    /**
     * 设置加载更多状态
     * Set load more status
     *
     * @param loadMoreStatus
     */
    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    /**
     * 得到当前显示状态
     * Get current load more status
     *
     * @return
     */
    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /**
     * 返回{@link #setLoadEndEnabled(boolean)}设置的值
     * <p>
     * Defaults to false
     */
    @Deprecated
    public boolean isLoadEndEnabled() {
        return loadEndEnabled;
    }

    /**
     * 是否加载结束不显示
     * <p>
     * True if there is no load end view ({@link #getLoadEndViewId()} returns 0)
     * or {@link #setLoadEndEnabled(boolean)} was set to true
     */
    public final boolean isLoadEndHidden() {
        return getLoadEndViewId() == 0 || loadEndEnabled;
    }

    public void convert(BaseViewHolder holder) {
        switch (loadMoreStatus) {
            case STATUS_DEFAULT:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
            case STATUS_LOADING:
                setLoadingVisible(holder, true);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
            case STATUS_FAIL:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, true);
                setLoadEndVisible(holder, false);
                break;
            case STATUS_END:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, true);
                break;
        }
    }

    private void setLoadEndVisible(BaseViewHolder holder, boolean gone) {
        int id = getLoadEndViewId();
        if (id != 0) {
            holder.setGone(id, gone);
        }
    }

    /**
     * 设置{@link #isLoadEndHidden()}
     * Set to true if Load end view should be hidden
     * Defaults to false
     */
    public final void setLoadEndEnabled(boolean enable) {
        loadEndEnabled = enable;
    }

}
