/*
 * Draws a vertical side index bar and reports which entry a finger is over. The entry list always
 * holds a blank slot, then the icon resource id in slot 1, then the caller's entries, then a
 * closing blank. onDraw splits the view height evenly across that list, drawing the bitmap in slot
 * 1 and text in the other slots, and dispatchTouchEvent maps touch y onto the same slots. A touch
 * on an entry slot stores selectedIndex, calls the listener with the entry text and redraws so the
 * selected colour shows. Attributes supply colours, text size and whether the selection survives
 * lifting the finger.
 */
package com.obrinor.justgo.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.obrinor.justgo.lib.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class LetterView extends View {

    /* 资源图片id */
    private int iconResId = R.mipmap.icon_location;
    /* 绘制Icon Bitmap对象*/
    private Bitmap bitmap;
    /* 触摸监听器 */
    private OnTouchingLetterChangedListener listener;
    /* 上下文 */
    private Context context;
    /* 列表默认内容*/
    private String[] letters = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /* View内容条目 */
    private List<Object> items = new ArrayList<>();
    /* 绘制工具 */
    private Paint paint;
    private Paint bgPaint;
    /* 背景颜色 */
    private int bgColor;
    /* 文字默认颜色 */
    private int textColor;
    /* 文字选中颜色 */
    private int selectTextColor;
    /* 字体大小 */
    private float textSize;
    /* 当前选中的位置 */
    private int selectedIndex = -1;
    /* 选中时是否保存颜色 */
    private boolean saveSelectColor;
    /* 图标默认大小 */
    private int iconSize = 35;
    /* log tag */
    private String tag = "LetterListView";

    public LetterView(Context context) {
        this(context, null);
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Appends the blank, the icon slot, the entries and the trailing blank without clearing, so
     * setItems clears first to avoid stacking a second set.
     */
    private <E> void addItems(@NonNull Collection<E> items) {
        this.items.add("");
        this.items.add(iconResId);
        this.items.addAll(items);
        this.items.add("");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Maps the touch height proportionally onto slots. With the 27 default letters, items has
        // 30 slots, and y = 100 on a 600 px tall view gives 100 / 600 * 30 = 5, which is 'C' (slot
        // 2 '热', 3 'A', 4 'B', 5 'C').
        final int choosePosition = (int) (y / getHeight() * items.size());

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Slots 0 and 1 (blank and icon) and the last blank are excluded, and nothing
                // fires while the finger stays on the already selected slot, so the listener sees
                // each change once.
                if (oldChoose != choosePosition && listener != null &&
                        choosePosition > 1 && choosePosition < items.size() - 1) {
                    String letter = (String) items.get(choosePosition);
                    // An entry of "1" is reported as '热', matching how drawLetter renders it.
                    listener.onTouchingLetterChanged("1".equals(letter) ? "热" : letter);
                    selectedIndex = choosePosition;
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (oldChoose != choosePosition && listener != null && choosePosition > 1 && choosePosition < items.size() - 1) {
                    Log.i(tag, "choosePosition:" + selectedIndex);
                    String letter = (String) items.get(choosePosition);
                    listener.onTouchingLetterChanged("1".equals(letter) ? "热" : letter);
                    selectedIndex = choosePosition;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                // With saveSelectColor (true by default), the last entry stays highlighted after
                // lifting; otherwise the highlight is cleared and redrawn.
                if (!saveSelectColor) {
                    selectedIndex = -1;
                    invalidate();
                }
                break;
        }
        // Returning true on every event, including DOWN, keeps the following MOVE and UP events
        // coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // The background is a filled rounded rectangle with a large corner radius, giving the bar
        // rounded ends.
        canvas.drawRoundRect(new RectF(getPaddingLeft(), getPaddingTop(), getWidth(), getHeight()), 180.0f, 180.0f, bgPaint);
        // Integer division: a 610 px tall view with 30 slots gives 20 px per slot, leaving 10 px
        // unused at the bottom.
        int singleHeight = height / items.size();

        for (int i = 0; i < items.size(); i++) {
            // Slot 1 holds the icon id rather than text, so it alone is drawn as a bitmap; the two
            // blank slots draw empty strings.
            if (i == 1) {
                drawIcon(canvas, i, width, singleHeight);
            } else {
                drawLetter(canvas, i, width, singleHeight);
            }
        }
    }

    /**
     * 设置onTouchingLetterChangedListener监听
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public LetterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before initPaint because the background paint needs bgColor.
        initAttrs(context, attrs);
        initPaint();
        addItems(Arrays.asList(letters));
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LetterView);
        bgColor = typedArray.getColor(R.styleable.LetterView_LV_background, Color.parseColor("#B3000000"));
        textColor = typedArray.getColor(R.styleable.LetterView_LV_textColor, Color.parseColor("#f3c516"));
        selectTextColor = typedArray.getColor(R.styleable.LetterView_LV_selectTextColor, Color.parseColor("#303F9F"));
        // The default of 35 is raw pixels; an attribute value is converted to pixels by
        // getDimension.
        textSize = typedArray.getDimension(R.styleable.LetterView_LV_textSize, 35.0f);
        saveSelectColor = typedArray.getBoolean(R.styleable.LetterView_LV_isSaveSelectColor, true);
        typedArray.recycle();
        bitmap = loadBitmap(iconResId);
    }

    /**
     * 绘制字母
     *
     * @param canvas   绘制Canvas对象
     * @param position 当前条目位置
     * @param width    View宽度
     * @param height   单个条目高度
     */
    private void drawLetter(Canvas canvas, int position, int width, int height) {
        paint.setColor(textColor);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);

        // The selected slot switches to selectTextColor with fake bold on top of the bold
        // typeface.
        if (position == selectedIndex) {
            paint.setColor(selectTextColor);
            paint.setFakeBoldText(true);
        }

        float xPos = width / 2 - paint.measureText((String) items.get(position)) / 2;
        paint.setTextSize(textSize);

        String letter = (String) items.get(position);
        // The baseline sits at the slot's bottom edge: with 20 px slots, slot 5 draws at y = 20 *
        // 5 + 20 = 120.
        canvas.drawText(letter.equals("1") ? "热" : letter, xPos, height * position + height, paint);

        // Resetting clears colour, bold and size, so the next slot starts from defaults and the
        // selection style does not carry over.
        paint.reset();
    }

    /**
     * 绘制Icon图标
     *
     * @param canvas   绘制Canvas对象
     * @param position 当前条目位置
     * @param width    View宽度
     * @param height   单个条目高度
     */
    private void drawIcon(Canvas canvas, int position, int width, int height) {
        // Centres an iconSize square in slot 1. With width 60 and 20 px slots, iconSize / 2 is 17,
        // giving left 13, top 20 + 10 - 17 = 13, right 47, bottom 47.
        Rect rect = new Rect(width / 2 - iconSize / 2, height * position + height / 2 - iconSize / 2, width / 2 + iconSize / 2, height * position + height / 2 + iconSize / 2);
        canvas.drawBitmap(bitmap, null, rect, null);
    }

    /**
     * 加载icon图标
     */
    private Bitmap loadBitmap(int resServerIcons) {
        // The cast requires the resource to decode to a BitmapDrawable; any other drawable type
        // throws ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(resServerIcons);
        return drawable.getBitmap();
    }

    /**
     * 设置侧边栏内容
     */
    public <E> void setItems(@NonNull Collection<E> items) {
        // An empty collection is ignored and the current entries stay; otherwise the list is
        // rebuilt with the blank and icon slots and redrawn.
        if (items.size() == 0) {
            Log.i(tag, "集合必须大于0");
            return;
        }
        if (this.items.size() > 0) {
            this.items.clear();
        }
        addItems(items);
        invalidate();
    }

    /**
     * 侧边栏触摸事件监听接口
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
