/*
 * Contract between SlideRefreshLayout and the views it slides in at each end. The layout asks for
 * a header and a footer view once, then reports each phase: pulling with a percent, passing the
 * release threshold, loading, result, finish and return to rest.
 */
package cwh.slide;

import android.content.Context;
import android.view.View;

/**
 * The layout calls the two create methods while it is being set up or when the component is
 * replaced, and each must return a non-null view.
 */
public interface SlideComponent {

    /**
     * @return header视图
     */
    View createHeaderView(Context context, ViewInflater inflater);

    /**
     * @return footer视图
     */
    View createFooterView(Context context, ViewInflater inflater);

    /**
     * 回到初始状态
     */
    void onReset(View header, View footer);

    /**
     * 刷新结果
     */
    void onRefreshResult(boolean isSuccess, View headerView);

    /**
     * 加载结果
     */
    void onLoadMoreResult(boolean isSuccess, View footerView);

    /**
     * 刷新动画
     */
    void onRefreshing(View headerView);

    /**
     * 加载动画
     */
    void onLoadingMore(View footerView);

    /**
     * 刷新结束，header开始收回
     */
    void onRefreshFinished(View headerView);

    /**
     * 加载结束，footer开始收回
     */
    void onLoadMoreFinished(View footerView);

    /**
     * 手指松开Header释放刷新
     */
    void onHeaderReleasable(View headerView);

    /**
     * 手指松开Footer释放载入
     */
    void onFooterReleasable(View footerView);

    /**
     * 下拉Header，继续下拉以刷新
     *
     * @param progress
     *            刷新进度
     */
    void onHeaderPulling(View headerView, int progress);

    /**
     * 上拉Footer，继续上拉以加载下一页
     *
     * @param progress
     *            加载进度
     */
    void onFooterPulling(View footerView, int progress);
}
