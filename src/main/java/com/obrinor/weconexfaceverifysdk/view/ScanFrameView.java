/*
 * Draws a card-shaped guide over the camera image. The frame is sized from the display width and
 * the card's aspect ratio, centred on the display, and drawn as four corner brackets, with the
 * areas outside the card filled using colour 0. All geometry is computed once in the constructor
 * from the display size rather than from the view's measured size, and it is exposed through the
 * getters.
 */
package com.obrinor.weconexfaceverifysdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.obrinor.justgo.lib.utils.DisplayUtils;

/**
 * 用于绘制身份证框框的View。
 */
class ScanFrameView extends View {

    private static final int MARGIN_SMALL = 10;

    private static final int MARGIN_LARGE = 50;

    private static final int TEXT_OFFSET = 66;

    private static final String EMPTY_TEXT = "";

    private static final int CORNER_PADDING = 10;

    private static final int LINE_PADDING = 10;

    private int cardLeft;

    private int cardTop;

    private int cardRight;

    private int cardBottom;

    public int cardWidth;

    public int cardHeight;

    private int textBaseline;

    private int extraOffset;

    private int displayWidth;

    private int displayHeight;

    private int viewWidth;

    private int viewHeight;

    private int cornerLength;

    private Paint linePaint;

    private Paint textPaint;

    private Rect textRect;

    public ScanFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity; any other context throws ClassCastException here.
        Activity activity = (Activity) context;

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Uses the whole display size, so the frame is centred on the display rather than on this
        // view if the two differ.
        displayWidth = wm.getDefaultDisplay().getWidth();
        displayHeight = wm.getDefaultDisplay().getHeight();

        viewHeight = displayHeight;
        viewWidth = displayWidth;

        // 卡片尺寸尽量与身份证实际长宽比一致
        // 具体尺寸按照身份证横向铺满算
        cardWidth = viewWidth - DisplayUtils.dp2px(activity, 20);
        // Height keeps the 85.6 by 54 proportion. For example, a 1080 wide display where 20dp is
        // 60 px gives cardWidth 1020 and cardHeight 643.
        cardHeight = (int) (((double) cardWidth * 54) / 85.6);
        cardTop = (viewHeight - cardHeight) / 2;
        cardLeft = (viewWidth - cardWidth) / 2;
        cardBottom = cardTop + cardHeight;
        cardRight = cardLeft + cardWidth;
        // Each corner bracket arm is one ninth of the display width, for example 120 px on a 1080
        // wide display.
        cornerLength = displayWidth / 9;

        // 画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#52bad1"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(10);
        linePaint.setAlpha(255);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(3);
        textPaint.setTextSize(35);
        // The text box is a 70 px band ending 10 px above the card top.
        textRect = new Rect(cardLeft, cardTop - 80, cardRight, cardTop - 10);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        int spaceV = textRect.bottom - textRect.top - fontMetrics.bottom + fontMetrics.top;
        // Computes a baseline that centres the text vertically in textRect. Half of the free space
        // (box height minus font height) plus the negated fontMetrics.top moves from the box top
        // to the baseline.
        textBaseline = textRect.top + spaceV / 2 - fontMetrics.top;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCardBottom() {
        return cardBottom;
    }

    public int getCardLeft() {
        return cardLeft;
    }

    public int getCardRight() {
        return cardRight;
    }

    public int getCardTop() {
        return cardTop;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 卡片的边框
        textPaint.setColor(0);
        // Colour 0 is fully transparent, so these rectangles leave the camera image visible rather
        // than darkening it.
        canvas.drawRect(textRect, textPaint);

        // 卡片以外的部分（透明）

        // 下
        textPaint.setColor(0);
        // textRect is reused for each mask and reset to the caption box before the text is drawn,
        // so the field changes on every draw.
        textRect = new Rect(0,
                viewHeight / 2 + cardHeight / 2,
                viewWidth,
                viewHeight);
        canvas.drawRect(textRect, textPaint);

        // 上
        textRect = new Rect(0,
                0,
                viewWidth,
                viewHeight / 2 - cardHeight / 2);
        canvas.drawRect(textRect, textPaint);

        // 左
        textRect = new Rect(0,
                viewHeight / 2 - cardHeight / 2,
                (viewWidth - cardWidth) / 2,
                viewHeight / 2 + cardHeight / 2);
        canvas.drawRect(textRect, textPaint);

        // 右中
        textRect = new Rect(viewWidth - (viewWidth - cardWidth) / 2,
                viewHeight / 2 - cardHeight / 2,
                viewWidth,
                viewHeight / 2 + cardHeight / 2);
        canvas.drawRect(textRect, textPaint);

        // 卡片说明
        textRect = new Rect(cardLeft, cardTop - 80, cardRight, cardTop - 10);
        textPaint.setColor(0xffffffff);
        canvas.drawText(EMPTY_TEXT, textRect.centerX(), textBaseline, textPaint);

        // 卡片四个角
        // top
        canvas.drawLine(cardLeft, cardTop, cardLeft + cornerLength, cardTop, linePaint);
        // Each corner gets two lines of cornerLength from the card corner, one horizontal and one
        // vertical, drawn with linePaint's 10 px stroke.
        canvas.drawLine(cardRight - cornerLength, cardTop, cardRight, cardTop, linePaint);
        canvas.drawLine(cardLeft, cardTop, cardLeft, cardTop + cornerLength, linePaint);
        canvas.drawLine(cardRight, cardTop, cardRight, cardTop + cornerLength, linePaint);
        // bottom
        canvas.drawLine(cardLeft, cardBottom, cardLeft + cornerLength, cardBottom, linePaint);
        canvas.drawLine(cardRight - cornerLength, cardBottom, cardRight, cardBottom, linePaint);
        canvas.drawLine(cardLeft, cardBottom - cornerLength, cardLeft, cardBottom, linePaint);
        canvas.drawLine(cardRight, cardBottom - cornerLength, cardRight, cardBottom, linePaint);
    }

}
