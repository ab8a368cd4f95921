/*
 * Tab bar built on a RadioGroup. addTab records a title, an icon and a generated id under keys 0,
 * 1, 2 and so on. addTabViews or setupTabs then creates one RadioButton per record in that order
 * and checks the default. The group's check listener maps the checked button id back to its index
 * and reports it. Padding, text size, color and icon spacing are read only when buttons are
 * created, so they must be set before addTabViews.
 */
package com.obrinor.weconexbaselibrary.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.concurrent.atomic.AtomicInteger;

public class TabHostWidget extends RadioGroup {

  /**
   * Static, so ids are unique across all instances in the process.
   */
  private static AtomicInteger nextViewId = new AtomicInteger(1);
  /**
   * 同属于一个组的RadioButton子控件之间间距
   */
  private int childPadding = 8;
  /**
   * drawabletop距text控件间距
   */
  private int childDrawablePadding = 3;
  /**
   * 文字字体大小
   */
  private int childTextSize = 14;
  /**
   * RadioButton控件的纵向padding
   */
  private int verticalPadding = 8;
  /**
   * RadioButton控件的横向padding
   */
  private int horizontalPadding = 8;
  /**
   * 控件padding使用标记
   */
  private boolean useCustomPadding = false;
  private SparseArray<TabItem> tabs;
  private OnTabCheckChangeListener tabChangeListener;
  private Context context;
  /**
   * 标签文字颜色
   */
  private ColorStateList tabTextColor;

  /**
   * Returns the current counter and advances it, wrapping back to 1 after 0x00FFFFFF.
   * compareAndSet retries if another thread changed the counter in between. For example, with a
   * counter of 1 this returns 1 and stores 2.
   */
  private int getGenerateViewId() {
    for (; ; ) {
      final int result = nextViewId.get();
      int newValue = result + 1;
      if (newValue > 0x00FFFFFF) {
        newValue = 1;
      }
      if (nextViewId.compareAndSet(result, newValue)) {
        return result;
      }
    }
  }

  public TabHostWidget(Context context) {
    super(context);
    init(context);
  }

  public TabHostWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  /**
   * 设置drawabletop距text控件间距
   */
  public void setChildDrawablePadding(int childDrawablePadding) {
    this.childDrawablePadding = childDrawablePadding;
  }

  /**
   * 设置TabHost内Button控件字体大小
   */
  public void setChildTextSize(int textSize) {

    this.childTextSize = textSize;
  }

  /**
   * 设置同属于一个组的RadioButton子控件之间间距
   */
  public void setChildPadding(int childPadding) {
    this.childPadding = childPadding;
  }

  /**
   * 设置指定选中项
   */
  public void setCurrentTab(int index) {

    // Only the upper bound is checked; a negative index, or calling before the buttons exist,
    // makes getChildAt return null and setChecked throw NullPointerException.
    if (index >= tabs.size()) {
      throw new IndexOutOfBoundsException(
          TabHostWidget.class.getSimpleName() + "-->" + "角标" + index + "越界，当前最大角标值为" + (tabs
              .size() - 1));
    }
    RadioButton button = (RadioButton) getChildAt(index);
    // Checking the button fires the group listener, which reports the index.
    button.setChecked(true);
  }

  public void setOnTabCheckChangeListener(OnTabCheckChangeListener tabChangeListener) {

    this.tabChangeListener = tabChangeListener;
  }

  public void setTabHostWidgetHeight(int height) {

    // The height is given in dp; layout params must already exist, or this throws
    // NullPointerException.
    this.getLayoutParams().height = dpToPx(height);
    this.requestLayout();
  }

  private void init(Context context) {

    this.context = context;
    // 按下、选中、默认三种状态
    int[][] states = new int[][] { new int[] { android.R.attr.state_pressed },
        new int[] { android.R.attr.state_checked }, new int[] {} };
    // The first matching state wins, so pressed comes before checked and the empty default state
    // comes last.
    tabTextColor = new ColorStateList(states,
        new int[] { Color.BLUE, Color.BLUE, Color.GRAY });
    tabs = new SparseArray<>();
    initCheckListener();
  }

  /**
   * 设置Tab文字颜色选择器
   *
   * @param tabTextColor 文字颜色选择器
   */
  public void setTabTextColorStateList(ColorStateList tabTextColor) {

    this.tabTextColor = tabTextColor;
  }

  /**
   * 设置Tab文字颜色选择器
   *
   * @param resId 颜色资源
   */
  public void setTabTextColorStateList(int resId) {

    this.tabTextColor = getResources().getColorStateList(resId);
  }

