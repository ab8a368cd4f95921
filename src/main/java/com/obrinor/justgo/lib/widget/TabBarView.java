/*
 * Builds a horizontally scrolling row of tabs as RadioButtons inside one RadioGroup, so at most
 * one tab is checked at a time. The Builder collects the titles and how many tabs fit on one
 * screen. The private constructor then builds every button at once and checks the first. onMeasure
 * gives every button the same width so that the visible count fills the measured width, and any
 * further tabs scroll sideways. With no titles nothing is built, and the group and the button list
 * stay null.
 */
package com.obrinor.justgo.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obrinor.justgo.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滚动的TabBar
 */
public class TabBarView extends HorizontalScrollView {

    /**
     * 上下文类
     */
    private Context context;
    /**
     * 所有的button
     */
    private List<RadioButton> tabButtons;
    /**
     * 一屏之内可以显示的tab按钮数量
     */
    private int visibleCount;
    /**
     * tab页标题
     */
    private String[] tabTitles;

    /**
     * 单独视为一组RadioButton
     */
    private RadioGroup tabGroup;

    /**
     * 建立tabBar
     */
    private void buildTabs() {
        // 必须先设置该属性，否则横向滚动条会出现
        setHorizontalScrollBarEnabled(false);
        // 如果没有tab直接返回
        if (hasNoTabs()) {
            // Returning here leaves tabGroup and tabButtons null, so setChildIsCheckedAt and
            // setOnCheckedChangeListener need at least one title.
            return;
        } else {
            tabButtons = new ArrayList<RadioButton>();
        }

        // 分组盒子必须占满tabBar
        tabGroup = new RadioGroup(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        tabGroup.setLayoutParams(params);
        tabGroup.setOrientation(RadioGroup.HORIZONTAL);
        tabGroup.setBackgroundColor(Color.WHITE);

        // 根据定义的标题添加所有的tab按钮
        for (int i = 0; i < tabTitles.length; i++) {
            RadioButton tabButton = new RadioButton(context);
            // 设置定制的属性
            tabButton.setGravity(Gravity.CENTER);
            // A null button drawable removes the radio circle, leaving only the text and the
            // underline.
            tabButton.setButtonDrawable(null);
            tabButton.setText(tabTitles[i]);
            // 添加底线显示状态
            tabButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.selector_consume_record_tab));
            tabButtons.add(tabButton);
            tabGroup.addView(tabButton);
        }
        // 默认选中第一个
        tabButtons.get(0).setChecked(true);
        // The group becomes the single child this scroll view is allowed.
        addView(tabGroup);
    }

    /**
     * 当前视图没有tab按钮
     *
     * @return true：没有  false：有
     */
    private boolean hasNoTabs() {
        // True for a null array as well as an empty one.
        return tabTitles == null || tabTitles.length <= 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no tabs, only the default measurement is kept.
        if (hasNoTabs()) {
            return;
        }

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // 以最小数量的计数为基准，比如总共6个tab一屏显示4个，那一屏的宽度设置为4个tab之和
        int basicCount = tabTitles.length > visibleCount ? visibleCount : tabTitles.length;
        // Each button gets width / basicCount, e.g. 1080 px with 6 titles and 4 visible gives 270
        // px each, 1620 px in all, so two tabs lie off screen; with 3 titles and 4 visible each
        // gets 360 px and nothing scrolls. Height is the full measured height.
        for (int i = 0; i < tabButtons.size(); i++) {
            // 设置所有button的宽高
            tabButtons.get(i).setLayoutParams(new RadioGroup.LayoutParams(width / basicCount, height));
        }
    }

    /**
     * 设置第index个tab选中状态，从0开始计算
     *
     * @param index 第index个
     */
    public void setChildIsCheckedAt(int index) {
        // index is zero-based and must be within the titles; RadioGroup unchecks the previous tab
        // and reports the change to its listener.
        tabButtons.get(index).setChecked(true);
    }

    /**
     * 设置tab组按钮选中状态监听
     *
     * @param listener 监听
     */
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        // The listener receives the checked button's view id, not its index. The first tab was
        // checked during construction, before any listener could be set, so that check is never
        // reported.
        tabGroup.setOnCheckedChangeListener(listener);
    }

    /**
     * 私有构造函数
     */
    private TabBarView(Context context, int visibleCount, String[] tabTitles) {
        super(context);
        this.context = context;
        this.visibleCount = visibleCount;
        this.tabTitles = tabTitles;
        // Tabs are built here, so titles and the visible count cannot change after build().
        buildTabs();
    }

    /**
     * TabBar的构造类
     */
    public static class Builder {
        /**
         * 上下文类
         */
        private Context context;
        /**
         * 一屏之内可以显示的tab按钮数量
         */
        private int visibleCount = 4;
        /**
         * tab页标题
         */
        private String[] tabTitles;

        /**
         * 构造函数
         *
         * @param context 上下文类
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置tab页标题
         *
         * @param titles 标题
         * @return 构造类
         */
        public Builder setTabTitles(String[] titles) {
            this.tabTitles = titles;
            return this;
        }

        /**
         * 设置一屏之内可以显示的tab按钮数量 默认4个
         *
         * @return 构造类
         */
        public Builder setVisibleCount(int visibleCount) {
            // Used as the divisor for tab width; a value larger than the number of titles is
            // capped at the title count in onMeasure.
            this.visibleCount = visibleCount;
            return this;
        }

        /**
         * 建立tabBar对象
         *
         * @return tab对象
         */
        public TabBarView build() {
            // Each call creates a new view from the builder's current values.
            return new TabBarView(context, visibleCount, tabTitles);
        }
    }
}
