/*
 * Tabbed base activity built from a ParentViewPager of fragments and a TabHostWidget bar, kept in
 * step by hand rather than through a framework TabHost. onCreate inflates the layout, fetches the
 * FragmentCollection from registerPresenter, then calls initData, where subclasses add tabs with
 * addTab and pick the start page with setTabSelection or selectPage, before the pager gets its
 * adapter. Tab clicks route through canSwitchTab, which can veto and reset the bar, then
 * onTabChanged. The back key exits only on a second press within two seconds.
 */
package com.obrinor.weconexbaselibrary.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseActivity;
import com.obrinor.weconexbaselibrary.R;
import com.obrinor.weconexbaselibrary.adapter.FragmentCollection;
import com.obrinor.weconexbaselibrary.widget.ParentViewPager;
import com.obrinor.weconexbaselibrary.widget.TabHostWidget;

/**
 * 描述 TabHost活动,没有使用继承的TabHost.
 */
public abstract class TabHostActivity extends BaseActivity {
    // 用来承载fragment
    private ParentViewPager viewPager;
    // tab栏
    private TabHostWidget tabHost;
    // 分割线
    private View divider;
    // 当前页面用的适配器
    private FragmentCollection pagerProvider;
    // 当前的fragment坐标
    private int currentIndex;
    // 保存当前的时间，用于计算双击返回的时间间隔
    private long lastBackPressTime;
    // tab父容器
    private ViewGroup tabRootLayout;

    /**
     * 设置tab切换事件
     *
     */
    private void setupTabListener() {
        // A tab check moves the pager only if canSwitchTab allows it; on a veto the bar is set
        // back to the pager's current page so the two stay in sync.
        tabHost.setOnTabCheckChangeListener(new TabHostWidget.OnTabCheckChangeListener() {
            @Override
            public void onTabChecked(int index) {
                if (!canSwitchTab(index, viewPager.getCurrentItem())) {
                    setCurrentTab(viewPager.getCurrentItem());
                    return;
                }
                viewPager.setCurrentItem(index);
                onTabChanged(index);
            }
        });
    }

    /**
     * 显示的tab个数
     *
     * @return
     */
    protected int getPageCount() {
        // Counts pages in the adapter of pagerProvider, which is null until onCreate calls
        // registerPresenter, so this is only usable from initData onward.
        return pagerProvider.getPagerAdapter().getCount();
    }

    /**
     * tab页的根布局
     */
    protected ViewGroup getRootLayout() {
        return tabRootLayout;
    }

    /**
     * 隐藏分割线
     *
     */
    protected void hideDivider() {
        divider.setVisibility(View.GONE);
    }

    /**
     * 加载某个页面
     *
     * @param index
     */
    protected void selectPage(int index) {
        // Passes zero scroll and zero offset, so clipping on the tab root stays as it is.
        setTabSelection(index, 0, 0);
    }

    /**
     * 设置选中的某个tab {@link TabHostWidget#setCurrentTab(int)}
     *
     * @param index
     */
    protected void setCurrentTab(int index) {
        tabHost.setCurrentTab(index);
    }

    /**
     * 设置tab栏的背景资源
     *
     * @param leftResId
     */
    protected void setTabBarBackground(int leftResId) {
        tabHost.setBackgroundResource(leftResId);
    }

    /**
     * 设置tab的Drawable与文字之间的间距 {@link TabHostWidget#setChildDrawablePadding(int)}
     *
     * @param leftResId
     */
    protected void setTabDrawablePadding(int leftResId) {
        tabHost.setChildDrawablePadding(leftResId);
    }

    /**
     * 设置tab的高度 {@link TabHostWidget#setTabHostWidgetHeight(int)}
     *
     * @param height
     */
    protected void setTabBarHeight(int height) {
        tabHost.setTabHostWidgetHeight(height);
    }

    /**
     * 设置tab栏的左右padding
     *
     * @param padding
     */
    protected void setHorizontalPadding(int padding) {
        tabHost.setPadding(padding, 0, padding, 0);
    }

    /**
     * 设置tab栏四周的padding
     *
     * @param padding
     */
    protected void setAllPadding(int padding) {
        tabHost.setPadding(padding, padding, padding, padding);
    }

    /**
     * 设置tab栏的上下padding
     *
     * @param padding
     */
    protected void setVerticalPadding(int padding) {
        tabHost.setPadding(0, padding, 0, padding);
    }

    /**
     * 设置tab的的子布局问距 {@link TabHostWidget#setChildPadding(int)}
     *
     * @param padding
     */
    protected void setTabPadding(int padding) {
        tabHost.setChildPadding(padding);
    }

    /**
     * 设置各tab文字颜色 {@link TabHostWidget#setTabTextColorStateList(int)}
     *
     * @param color
     */
    protected void setTabTextColorRes(int color) {
        tabHost.setTabTextColorStateList(color);
    }

