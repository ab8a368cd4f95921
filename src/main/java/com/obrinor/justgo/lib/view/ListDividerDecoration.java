/*
 * Reserves a gap after each RecyclerView child and paints a filled rectangle into it. With
 * HORIZONTAL, the default, the gap sits below each child and drawVertical paints bars across the
 * width. With VERTICAL the gap sits to the right of each child and drawHorizontal paints bars down
 * the height. Thickness, color and a dp left inset are set through the setters.
 */
package com.obrinor.justgo.lib.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 用来给
 * {@link android.support.v7.widget.RecyclerView}
 * 设置分割线
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private int orientation;
    //分割线间距
    private float dividerHeight;
    //画笔左边的位移
    private int leftOffset;
    //画笔
    private Paint paint;
    //分割线方向，分割线画横向还是画竖向
    public static final int VERTICAL = 0;
    /**
     * HORIZONTAL means the divider bar itself runs horizontally under each item, which suits a
     * vertically stacked list.
     */
    public static final int HORIZONTAL = 1;

    public ListDividerDecoration() {
        this(HORIZONTAL);
    }

    public ListDividerDecoration(int orientation) {
        this.orientation = orientation;
        paint = new Paint();
    }

    /**
     * Thickness in raw pixels, not converted from dp. It is both the reserved gap and the size of
     * the drawn bar, and it stays 0 (no gap, nothing visible) until set.
     */
    public void setSpacing(float height) {
        this.dividerHeight = height;
    }

    /**
     * Takes dp and stores pixels. The inset moves only the bar's left edge; the right edge does
     * not move.
     */
    public void setLeftOffset(int leftOffset) {
        this.leftOffset = SizeUtils.dp2px(leftOffset);
    }

    /**
     * Until this is called, the bars use Paint's default color.
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rounded up so a fractional thickness never reserves less room than is drawn; 1.5 px
        // reserves 2 px.
        int space = (int) Math.ceil(dividerHeight);
        if (orientation == HORIZONTAL) {
            outRect.set(0, 0, 0, space);
        } else {
            outRect.set(0, 0, space, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == HORIZONTAL) {
            //向RecyclerView的Item之间绘制分割线
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 向Item底部绘制分割线
     */
    protected void drawVertical(Canvas c, RecyclerView parent) {
        // Every attached child, the last one included, gets a bar that starts at the outer edge of
        // its bottom margin and extends down by dividerHeight. The bar spans the padded width,
        // with the left edge moved in by the inset.
        final int left = parent.getPaddingLeft();
        //根据当前RecyclerView的宽度，减去RecyclerView的右边间距，得到右边绘制的位置
        final int right = parent.getWidth() - parent.getPaddingRight();
        //获取当前显示的子View个数
        final int childCount = parent.getChildCount();
        //循环给每个RecyclerView的item增加分割线
        for (int i = 0; i < childCount; i++) {
            //获取item
            final View child = parent.getChildAt(i);
            //获取子View的LayoutParams对象，这是ViewGroup的一个内部类
            //它封装了ViewGroup布局相关的属性，子View获取这些属性通过它
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            //计算绘制分割线画笔顶点的起点Y坐标
            final float top = child.getBottom() + params.bottomMargin;
            //计算绘制分割线画笔顶点的终点Y坐标
            final float bottom = top + dividerHeight;
            //绘制矩形
            c.drawRect(left + leftOffset, top, right, bottom, paint);
        }
    }

    /**
     * 向Item右边绘制分割线
     */
    protected void drawHorizontal(Canvas c, RecyclerView parent) {
        // Mirrors drawVertical: each bar starts at the outer edge of the child's right margin and
        // spans the padded height.
        final int top = parent.getPaddingTop();
        //根据当前RecyclerView的高度，减去RecyclerView的下边间距，得到下边绘制的位置
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        //获取当前显示的子View个数
        final int childCount = parent.getChildCount();
        //循环给每个RecyclerView的item增加分割线
        for (int i = 0; i < childCount; i++) {
            //获取item
            final View child = parent.getChildAt(i);
            //获取子View的LayoutParams对象，这是ViewGroup的一个内部类
            //它封装了ViewGroup布局相关的属性，子View获取这些属性通过它
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            //计算绘制分割线画笔顶点的起点X坐标
            final int left = child.getRight() + params.rightMargin;
            //计算绘制分割线画笔顶点的终点X坐标
            final float right = left + dividerHeight;
            //绘制矩形
            c.drawRect(left + leftOffset, top, right, bottom, paint);
        }
    }
}
