/*
 * Finds a fixed set of container views by id in the layout returned by getLayoutId, once the host
 * activity or view has inflated it. It then fills those containers with optional content and slide
 * layouts and applies the refresh listener and refresh/load-more permissions. The content layout
 * id, slide layout id and refresh listener are only read while binding, so they must be set before
 * bindActivity or bindView. The add, show and refresh methods use the found views and need binding
 * first. showSlideContent and showEmptyState switch between the slide layout and the content view.
 */
package com.obrinor.weconexbaselibrary.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrinor.weconexbaselibrary.R;

import cwh.slide.SlideRefreshLayout;

/**
 * Description: <p>
 * 能下拉刷新，能上拉加载更多的滑动Activity工作者。用于创建一个能实现上述功能<br/>
 * 且定制性强的滑动Activity。注意：使用此工作者，则自定义的layout需要符合一定要求<br/>
 * <p>
 */
@SuppressWarnings("unused")
public class SlidePageHelper {

  /**
   * 上下文
   */
  private Context context;
  /**
   * 背景布局
   */
  private ViewGroup backgroundLayout;
  /**
   * 根布局
   */
  private ViewGroup rootLayout;
  /**
   * 滑动刷新功能布局
   */
  private SlideRefreshLayout slideLayout;
  /**
   * 数据内容布局
   */
  private LinearLayout dataLayout;
  /**
   * 数据内容布局顶部布局
   */
  private LinearLayout dataTopLayout;
  /**
   * 数据内容布局底部布局
   */
  private LinearLayout dataBottomLayout;
  /**
   * 工具栏布局
   */
  private LinearLayout toolbarLayout;
  /**
   * 刷新回调
   */
  private SlideRefreshLayout.OnSwipeRefreshListener refreshListener;
  /**
   * 滑动布局Id
   */
  private Integer slideLayoutId;
  /**
   * 底部布局是否显示
   */
  private boolean bottomVisible = false;
  /**
   * 内容显示布局布局Id
   */
  private Integer contentLayoutId;
  /**
   * 无数据时布局
   */
  private View contentView;
  /**
   * 是否能下拉刷新
   */
  private boolean allowRefresh;
  /**
   * 是否能上拉加载
   */
  private boolean allowLoadMore;

  /**
   * 滑动页面工作者
   */
  public SlidePageHelper(Context context) {
    this.context = context;
  }

  /**
   * 初始化Activity
   *
   * @param savedInstanceState Activity数据
   */
  public void bindActivity(Activity activity, Bundle savedInstanceState) {
    // Each lookup returns null if the activity's content lacks that id; a null slideLayout makes
    // the calls at the end of this method throw NullPointerException.
    rootLayout = (ViewGroup) activity.findViewById(R.id.layout_root);
    backgroundLayout = (ViewGroup) activity.findViewById(R.id.layout_background);
    slideLayout = (SlideRefreshLayout) activity.findViewById(R.id.layout_slide);
    dataLayout = (LinearLayout) activity.findViewById(R.id.layout_data);
    dataTopLayout = (LinearLayout) activity.findViewById(R.id.layout_data_top);
    dataBottomLayout = (LinearLayout) activity.findViewById(R.id.layout_data_bottom);
    toolbarLayout = (LinearLayout) activity.findViewById(R.id.layout_toolbar);
    // 设置内容布局。在用户权限功能添加之前
    if (contentLayoutId != null && contentLayoutId != 0) {
      // The content view takes its layout params from backgroundLayout but is not attached to it,
      // so it ends up only in dataLayout.
      contentView = LayoutInflater.from(context).inflate(contentLayoutId, backgroundLayout, false);
      dataLayout.addView(contentView);
    }
    // 设置滑动布局
    if (slideLayoutId != null && slideLayoutId != 0) {
      // The slide child is inflated against slideLayout so its root layout params suit that
      // parent, then added once.
      View child = LayoutInflater.from(context).inflate(slideLayoutId, slideLayout, false);
      slideLayout.addView(child);
    }

    // A listener set after binding is never applied, because only this step passes it to the
    // layout.
    if (refreshListener != null) {
      slideLayout.setOnSwipeRefreshListener(refreshListener);
    }
    // 显示滑动布局。在用户权限功能添加之前
    showSlideContent();

    //		设置用户权限
    slideLayout.setUserAllowRefresh(allowRefresh);
    // Applying the stored flags here makes values given to setUserPermissions before binding take
    // effect; both default to false.
    slideLayout.setUserAllowLoadMore(allowLoadMore);
  }

