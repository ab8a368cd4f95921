/*
 * Draws a fixed row of password cells and keeps the typed characters in a buffer, showing each one
 * as the mask character instead of its value. Keyboards call appendChar and deleteChar, each of
 * which requests a redraw when something changes. canAppend, getValueLength and getValueString let
 * the controller report progress and detect that all cells are filled. onMeasure computes the cell
 * width that onDraw uses to place divider lines and mask glyphs, so drawing depends on an earlier
 * measure pass.
 */
package com.obrinor.library.password_control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.obrinor.library.obrinor_password_control.R;

/**
 * <pre>
 * 文件名称: PasswordInputView
 * 包	   名: com.obrinor.library.password_control
 * 描	   述: 密码输入框
 * </pre>
 */

public class PasswordInputView extends View {

    /**
     * 密码输入框可以输入的位数
     */
    private int maxLength;

    /**
     * 对应的屏显字符
     */
    private String maskChar;
    /**
     * 用户已经输入的数据
     */
    private StringBuilder valueBuilder;
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 上下文
     */
    private Context context;

    /**
     * 单位宽度
     */
    private float cellWidth;
    /**
     * 高度
     */
    private float cellHeight;

    /**
     * 字体大小
     */
    private int textSize;

    /**
     * Divider color; the constructor replaces this 0 with a resource color before any draw.
     */
    private int lineColor = 0;


    public PasswordInputView(Context context) {
        this(context, null);
    }


    public PasswordInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so every instance starts with room for 6 characters, an empty
     * buffer and sizes taken from the library's resources.
     */
    public PasswordInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.maxLength = 6;
        this.maskChar = "●";
        this.valueBuilder = new StringBuilder();
        this.context = context;
        this.paint = new Paint();
        this.textSize = context.getResources().getDimensionPixelSize(R.dimen.pc_password_show_textsize);
        this.lineColor = context.getResources().getColor(R.color.input_line);
    }


    /**
     * 追加
     *
     * @param c 字符
     * @return 是否追加成功
     */
    public boolean appendChar(char c) {
        // Only the length is checked, so any char is accepted. Once maxLength is reached, further
        // input is dropped, and the false result lets the caller skip notifying listeners.
        if (canAppend()) {
            valueBuilder.append(c);
            super.invalidate();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否可以继续追加
     *
     * @return 可追加, 返回true
     */
    public boolean canAppend() {
        // Also serves as the completion test: it turns false exactly when the buffer holds
        // maxLength characters.
        return valueBuilder.length() < maxLength;
    }

    /**
     * @return 是否删除了字符
     */
    public boolean deleteChar() {
        // On an empty buffer nothing changes and no redraw is requested.
        if (valueBuilder.length() > 0) {
            valueBuilder.setLength(valueBuilder.length() - 1);
            super.invalidate();
            return true;
        } else {
            return false;
        }
    }


    public int getValueLength() {
        return valueBuilder.length();
    }

    public String getValueString() {
        return valueBuilder.toString();
    }

    /**
     * 尺寸计算
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthPx, heightPx;

        // Without an exact size, the view asks for one text-size-wide cell per character plus
        // horizontal padding.
        if (widthMode == MeasureSpec.EXACTLY)
            widthPx = widthSize;
        else
            widthPx = textSize * maxLength + getPaddingLeft() + getPaddingRight();

        // Without an exact size, the height is a fixed 50 px plus vertical padding.
        if (heightMode == MeasureSpec.EXACTLY)
            heightPx = heightSize;
        else
            heightPx = 50 + getPaddingTop() + getPaddingBottom();

        // This is integer division: an exact width of 1000 px with 6 cells gives 166 px per cell,
        // leaving 4 px unused at the right.
        this.cellWidth = widthPx / maxLength;
        cellHeight = heightPx;

        setMeasuredDimension(widthPx, heightPx);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int paddingLeft = super.getPaddingLeft();
        int paddingTop = super.getPaddingTop();

        // Every cell is visited even when empty, so all cells get dividers, while only filled
        // cells get glyphs.
        for (int i = 0; i < maxLength; i++) {
            final float cellLeft = cellWidth * i;
            final float cellTop = paddingLeft;
            // Right equals left, so the divider is a vertical line at the cell's left edge, inset
            // 12 dp at the top and bottom.
            final float cellRight = cellWidth * i;
            final float cellBottom = paddingTop + cellHeight;

            // Cell 0 has no divider, so 6 cells produce 5 lines.
            if (i > 0) {
                /* 绘制分隔线 */
                paint.setColor(lineColor);
                paint.setStrokeWidth(2);
                canvas.drawLine(cellLeft, cellTop + dpToPx(getContext(), 12), cellRight, cellBottom - dpToPx(getContext(), 12), paint);
            }

            // Cell i is filled when at least i+1 characters are stored; with 3 characters, cells 0
            // to 2 show the mask.
            if (valueBuilder.length() > i) {
                /* 绘制输入数据 */
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLACK);
                paint.setTextSize(this.textSize);
                Rect r = new Rect();
                paint.getTextBounds(maskChar, 0, maskChar.length(), r);
                // Centers the glyph horizontally using its measured bounds. In a 166 px cell, a 40
                // px wide glyph starts 63 px into the cell.
                float textX = cellLeft + (cellWidth - r.width()) / 2;
                // Puts the baseline half the glyph height below the view's vertical middle, offset
                // by cellTop, so the glyph appears vertically centered.
                float textY = cellTop + (getMeasuredHeight() + r.height()) / 2;

                canvas.drawText(maskChar, textX, textY, paint);
            }
        }
    }

    /**
     * dp 转换为 px
     */
    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; 12 dp at density 2.75 gives 33.5, which the cast truncates
        // to 33.
        return (int) (dp * density + 0.5f);
    }
}
