/*
 * Grid view that measures all of its rows, so it can sit inside a scrolling parent.
 */
package com.obrinor.weconexbaselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 内部滚动gridview（嵌套在滚动布局中时显示全部内容）
 */
public class InnerScrollGridView extends GridView {
  public InnerScrollGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // MAX_VALUE >> 2 stays within MeasureSpec's size bits, clear of its two mode bits; AT_MOST
    // then lets the grid report the full height of its rows.
    int expandSpec =
        MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