  private void initCheckListener() {

    this.setOnCheckedChangeListener(new OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Keys are always 0 to size - 1, so get(i) is never null. When no button is checked the id
        // is -1, nothing matches, and no callback is made.
        checkedId = group.getCheckedRadioButtonId();
        if (tabs.size() > 0 && tabChangeListener != null) {
          for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).id == checkedId) {
              tabChangeListener.onTabChecked(i);
            }
          }
        }
      }
    });
  }

  /**
   * 添加Tab内容
   */
  public void addTab(String title, int iconResId) {

    // The key equals the current size, so keys match the order in which addTabViews adds the
    // buttons.
    tabs.append(tabs.size(), new TabItem(getGenerateViewId(), title, iconResId));
  }

  /**
   * 设置Tabhost内视图
   *
   * @param defTab          初始选中Tab位置
   * @param specialTab      特殊控件位置
   * @param specialTabWidth 特殊控件高度（dp）
   * @throws RuntimeException 当初始选中位置不小于Tab添加数量时抛出
   */
  public void addTabViews(int defTab, int specialTab, int specialTabWidth) {

    // A defTab equal to or above the tab count throws here; negative values are not checked.
    if (tabs.size() <= defTab) {
      throw new RuntimeException("初始角标def超过Tab个数，角标越界");
    }
    // Width 0 with weight 1 splits the width equally; this one params object is shared by every
    // normal tab.
    LayoutParams param = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
    for (int i = 0; i < tabs.size(); i++) {
      TabItem item = tabs.get(i);
      // specialTabWidth is used as the special tab's height in dp, with the tab aligned to the
      // bottom; for example, 60 dp at density 2 gives 120 px. A value of 0 turns the special case
      // off.
      if (i == specialTab && specialTabWidth != 0) {
        LayoutParams specialParam =
            new LayoutParams(0, dpToPx(specialTabWidth), 1.0f);
        specialParam.gravity = Gravity.BOTTOM;
        this.addView(createTabButton(item), specialParam);
      } else {
        this.addView(createTabButton(item), param);
      }
    }
    RadioButton button = (RadioButton) getChildAt(defTab);
    // Fires the check listener, so a listener set before this call receives the default index.
    button.setChecked(true);
  }

  /**
   * 设置Tabhost内视图
   *
   * @param defTab 默认选中tab
   * @throws RuntimeException 当初始选中位置不小于Tab添加数量时抛出
   */
  public void setupTabs(int defTab) {

    addTabViews(defTab, 0, 0);
  }

  private RadioButton createTabButton(TabItem item) {

    RadioButton button = new RadioButton(context);

    if (useCustomPadding) {
      // Custom padding applies only after setTabPadding enabled it; otherwise childPadding is used
      // on all four sides.
      button.setPadding(horizontalPadding, verticalPadding, horizontalPadding, horizontalPadding);
    } else {
      button.setPadding(childPadding, childPadding, childPadding, childPadding);
    }
    button.setGravity(Gravity.CENTER);
    button.setText(item.title);
    button.setTextColor(tabTextColor);
    // setTextSize with a single argument treats the value as sp.
    button.setTextSize(childTextSize);
    // This id links the button to its TabItem for the lookup in the check listener.
    button.setId(item.id);
    // A transparent button drawable hides the radio circle, leaving the icon above the text.
    button.setButtonDrawable(android.R.color.transparent);
    button.setBackgroundResource(android.R.color.transparent);
    button.setCompoundDrawablesWithIntrinsicBounds(null,
        this.getResources().getDrawable(item.iconResId), null, null);
    button.setCompoundDrawablePadding(childDrawablePadding);
    return button;
  }

  private int dpToPx(float dp) {

    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
    return (int) (dp * scale + 0.5f);
  }

  /**
   * 设置Tab空间padding
   *
   * @param verticalPadding     纵向间距
   * @param horizontalPadding   横向间距
   * @param useCustomTabPadding 是否使用自定义tab控件间距
   */
  public void setTabPadding(int verticalPadding, int horizontalPadding,
      boolean useCustomTabPadding) {

    this.verticalPadding = verticalPadding;
    this.horizontalPadding = horizontalPadding;
    // Affects only buttons created after this call.
    this.useCustomPadding = useCustomTabPadding;
  }

  private class TabItem {
    int id;
    String title;
    int iconResId;

    public TabItem(int id, String title, int iconResId) {

      this.id = id;
      this.title = title;
      this.iconResId = iconResId;
    }
  }

  public interface OnTabCheckChangeListener {
    void onTabChecked(int index);
  }
}
