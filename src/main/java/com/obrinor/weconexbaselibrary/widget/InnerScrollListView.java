/*
 * ListView that measures itself tall enough for all its rows, so it can sit inside another
 * scrolling container that does the scrolling.
 */
package com.obrinor.weconexbaselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 内部滚动listview（用于listview嵌套listview等全屏滚动）
 *
 */
public class InnerScrollListView extends ListView {
  public InnerScrollListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold; with AT_MOST the list can
    // take its full content height.
    int expandSpec =
        MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
