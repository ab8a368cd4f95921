/*
 * Builds an activity screen on the shared activity_base_coordinator layout. That layout holds a
 * collapsing app bar with a custom toolbar, an extra app-bar area, a background layer, a content
 * container and a foot area. onCreate sets the layout, looks up those views and styles the title.
 * It then calls initLayouts to inflate the subclass's background layout (unregisterPresenter) and
 * body layout (getPresenter), installs a back button, and hands over to initData last. The
 * protected setters only work on the views found in onCreate, so subclasses call them from
 * initData or later. Starting activities through the ActivityLauncher methods requires a login.
 */
package com.obrinor.justgo.lib.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StyleRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.base.BaseActivity;
import app.ui.base.ActivityDelegate;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.utils.DialogUtils;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.UserLoginUtils;
import com.obrinor.justgo.lib.view.JustGoToolbar;

/**
 * 抽象Activity
 *
 */
public abstract class BaseCoordinatorActivity extends BaseActivity implements ActivityLauncher {

    public static int toolbarStyle = 2;

    /**
     * These views stay null until onCreate has looked them up, so calling any setter below before
     * then throws a NullPointerException.
     */
    private CollapsingToolbarLayout collapsingToolbar;
    private CoordinatorLayout       coordinatorLayout;
    private JustGoToolbar           toolbar;
    private AppBarLayout            appBarLayout;
    private ViewGroup appBarCustomLayout;
    private LinearLayout       baseFootLayout;

    /**
     * Root layout passed to setContentView; every id looked up in onCreate, and the id returned by
     * registerPresenter, must exist in it.
     */
    private int getContentLayoutId() {
        int contentLayoutId = R.layout.activity_base_coordinator;
        return contentLayoutId;
    }

