/*
 * Builds a fragment version of the coordinator screen on the same activity_base_coordinator
 * layout. initView looks up the collapsing toolbar, toolbar, app bar, custom app-bar area,
 * background layer and foot area in the fragment's root view. It then sets black titles and runs
 * initLayouts to inflate the getBackgroundLayoutId layout and the getChildLayoutId body. Finally
 * it installs a back button that finishes the host activity and calls initData. The setters all
 * use the fields filled in initView, so they can only be used from initData onward. Starting
 * activities requires a login.
 */
package com.obrinor.justgo.lib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StyleRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.base.ActivityDelegate;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.UserLoginUtils;
import com.obrinor.justgo.lib.view.JustGoToolbar;
import com.obrinor.weconexbaselibrary.ui.fragment.BaseFragment;

/**
 * 带CoordinatorLayout的抽象Fragment
 */
public abstract class BaseCoordinatorFragment extends BaseFragment implements ActivityLauncher {

    /**
     * These stay null until initView runs; they come from the fragment's own view tree.
     */
    private CollapsingToolbarLayout collapsingToolbar;
    private CoordinatorLayout       coordinatorLayout;
    private JustGoToolbar           toolbar;
    private AppBarLayout            appBarLayout;
    private ViewGroup               appBarCustomLayout;
    private LinearLayout            baseFootLayout;

    /**
     * 获取主体view  必须在这个方法中添加主体view
     * 然后子类就可以调用这些view
     */
    protected abstract void initData(View view, Bundle savedInstanceState);

