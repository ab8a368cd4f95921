/*
 * Shows a paged banner: a ViewPager filling the layout, with an IndicatorView of RadioButtons
 * pinned to its bottom-left. Several setters only store values that setItems reads (infinite loop,
 * indicator icons, start position, auto-play), so they must be called before setItems. setItems
 * then builds a BannerPagerAdapter, jumps to the start position and schedules auto-play. One
 * ViewPager listener records each selected position, checks the matching indicator and forwards
 * item-relative indexes to the caller's OnPageChangeListener. Auto-play runs on a Handler:
 * autoPlay decides whether it is scheduled at all, while mAutoPlay pauses advancing during a
 * touch.
 */
package com.obrinor.justgo.lib.widget.bannerview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.obrinor.justgo.lib.utils.DisplayUtils;

import java.util.List;

/**
 * 轮播图（自动、可无尽、缩放、自定义）
 */
public class BannerView extends RelativeLayout {

  /**
   * Builds the view for one item; position is the wrapped item index, not the pager position.
   */
  public interface ItemViewCreator<T> {
    View createView(int position, T item);
  }

  /**
   * Mirrors ViewPager's listener, except that onPageSelected receives the item index (pager
   * position modulo item count) rather than the raw pager position.
   */
  public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
  }

  private ViewPager         viewPager;
  private IndicatorView     indicator;
  private Context           context;
  private Handler           handler;
  private int[]             indicatorIcons;
  private int               pageCount;
  /**
   * Read only in setItems, so changing it later has no effect until setItems runs again.
   */
  private boolean           autoPlay         = false;
  /**
   * Delay in milliseconds between auto-play steps, and before the first step after setItems.
   */
  private int               autoPlayInterval = 3000;
  private AutoPlayTask      autoPlayTask;
  /**
   * -1 means unset, and setItems then starts at items.size() * 100 (0 without infinite loop). For example, 5 items give 500,
   * and 500 % 5 = 0 shows the first item with room to swipe backward.
   */
  private int               currentPosition = -1;
  private int               offscreenPageLimit = 3;
  private boolean           infiniteLoop = true;
  private OnPageChangeListener pageChangeListener;
  /**
   * Touch pause switch: while it is false, AutoPlayTask keeps rescheduling itself but does not
   * advance; setItems resets it to true.
   */
  private boolean mAutoPlay = true;

  public BannerView(Context context) {
    super(context);
    this.context = context;
    initView();
  }

  public BannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  /**
   * 是否自动轮播
   * @param autoPlay 是否自动轮播
   */
  public BannerView setAutoPlay(boolean autoPlay) {
    this.autoPlay = autoPlay;
    return this;
  }

  /**
   * 自动轮播的时间间隔 单位：毫秒
   * @param interval 时间
   */
  public BannerView setAutoPlayInterval(int interval) {
    autoPlayInterval = interval;
    return this;
  }

  /**
   * 指示器图标
   * @param icons int数组， index 0 未选定状态，index 1 选中状态
   */
  public BannerView setIndicatorIcons(int[] icons) {
    indicatorIcons = icons;
    return this;
  }

  /**
   * viewpager的切换动画
   * @param transformer
   */
  public BannerView addPageTransformer(ViewPager.PageTransformer transformer) {
    viewPager.setPageTransformer(true, transformer);
    return this;
  }

  /**
   * 设置页面之间的间隔
   * @param pageMargin 单位: px
   */
  public BannerView setPageMargin(int pageMargin) {
    viewPager.setPageMargin(pageMargin);
    return this;
  }

  /**
   * 设置预加载的页数 默认为3页
   * @param limit 预加载的页数
   */
  public BannerView setOffscreenPageLimit(int limit) {
    offscreenPageLimit = limit;
    return this;
  }

  /**
   * 设置是否可以无尽循环
   * @param enable 布尔
   */
  public BannerView setInfiniteLoop(boolean enable) {
    infiniteLoop = enable;
    return this;
  }

  /**
   * 默认定位在 index= 100 * items.size()
   * @param index 设置开始显示的位置
   */
  public BannerView setCurrentPosition(int index) {
    currentPosition = index;
    return this;
  }

  /**
   * Each run posts itself again after autoPlayInterval, so a single chain keeps ticking until its
   * callbacks are removed; with 3000 ms the page advances every 3 s unless a touch has cleared
   * mAutoPlay.
   */
  private class AutoPlayTask implements Runnable {

    @Override
    public void run() {
      if(mAutoPlay) {
        currentPosition++;
        viewPager.setCurrentItem(currentPosition);
      }
      handler.postDelayed(autoPlayTask, autoPlayInterval);
    }
  }

  private void initView() {
    // Clipping is turned off here and on the ViewPager so neighbouring pages can draw outside the
    // pager's bounds, which shows them in the side margins set by setHorizontalMargin.
    setClipChildren(false);
    viewPager = new ViewPager(context);
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    viewPager.setLayoutParams(params);
    viewPager.setClipChildren(false);
    // Field initializers run before the constructor body, so this applies the default of 3.
    viewPager.setOffscreenPageLimit(offscreenPageLimit);

    indicator = new IndicatorView(context);
    LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params1.addRule(ALIGN_PARENT_BOTTOM);
    // The indicator sits 26 dp above the bottom and 32 dp from the left, converted to pixels for
    // this screen.
    params1.bottomMargin = DisplayUtils.dp2px(context, 26f);
    params1.leftMargin = DisplayUtils.dp2px(context, 32f);
    indicator.setLayoutParams(params1);

    // The ViewPager is added first so the indicator, added second, draws on top of it.
    addView(viewPager);
    addView(indicator);

    // Handler() binds to the looper of the thread that creates the view, so AutoPlayTask runs
    // there and can drive the ViewPager.
    handler = new Handler();
    initPageListener();
  }

  private void initPageListener() {
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int seletedPosition, float positionOffset, int positionOffsetPixels) {
        if(pageChangeListener != null) {
          pageChangeListener.onPageScrolled(seletedPosition, positionOffset, positionOffsetPixels);
        }
      }

      @Override
      public void onPageSelected(int seletedPosition) {
        // Storing the selected position lets AutoPlayTask continue from a page the user swiped to,
        // instead of jumping back.
        currentPosition = seletedPosition;
        // seletedPosition % pageCount turns a pager position into an item index; with 5 items,
        // position 503 checks indicator 3 and reports 3. Indicator buttons exist only under the
        // same condition that setItems checks.
        if (indicatorIcons != null && pageCount > 0) {
          ((RadioButton) indicator.getChildAt(seletedPosition % pageCount)).setChecked(true);
        }
        if(pageChangeListener != null) {
          pageChangeListener.onPageSelected(seletedPosition % pageCount);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        if(pageChangeListener != null) {
          pageChangeListener.onPageScrollStateChanged(state);
        }
      }
    });
  }

  public void setOnPageChangeListener(OnPageChangeListener listener) {
    pageChangeListener = listener;
  }

  /**
   * 设置图片横向边距
   * @param margin 单位: px
   */
  public BannerView setHorizontalMargin(int margin) {
    // The cast relies on the RelativeLayout params set in initView; reassigning them makes the
    // pager lay out again with the new margins.
    LayoutParams layoutParams = (LayoutParams) viewPager.getLayoutParams();
    layoutParams.leftMargin = margin;
    layoutParams.rightMargin = margin;
    viewPager.setLayoutParams(layoutParams);
    return this;
  }

  /**
   * 设置指示器底部边距
   * @param margin 单位: px
   */
  public BannerView setIndicatorMargin(int margin) {
    // Only the bottom margin changes; the 32 dp left margin from initView is kept.
    LayoutParams layoutParams = (LayoutParams) indicator.getLayoutParams();
    layoutParams.bottomMargin = margin;
    indicator.setLayoutParams(layoutParams);
    return this;
  }

  /**
   * 设置列表项目及View的创建器
   * @param items        项目的列表
   * @param viewCreator 创建器
   * @param <T> 项目类型
   */
  public <T> void setItems(final List<T> items, ItemViewCreator<T> viewCreator) {
    // pageCount is the modulus that onPageSelected uses to map pager positions back to items.
    pageCount = items.size();
    mAutoPlay=true;
    // A value from setCurrentPosition wins. Otherwise the default applies only on the first call,
    // because later calls find currentPosition already set by earlier paging.
    if(currentPosition == -1) {
      currentPosition = infiniteLoop ? items.size() * 100 : 0; //默认从第100圈开始进入
    }
    // Each button needs an icons array with at least two entries. Checking child 0 matches the
    // default start, since 500 % 5 = 0.
    if (indicatorIcons != null && pageCount > 0) {
      indicator.setVisibility(VISIBLE);
      indicator.setIndicators(items.size(), indicatorIcons);
      ((RadioButton) indicator.getChildAt(0)).setChecked(true);
    } else {
      indicator.setVisibility(GONE);
    }

    // Each call builds a fresh adapter, and infiniteLoop is fixed into it at this point.
    BannerPagerAdapter<T> adapter = new BannerPagerAdapter<>(items, viewCreator, infiniteLoop);
    viewPager.setAdapter(adapter);
    viewPager.setCurrentItem(currentPosition);
    // Removing any pending task before posting keeps a single auto-play chain when setItems is
    // called repeatedly; the first step comes one interval later.
    if (autoPlay) {
      if(autoPlayTask != null) {
        handler.removeCallbacks(autoPlayTask);
      } else {
        autoPlayTask = new AutoPlayTask();
      }
      handler.postDelayed(autoPlayTask, autoPlayInterval);
    }
  }

  /**
   * 按下时暂停自动轮播，抬起、取消或移出时恢复
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only the pause state is recorded here; returning super's result leaves touch handling to the
    // ViewPager unchanged.
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mAutoPlay = false; // 按下停止自动轮播
        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_OUTSIDE:
        mAutoPlay = true;
        break;
    }
    return super.dispatchTouchEvent(ev);
  }

  // 获取ViewPager
  public ViewPager getViewPager() {
    return viewPager;
  }

  // 移除自动轮播任务
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Only setItems posts the task, so re-attaching the view does not resume auto-play by itself.
    handler.removeCallbacks(autoPlayTask);
  }
}