  /**
   * 设置内容，需要在{@link #bindActivity(Activity, Bundle)}或{@link #bindView(View, Bundle)}之前调用
   *
   * @param contentLayoutId 内容布局Id
   * @see #bindActivity(Activity, Bundle)
   */
  public void setContentLayoutId(Integer contentLayoutId) {

    // Null or 0 means no content view is inflated when binding.
    this.contentLayoutId = contentLayoutId;
  }

  /**
   * 获取Layout
   */
  public int getLayoutId() {
    // The host must inflate this layout before binding, since all ids searched for come from it.
    return R.layout.activity_slide;
  }

  /**
   * 设置用户权限。是否能刷新，能加载更多
   *
   * @param allowRefresh  是否允许下拉刷新
   * @param allowLoadMore 是否允许上拉加载更多
   */
  public void setUserPermissions(boolean allowRefresh, boolean allowLoadMore) {

    this.allowRefresh = allowRefresh;
    this.allowLoadMore = allowLoadMore;
    // The null check lets this be called before binding; the stored flags are applied again during
    // bind.
    if (slideLayout != null) {
      slideLayout.setUserAllowRefresh(allowRefresh);
      slideLayout.setUserAllowLoadMore(allowLoadMore);
    }
  }

  /**
   * 获取内容layout，此为加载了指定layout的内容
   *
   * @return 内容数据
   */
  public View getContentView() {
    // Stays null unless binding inflated a content layout id other than null or 0.
    return contentView;
  }

  /**
   * 获取背景区域
   *
   * @return 背景区域
   */
  public ViewGroup getBackgroundLayout() {
    return backgroundLayout;
  }

  /**
   * 获取根布局
   *
   * @return 根布局
   */
  public ViewGroup getRootLayout() {
    return rootLayout;
  }

  /**
   * 获取滑动布局
   *
   * @return 滑动布局区域
   */
  public SlideRefreshLayout getSlideLayout() {
    return slideLayout;
  }

  /**
   * 显示无数据时的内容布局
   */
  public void showEmptyState() {
    // Hides the slide layout and bottom bar and shows the content view. Throws
    // NullPointerException if called before binding.
    slideLayout.setVisibility(View.GONE);
    if (contentView != null) {
      contentView.setVisibility(View.VISIBLE);
    }
    if (dataBottomLayout != null) {
      dataBottomLayout.setVisibility(View.GONE);
    }
  }

  /**
   * 显示滑动加刷新布局
   */
  public void showSlideContent() {
    slideLayout.setVisibility(View.VISIBLE);
    if (contentView != null) {
      contentView.setVisibility(View.GONE);
    }
    // The bottom bar is shown again only after a bottom view was added; otherwise its visibility
    // is left unchanged.
    if (dataBottomLayout != null && bottomVisible) {
      dataBottomLayout.setVisibility(View.VISIBLE);
    }
  }

  public void setSlideLayoutId(Integer slideLayoutId) {

    // Like the content layout id, this is read only by bindActivity and bindView.
    this.slideLayoutId = slideLayoutId;
  }

  /**
   * 添加数据顶部
   *
   * @param layoutId 视图布局Id
   */
  public View addDataTopView(int layoutId) {

    View childView = LayoutInflater.from(context).inflate(layoutId, dataTopLayout, false);
    dataTopLayout.addView(childView);
    // The top container becomes visible as soon as its first child is added.
    dataTopLayout.setVisibility(View.VISIBLE);
    return childView;
  }

  /**
   * 添加工具栏控件并显示工具栏
   *
   * @param layoutId 视图布局Id
   */
  public void addToolbarItem(int layoutId) {

    View childView = LayoutInflater.from(context).inflate(layoutId, toolbarLayout, false);
    toolbarLayout.addView(childView);
    toolbarLayout.setVisibility(View.VISIBLE);
  }

  /**
   * 添加工具栏控件
   *
   * @param layoutId 视图布局Id
   * @return 新建View
   */
  public View createToolbarItem(int layoutId) {

    // Unlike addToolbarItem, this leaves the toolbar's visibility unchanged, so the caller decides
    // when to show it.
    View childView = LayoutInflater.from(context).inflate(layoutId, toolbarLayout, false);
    toolbarLayout.addView(childView);
    return childView;
  }