    private void initBackButton() {
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    /**
     * 构建子类布局后，
     * 在向底部添加一个视图
     *
     * @param footLayout
     */
    protected void addFootView(View footLayout) {
        baseFootLayout.addView(footLayout);
        baseFootLayout.setVisibility(View.VISIBLE);
    }

    protected void addFootLayout(int footLayoutID) {
        // The layout is inflated from the fragment's context against the foot container without
        // attaching, then appended, and the container is shown.
        baseFootLayout.addView(LayoutInflater.from(getContext())
                .inflate(footLayoutID, baseFootLayout, false));
        baseFootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 添加TabLayout的view,如果有多个需要按addView的顺序从上往下依次排列
     *
     * @param tabLayoutID tab布局资源文件ID
     */
    protected void addAppBarCustomLayout(int tabLayoutID) {
        appBarCustomLayout.addView(LayoutInflater.from(getContext())
                .inflate(tabLayoutID, appBarCustomLayout, false));
        appBarCustomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 添加背景布局
     *
     * @param backgroundID
     * @return
     */
    protected View addBackgroundView(int backgroundID) {
        // Appended after the layout from initLayouts, so by default it draws above it; the caller
        // gets the view back.
        View backgroundView = LayoutInflater.from(getContext())
                .inflate(backgroundID, coordinatorLayout, false);
        coordinatorLayout.addView(backgroundView);
        return backgroundView;
    }

    /**
     * 设置背景图
     *
     * @param backgroundRes
     */
    protected void setBackgroundRes(@DrawableRes int backgroundRes) {
        coordinatorLayout.setBackgroundResource(backgroundRes);
    }

    /**
     * 设置CollapsingToolbarLayout标题
     *
     * @param title
     */
    protected void setTitle(String title) {
        collapsingToolbar.setTitle(title);
    }

    /**
     * 设置CollapsingToolbarLayout闭合状态标题颜色
     *
     * @param colorId
     */
    protected void setCollapsedTitleColor(int colorId) {
        // colorId is a color resource id resolved through the fragment's resources.
        collapsingToolbar.setCollapsedTitleTextColor(this.getResources().getColor(colorId));
    }

    /**
     * 设置CollapsingToolbarLayout展开标题高度
     *
     * @param heightDP
     */
    protected void setCollapsingToolbarHeight(int heightDP) {
        ViewGroup.LayoutParams layoutParams = collapsingToolbar.getLayoutParams();
        // The height is given in dp; setting the params back makes the view lay itself out with
        // it.
        layoutParams.height = DisplayUtils.dpToPx(getContext(), heightDP);
        collapsingToolbar.setLayoutParams(layoutParams);
    }

    /**
     * 设置CollapsingToolbarLayout展开标题颜色
     *
     * @param colorId
     */
    protected void setExpandedTitleColor(int colorId) {
        collapsingToolbar.setExpandedTitleColor(this.getResources().getColor(colorId));
    }

    /**
     * 设置CollapsingToolbarLayout展开标题文字样式
     *
     * @param styleId
     */
    protected void setExpandedTitleStyle(@StyleRes int styleId) {
        collapsingToolbar.setExpandedTitleTextAppearance(styleId);
    }

    /**
     * 设置CollapsingToolbarLayout闭合状态标题文字样式
     *
     * @param styleId
     */
    protected void setCollapsedTitleStyle(@StyleRes int styleId) {
        collapsingToolbar.setCollapsedTitleTextAppearance(styleId);
    }

    /**
     * 设置ToolBar左侧的'返回'按钮的监听事件
     *
     * @param listener
     */
    protected void setBackButtonListener(View.OnClickListener listener) {
        // The icon is always the topbar_icon_back mipmap, whatever listener is given.
        setToolbarLeftButton(R.mipmap.topbar_icon_back, listener);
    }

    /**
     * 设置ToolBar左侧按钮的图标和监听事件
     *
     * @param resId
     * @param listener
     */
    protected void setToolbarLeftButton(int resId, View.OnClickListener listener) {
        toolbar.setLeftImageButton(resId, listener);
    }

    /**
     * 设置ToolBar右侧按钮的图标和监听事件
     *
     * @param resId
     * @param listener
     */
    protected void setToolbarRightButton(int resId, View.OnClickListener listener) {
        // The toolbar's right padding is not touched here, so it keeps whatever was set before.
        toolbar.setRightImageButton(resId, listener);
    }

    protected void setToolbarRightText(String resId, View.OnClickListener listener) {
        toolbar.setRightText(resId, listener);
    }

    /**
     * 设置toolbar、appbarlayout背景色
     *
     * @param toolbarBgResColor      toolbar背景
     * @param appbarlayoutBgResColor appbarlayout背景
     */
    protected void setToolbarBackgrounds(@DrawableRes int toolbarBgResColor, @DrawableRes int appbarlayoutBgResColor) {
        collapsingToolbar.setContentScrimResource(toolbarBgResColor);
        appBarLayout.setBackgroundResource(appbarlayoutBgResColor);
    }

    /**
     * appbarcustom布局的可见性
     *
     * @param visible
     */
    protected void setAppBarCustomVisible(boolean visible) {
        appBarCustomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setToolbarVisible(boolean visible) {
        this.toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackVisible(boolean visible) {
        toolbar.setLeftLayoutVisible(visible);
    }

    @Override
    protected int getLayoutId() {
        // Root layout for the fragment; every id looked up in initView, and the getContentViewId
        // id, must exist in it.
        return R.layout.activity_base_coordinator;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // The views come from the passed root view. Right after the lookups the toolbar becomes
        // the host's support action bar, so the host must be an AppCompatActivity or the cast
        // throws ClassCastException.
        collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsingtoolbar);
        toolbar = (JustGoToolbar) view.findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbarlayout);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.layout_background);
        appBarCustomLayout = (ViewGroup) view.findViewById(R.id.layout_appbar_custom);
        baseFootLayout = (LinearLayout) view.findViewById(R.id.layout_base_foot);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Titles default to opaque black with no bold typeface; subclasses can recolor them in
        // initData, which runs later.
        collapsingToolbar.setCollapsedTitleTextColor(0xff000000);
        collapsingToolbar.setExpandedTitleColor(0xff000000);
        // initLayouts needs coordinatorLayout from the lookups, and initData comes last so
        // subclasses see the finished view tree.
        initLayouts(view);
        initBackButton();
        initData(view, savedInstanceState);
    }

    protected int getContentViewId() {
        // Container id for the getChildLayoutId body; an override must name a ViewGroup inside the
        // fragment's root view.
        return R.id.ll_base_content;
    }

    protected void initLayouts(View view) {
        // 背景布局
        int backgroundViewId = getBackgroundLayoutId();
        View backgroundView = LayoutInflater.from(getContext()).inflate(backgroundViewId, coordinatorLayout, false);
        coordinatorLayout.addView(backgroundView);

        // 内容View布局
        int contentId = getContentViewId();
        // The container is searched in the fragment's root view rather than in the activity, so it
        // must belong to this fragment's layout.
        ViewGroup contentViewGroup = (ViewGroup) view.findViewById(contentId);
        int contentViewId = getChildLayoutId();
        View contentView = LayoutInflater.from(getContext()).inflate(contentViewId, contentViewGroup, false);
        contentViewGroup.addView(contentView);

        // This sets the default toolbar and app-bar background; overrides of initLayouts that skip
        // super lose it.
        setToolbarBackgrounds(R.color.color_B6, R.color.color_B6);
    }

    /**
     * 获取主体布局的id
     *
     * @return
     */
    protected abstract int getChildLayoutId();

    /**
     * 获取最底部布局
     *
     * @return
     */
    protected ViewGroup getCoordinatorLayout() {
        // Gives subclasses the background layer that the getBackgroundLayoutId and
        // addBackgroundView views are added to; it is null before initView.
        return coordinatorLayout;
    }

    /**
     * 获取背景布局的id
     *
     * @return
     */
    protected abstract int getBackgroundLayoutId();

    @Override
    public ActivityDelegate getStatusHost() {
        // Delegates to getActivityHost() instead of returning the fragment itself.
        return getActivityHost();
    }

    @Override
    public void startActivitySafely(Intent intent) {
        // Login is checked with the fragment's context; when logged out, only the login dialog
        // appears.
        if (UserLoginUtils.isLoggedIn(getContext())) {
            startActivity(intent);
        } else {
            DialogUtils.showLoginDialog(getContext());
        }
    }

    @Override
    public void startActivityForResultSafely(Intent intent, int requestCode) {
        if (UserLoginUtils.isLoggedIn(getContext())) {
            // Uses the fragment's own startActivityForResult, so the result is routed back to this
            // fragment's onActivityResult.
            startActivityForResult(intent, requestCode);
        } else {
            DialogUtils.showLoginDialog(getContext());
        }
    }

    @Override
    public boolean checkLogin(Context context) {
        // Returns whether UserPref reports a pay password for the given context, and shows the
        // set-pay-password dialog when it does not.
        boolean hasPayPwd = UserPref.getInstance(context).hasPayPwd();
        if (!hasPayPwd) {
            DialogUtils.showSetPayPasswordDialog(context);
        }
        return hasPayPwd;
    }
}