    /**
     * 设置各tab文字颜色 {@link TabHostWidget#setTabTextColorStateList(ColorStateList)}
     *
     * @param color
     */
    protected void setTabTextColor(ColorStateList color) {
        tabHost.setTabTextColorStateList(color);
    }

    /**
     * 设置各tab文字大小 {@link TabHostWidget#setChildTextSize(int)}
     *
     * @param text_size 文字大小
     */
    protected void setTabTextSize(int text_size) {
        tabHost.setChildTextSize(text_size);
    }

    /**
     * 新加一个tab选项 {@link TabHostWidget#addTab(String text, int drawable)}
     *
     * @param fragment 显示界面
     * @param text     文字
     * @param drawable 图片
     */
    protected void addTab(Fragment fragment, String text, int drawable) {
        // A null fragment is replaced by an empty Fragment so the pager still has one page per tab
        // and indexes in both stay aligned.
        pagerProvider.addFragment(fragment == null ? new Fragment() : fragment);
        tabHost.addTab(text, drawable);
    }


    /**
     * 设置默认选中的tab {@link TabHostWidget#addTabViews(int tab, int scrollTo, int offset)}
     *
     * @param currentId 当前的选择的位置
     * @param scrollTo  滚动到某个位置
     * @param offset    设置偏移
     */
    protected void setTabSelection(int currentId, int scrollTo, int offset) {
        // onCreate reads currentIndex to pick the pager's first page, so this must run inside
        // initData to affect the start page; calls after onCreate do not move the pager.
        currentIndex = currentId;
        // A nonzero offset turns off child clipping on the tab root so tabs can draw outside their
        // bounds; clipping is never turned back on here.
        if (offset != 0) {
            tabRootLayout.setClipChildren(false);
        }
        tabHost.addTabViews(currentId, scrollTo, offset);
    }

    /**
     * 设置各tab滚动 {@link TabHostWidget#setTabPadding(int, int, boolean)}
     *
     * @param left      左界左边
     * @param right     右界边
     * @param addScroll 是否滚动
     */
    protected void setTabScroll(int left, int right, boolean addScroll) {
        tabHost.setTabPadding(left, right, addScroll);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.obrinor_activity_tab_layout_linear);
        tabHost = (TabHostWidget) findViewById(R.id.home_tab);
        divider = findViewById(R.id.line);
        // The default -1 comes from unregisterPresenter; subclasses override it to change the bar
        // color.
        tabHost.setBackgroundColor(unregisterPresenter());

        viewPager = (ParentViewPager) findViewById(R.id.appcenter_viewpager);
        tabRootLayout = (ViewGroup) findViewById(R.id.layout_tab_root);
        pagerProvider = registerPresenter();

        // initData must run before the next two lines, since the offscreen limit and adapter
        // depend on the fragments it adds.
        initData();
        // With the limit equal to the page count, for example 4 tabs giving a limit of 4, every
        // fragment stays attached instead of being recreated on swipe.
        viewPager.setOffscreenPageLimit(getPageCount());
        viewPager.setAdapter(pagerProvider.getPagerAdapter());
        //加载当前页
        viewPager.setCurrentItem(currentIndex);
        viewPager.setIssShowPagerAnim(isPagerAnimEnabled());

        // The listener is attached after the start page is set, so tab selections made in initData
        // do not reach canSwitchTab or onTabChanged through it.
        setupTabListener();
        onSetupComplete(savedInstanceState);
    }


    /**
     * onCreate完成后的回调
     *
     * @param savedInstanceState
     */
    protected abstract void onSetupComplete(Bundle savedInstanceState);

    /**
     * 切换页面后的回调
     *
     * @param index
     */
    protected abstract void onTabChanged(int index);

    /**
     * 根据你的需求设定是否可以切换到新的Tab。
     * 当返回true的时候则放行，当返回false时，改变将受到拦截。
     *
     * @param newTab
     * @param oldTab
     * @return 默认返回允许
     */
    protected boolean canSwitchTab(int newTab, int oldTab) {
        return true;
    }


    /**
     * 获取页面的Fragment集合
     *
     * @return
     */
    abstract protected FragmentCollection registerPresenter();

    /**
     * 获取底部栏的背景颜色
     *
     * @return
     */
    protected Integer unregisterPresenter() {
        return -1;
    }

    /**
     * 初始化Tab页面的显示
     */
    abstract protected void initData();


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果两次按键时间间隔大于2秒，则不退出
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast(getPresenter());
                lastBackPressTime = System.currentTimeMillis();
            } else {// 两次按键小于2秒时，退出应用
                super.finish();
            }
            // Returns true for both branches so the back key never falls through to the default
            // handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 双击退出时的回复
     */
    protected String getPresenter() {
        // Text for the back-press toast; override to change or localize it.
        return "再按一次退出程序";
    }

    /**
     * 是否使用滚动动画
     */
    protected boolean isPagerAnimEnabled() {
        return true;
    }

}