  /**
   * 添加数据底部
   *
   * @param layoutId 视图布局Id
   * @return 新建View
   */
  public View addDataBottomView(int layoutId) {

    // Height 0 with weight 1 makes dataLayout share the remaining space in its LinearLayout
    // parent, leaving room for the bottom bar. The cast throws ClassCastException if dataLayout's
    // params are not LinearLayout params.
    bottomVisible = true;
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) dataLayout.getLayoutParams();
    layoutParams.height = 0;
    layoutParams.weight = 1;
    dataLayout.setLayoutParams(layoutParams);
    View childView = LayoutInflater.from(context).inflate(layoutId, dataBottomLayout, false);
    dataBottomLayout.addView(childView);
    dataBottomLayout.setVisibility(View.VISIBLE);
    return childView;
  }

  /**
   * 完成下拉刷新
   *
   * @param isSuccess 是否刷新成功
   */
  public void refreshComplete(boolean isSuccess) {

    slideLayout.refreshComplete(isSuccess);
  }

  /**
   * 初始化View
   *
   * @param savedInstanceState 数据 Bundle
   */
  public void bindView(View view, Bundle savedInstanceState) {
    // Same steps as bindActivity, but ids are searched inside the given view.
    rootLayout = (ViewGroup) view.findViewById(R.id.layout_root);
    backgroundLayout = (ViewGroup) view.findViewById(R.id.layout_background);
    slideLayout = (SlideRefreshLayout) view.findViewById(R.id.layout_slide);
    dataLayout = (LinearLayout) view.findViewById(R.id.layout_data);
    dataTopLayout = (LinearLayout) view.findViewById(R.id.layout_data_top);
    dataBottomLayout = (LinearLayout) view.findViewById(R.id.layout_data_bottom);
    toolbarLayout = (LinearLayout) view.findViewById(R.id.layout_toolbar);
    // 设置内容布局。在用户权限功能添加之前
    if (contentLayoutId != null && contentLayoutId != 0) {
      // Inflating with no parent drops the root's layout_ attributes, so dataLayout gives this
      // view default params, unlike in bindActivity.
      contentView = LayoutInflater.from(context).inflate(contentLayoutId, null);
      dataLayout.addView(contentView);
    }
    // 设置滑动布局
    if (slideLayoutId != null && slideLayoutId != 0) {
      View child = LayoutInflater.from(context).inflate(slideLayoutId, slideLayout, false);
      slideLayout.addView(child);
    }

    if (refreshListener != null) {
      slideLayout.setOnSwipeRefreshListener(refreshListener);
    }
    // 显示滑动布局。在用户权限功能添加之前
    showSlideContent();

    //		设置用户权限
    slideLayout.setUserAllowRefresh(allowRefresh);
    slideLayout.setUserAllowLoadMore(allowLoadMore);
  }

  /**
   * 添加下拉刷新监听
   *
   * @param onSwipeRefreshListener 下拉刷新监听
   * @see SlideRefreshLayout.OnSwipeRefreshListener
   */
  public void setRefreshListener(SlideRefreshLayout.OnSwipeRefreshListener onSwipeRefreshListener) {

    // Only read by the bind methods, so it has no effect once binding is done.
    this.refreshListener = onSwipeRefreshListener;
  }

  /**
   * 添加工具栏控件
   *
   * @param view 视图布局
   */
  public void addToolbarView(View view) {

    // The view is added as given; addView throws IllegalStateException if it already has a parent.
    toolbarLayout.addView(view);
    toolbarLayout.setVisibility(View.VISIBLE);
  }

  /**
   * 添加数据底部控件
   *
   * @param layoutId 布局视图Id
   * @return 内容布局视图View
   */
  public View addBottomView(int layoutId) {
    // Unlike addDataBottomView, this leaves dataLayout's height and weight unchanged.
    bottomVisible = true;
    View childView = LayoutInflater.from(context).inflate(layoutId, dataBottomLayout, false);
    dataBottomLayout.addView(childView);
    dataBottomLayout.setVisibility(View.VISIBLE);
    return childView;
  }

  /**
   * 完成上拉加载
   *
   * @param isSuccess 是否加载成功
   */
  public void loadMoreComplete(boolean isSuccess) {

    slideLayout.loadMoreComplete(isSuccess);
  }

  /**
   * 自动下拉刷新
   */
  public void autoRefresh() {
    // Delegates to the slide layout; throws NullPointerException before binding.
    slideLayout.autoRefresh();
  }
}