    /**
     * 获取主体view  必须在这个方法中添加主体view
     * 然后子类在onCreate方法中就可以调用这些view
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Gives the toolbar's left button the back icon and makes it finish the activity; it runs
     * before initData, so a subclass's own left-button call in initData comes after it.
     */
    private void initBackButton(){
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 构建子类布局后，
     * 在向底部添加一个视图
     * @param footLayout
     */
    protected void addFootView(View footLayout) {
        // Views are appended in call order, and the foot container is made visible here, so adding
        // any view reveals it.
        baseFootLayout.addView(footLayout);
        baseFootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * toolbar和appbarlayout的可见性（包括appbarcustom和tablayout）
     * @param visible
     */
    protected void setAppBarVisible(boolean visible) {
        appBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void addFootLayout(int footLayoutID) {
        // Inflating against the parent with attachToRoot false lets the layout's root keep its
        // layout_* attributes as LinearLayout params before it is added; a null parent would drop
        // them.
        baseFootLayout.addView(LayoutInflater.from(this).inflate(footLayoutID, baseFootLayout, false));
        baseFootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 添加TabLayout的view,如果有多个需要按addView的顺序从上往下依次排列
     *
     * @param tabLayoutID tab布局资源文件ID
     */
    protected void addAppBarCustomLayout(int tabLayoutID) {
        // The container is shown on the first add; setAppBarCustomVisible can hide it again
        // without removing what was added.
        appBarCustomLayout.addView(LayoutInflater.from(this).inflate(tabLayoutID, appBarCustomLayout, false));
        appBarCustomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 添加背景布局
     * @param backgroundID
     * @return
     */
    protected View addBackgroundView(int backgroundID) {
        // The view is added after the existing children, including the one from initLayouts, so by
        // default it draws above them; the caller gets it back to fill in.
        View backgroundView = LayoutInflater.from(this).inflate(backgroundID, coordinatorLayout, false);
        coordinatorLayout.addView(backgroundView);
        return backgroundView;
    }

    /**
     * 设置背景图
     * @param backgroundRes
     */
    protected void setBackgroundRes(@DrawableRes int backgroundRes) {
        coordinatorLayout.setBackgroundResource(backgroundRes);
    }

    /**
     * 设置CollapsingToolbarLayout标题
     * @param title
     */
    protected void setTitle(String title) {
        collapsingToolbar.setTitle(title);
    }

    /**
     * 设置CollapsingToolbarLayout闭合状态标题颜色
     * @param colorId
     */
    protected void setCollapsedTitleColor(int colorId) {
        // colorId is a color resource id resolved through getResources, not an ARGB value.
        collapsingToolbar.setCollapsedTitleTextColor(this.getResources().getColor(colorId));
    }

    /**
     * 设置CollapsingToolbarLayout展开标题底部 Margin
     *
     * @param marginDP
     */
    protected void setExpandedTitleMarginBottom(int marginDP) {
        // The margin is given in dp and converted to pixels with DisplayUtils.dpToPx before it
        // reaches the layout.
        collapsingToolbar.setExpandedTitleMarginBottom(DisplayUtils.dpToPx(this, marginDP));
    }

    /**
     * 设置CollapsingToolbarLayout展开标题高度
     *
     * @param heightDP
     */
    protected void setCollapsingToolbarHeight(int heightDP) {
        // The params object is changed in place and then set back, because setLayoutParams is what
        // makes the view lay itself out again with the new height.
        ViewGroup.LayoutParams layoutParams = collapsingToolbar.getLayoutParams();
        layoutParams.height = DisplayUtils.dpToPx(this, heightDP);
        collapsingToolbar.setLayoutParams(layoutParams);
    }

    /**
     * 设置CollapsingToolbarLayout展开标题颜色
     * @param colorId
     */
    protected void setExpandedTitleColor(int colorId) {
        collapsingToolbar.setExpandedTitleColor(this.getResources().getColor(colorId));
    }

    /**
     * 设置CollapsingToolbarLayout展开标题文字样式
     * @param styleId
     */
    protected void setExpandedTitleStyle(@StyleRes int styleId) {
        collapsingToolbar.setExpandedTitleTextAppearance(styleId);
    }

    /**
     * 设置CollapsingToolbarLayout闭合状态标题文字样式
     * @param styleId
     */
    protected void setCollapsedTitleStyle(@StyleRes int styleId) {
        collapsingToolbar.setCollapsedTitleTextAppearance(styleId);
    }

    /**
     * 设置ToolBar左侧的'返回'按钮的监听事件
     * @param listener
     */
    protected void setBackButtonListener(View.OnClickListener listener) {
        // The icon is fixed to the back selector drawable whatever listener is passed.
        setToolbarLeftButton(R.drawable.selector_toolbar_back, listener);
    }

    /**
     * 设置ToolBar左侧按钮的图标和监听事件
     * @param resId
     * @param listener
     */
    protected void setToolbarLeftButton(int resId, View.OnClickListener listener) {
        toolbar.setLeftImageButton(resId, listener);
    }

    /**
     * 设置ToolBar右侧按钮的图标和监听事件
     * @param resId
     * @param listener
     */
    protected void setToolbarRightButton(int resId, View.OnClickListener listener) {
        toolbar.setRightImageButton(resId, listener);
        // An icon on the right gets no left padding, while setToolbarRightText gives text 12 dp,
        // so each call resets the padding for its own kind of content.
        toolbar.setRightPadding(0, 0, 0, 0);
    }

    protected void setToolbarRightText(String resId, View.OnClickListener listener) {
        toolbar.setRightText(resId, listener);
        toolbar.setRightPadding(DisplayUtils.dp2px(this, 12.0F), 0, 0, 0);
    }

    /**
     * 设置TitleBar背景色
     * @param toolbarContentResColor
     * @param toolbarBackgroundResColor
     */
    protected void setTitleBarColors(@ColorRes int toolbarContentResColor, @ColorRes int toolbarBackgroundResColor) {
        // The first color is the content scrim that CollapsingToolbarLayout shows once collapsed;
        // the second is the layout's own background beneath it. Both are color resource ids.
        collapsingToolbar.setContentScrimColor(this.getResources().getColor(toolbarContentResColor));
        collapsingToolbar.setBackgroundColor(this.getResources().getColor(toolbarBackgroundResColor));
    }

    /**
     * 设置toolbar、appbarlayout背景色
     * @param toolbarBgResColor toolbar背景
     * @param appbarlayoutBgResColor appbarlayout背景
     */
    protected void setToolbarBackgrounds(@DrawableRes int toolbarBgResColor, @DrawableRes int appbarlayoutBgResColor) {
        // Unlike setTitleBarColors, this takes drawable resource ids and also styles the app bar;
        // initLayouts calls it with color_B6 for both.
        collapsingToolbar.setContentScrimResource(toolbarBgResColor);
        appBarLayout.setBackgroundResource(appbarlayoutBgResColor);
    }

    /**
     * appbarcustom布局的可见性
     * @param visible
     */
    protected void setAppBarCustomVisible(boolean visible) {
        appBarCustomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 底部按钮或自定义view的可见性
     * @param visible
     */
    protected void setFootVisible(boolean visible) {
        baseFootLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setToolbarVisible(boolean visible) {
        this.toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCityBusinessVisible(boolean visible) {
        // Shows or hides the toolbar's whole right-hand layout, not just one button.
        toolbar.setRightLayoutVisible(visible);
    }

    public void setBackVisible(boolean visible) {
        toolbar.setLeftLayoutVisible(visible);
    }

    protected void setToolbarCloseButton(int resId) {
        // Has the same effect as the default back button, finishing the activity, but with an icon
        // the caller chooses.
        this.toolbar.setLeftImageButton(resId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(getContentLayoutId());

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingtoolbar);
        toolbar = (JustGoToolbar) findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.layout_background);
        appBarCustomLayout = (ViewGroup) findViewById(R.id.layout_appbar_custom);
        baseFootLayout = (LinearLayout) findViewById(R.id.layout_base_foot);

        setSupportActionBar(toolbar);

        // Titles default to opaque black ARGB; subclasses can change them with the color setters
        // in initData, which runs afterwards.
        collapsingToolbar.setCollapsedTitleTextColor(0xff000000);
        collapsingToolbar.setExpandedTitleColor(0xff000000);

        //标题加粗
        collapsingToolbar.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        collapsingToolbar.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);

        // Order matters: initLayouts needs coordinatorLayout from the lookups above, and initData
        // runs last so subclasses find the background, body and toolbar ready.
        initLayouts();

        initBackButton();
        initData(savedInstanceState);
    }

    @Override
    protected Integer getTopTitleColor() {
        // A status bar height of 0 selects the gray status-bar color; any other height selects
        // color_B6, the same color initLayouts gives the app bar.
        if (getStatusBarHeight() == 0) {
            return R.color.statusbar_color_gray;
        }
        return R.color.color_B6;
    }

    @Override
    protected boolean usesStatusBarHeight() {
        return true;
    }

    protected int registerPresenter(){
        // Id of the container in the base layout that receives the getPresenter body; an override
        // must name a ViewGroup in activity_base_coordinator, or the cast in initLayouts fails.
        return R.id.ll_base_content;
    }

    protected void initLayouts(){
        // backgroundView填充
        int backgroundViewId = unregisterPresenter();
        View backgroundView = LayoutInflater.from(this).inflate(backgroundViewId, coordinatorLayout, false);
        coordinatorLayout.addView(backgroundView);

        // 内容view填充
        int contentViewId = registerPresenter();
        ViewGroup contentViewGroup = (ViewGroup)findViewById(contentViewId);
        int contentViewId2 = getPresenter();
        // The getPresenter body is inflated with the container as parent so its root layout params
        // apply, then appended.
        View contentView = LayoutInflater.from(this).inflate(contentViewId2, contentViewGroup, false);
        contentViewGroup.addView(contentView);

        // An override of initLayouts that skips super loses this default and must set the
        // backgrounds itself.
        setToolbarBackgrounds(R.color.color_B6, R.color.color_B6);
    }

    protected abstract int unregisterPresenter();
    /**
     * 获取CoordinatorLayout主体view的layoutId
     * @return
     */
    public abstract int getPresenter();

    @Override
    public void startActivitySafely(Intent intent) {
        // The intent is started only when UserLoginUtils reports a login; otherwise the login
        // dialog is shown and the intent is dropped.
        if (UserLoginUtils.isLoggedIn(this)) {
            startActivity(intent);
        } else {
            DialogUtils.showLoginDialog(this);
        }
    }

    @Override
    public void startActivityForResultSafely(Intent intent, int requestCode) {
        // Uses the same login gate as startActivitySafely, so a result for requestCode can only
        // come back if the user was logged in.
        if (UserLoginUtils.isLoggedIn(this)) {
            startActivityForResult(intent, requestCode);
        } else {
            DialogUtils.showLoginDialog(this);
        }
    }

    @Override
    public boolean checkLogin(Context context) {
        // The result depends only on whether UserPref holds a pay password; when it does not, the
        // set-pay-password dialog is shown and false is returned.
        boolean hasPayPwd = UserPref.getInstance(context).hasPayPwd();
        if (!hasPayPwd) {
            DialogUtils.showSetPayPasswordDialog(context);
        }
        return hasPayPwd;
    }

    @Override
    public ActivityDelegate getStatusHost() {
        // The activity itself serves as the ActivityDelegate host.
        return this;
    }
}
