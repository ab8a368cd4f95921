/*
 * ViewPager that ignores all touch input, so pages change only through setCurrentItem. Whether
 * that change is animated follows a flag that defaults to false.
 */
package com.obrinor.weconexbaselibrary.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

@SuppressWarnings("unused")
public class ParentViewPager extends ViewPager {

  /**
   * 是否显示翻页动画
   */
  private boolean showPagerAnim;

  public void setIssShowPagerAnim(boolean isShow) {
    showPagerAnim = isShow;
  }

  public ParentViewPager(Context context) {
    super(context);
  }

  public ParentViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returning false here and in onInterceptTouchEvent means swipes never move this pager and go
    // to its children.
    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {

    return false;
  }

  @Override
  protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
    // A nested ViewPager is always reported as able to scroll, so horizontal drags are left to it.
    if (v != this && v instanceof ViewPager) {
      return true;
    }
    return super.canScroll(v, checkV, dx, x, y);
  }

  @Override
  public void setCurrentItem(int item) {
    // Every single-argument call uses the stored animation flag.
    super.setCurrentItem(item, showPagerAnim);
  }
}
