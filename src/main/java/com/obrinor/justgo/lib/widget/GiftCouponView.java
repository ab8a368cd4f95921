/*
 * A coupon card built in code: the constructor creates a background image, amount, name and
 * validity texts, an exchange button and a hidden overlay image, each filled with default text.
 * onMeasure keeps the view's width from the spec and derives its height from the background
 * bitmap's aspect ratio. It scales text sizes by the view width over the screen width and sizes
 * the button as a fraction of the view. onLayout then places every child by hand from fractions of
 * the measured width and height, on top of whatever RelativeLayout assigned. The public setters
 * change texts, the button listener and the background at any time.
 */
package com.obrinor.justgo.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.entity.result.CouponResult;

/**
 * 礼品券的自定义View
 */
public class GiftCouponView extends RelativeLayout {
    /**
     * 默认的显示样式
     */
    private final static int defaultShowType = 1000;
    /**
     * Kept only so initViews, called from the constructor, can read the styled attributes.
     */
    private AttributeSet attrs;

    private ImageView backgroundImage;
    private TextView amountText;
    private TextView nameText;
    private TextView validityText;
    private ImageView overlayImage;
    private Button exchangeButton;
    /**
     * onMeasure reads this bitmap's size to derive the view height, so it must stay non-null.
     */
    private Bitmap backgroundBitmap;
    private CouponResult.CouponInfo couponInfo;
    private float screenWidth;
    /**
     * View width divided by screen width; e.g. a 540 px wide card on a 1080 px screen gives 0.5,
     * so the amount text becomes 22 × 0.5 = 11.
     */
    private float scale;

    public GiftCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        initViews();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CouponView);
        typedArray.getInteger(R.styleable.CouponView_showType, defaultShowType);
        typedArray.recycle();

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.spend_bg_recharge);
        // With zero padding the children's coordinates in onLayout are measured from the view's
        // own edges.
        setPadding(0, 0, 0, 0);

        // 背景图片
        backgroundImage = new ImageView(getContext());
        backgroundImage.setImageBitmap(backgroundBitmap);
        addView(backgroundImage);

        // 金额
        amountText = new TextView(getContext());
        amountText.setTypeface(Typeface.DEFAULT_BOLD);
        amountText.setTextColor(Color.WHITE);
        amountText.setEllipsize(TextUtils.TruncateAt.END);
        amountText.setMaxLines(1);
        setAmount("示例商家");
        addView(amountText);

        // 名称
        nameText = new TextView(getContext());
        nameText.setTextColor(Color.WHITE);
        setCouponName("充值券");
        addView(nameText);

        // 有效期
        validityText = new TextView(getContext());
        validityText.setTextColor(Color.WHITE);
        setValidity("不限制");
        addView(validityText);

        // 兑换按钮
        exchangeButton = new Button(getContext());
        exchangeButton.setText("兑换");
        exchangeButton.setTextColor(Color.WHITE);
        exchangeButton.setGravity(Gravity.CENTER);
        exchangeButton.setTypeface(Typeface.DEFAULT_BOLD);
        exchangeButton.setBackgroundResource(R.drawable.selector_btn_exchange);
        addView(exchangeButton);
        // 覆盖显示的图片
        overlayImage = new ImageView(getContext());
        overlayImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(overlayImage);
        // 默认不显示
        overlayImage.setVisibility(View.GONE);
    }

    /**
     * 按View的宽高布局各个子View
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The parent layout runs first, and each child's layout() call below then overrides the
        // position RelativeLayout gave it.
        super.onLayout(changed, l, t, r, b);
        // 宽与高
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();

        backgroundImage.layout(0, 0, (int) (width), (int) (height));

        // 左侧间距
        int paddingWidth = (int) ((width / 25f));

        // Space kept free to the right of the amount text; e.g. width 1000 and name width 100 give
        // 285 + 20 + 100 = 405, so the amount ends at x = 595.
        int rightWidth = (int) ((width / 3.5f) + 20)+nameText.getMeasuredWidth();
        // Amount top, e.g. height 300 and amount height 60: 60 × 10 / 9.5 ≈ 63.2, then (300 −
        // 63.2) / 1.2 ≈ 197.
        int leftTop = (int) (((height - ((amountText.getMeasuredHeight()) * ((float) 10 / 9.5f))) / 1.2f));
        amountText.layout((int) (paddingWidth), leftTop, (int) (width - rightWidth),
                (int) ((amountText.getMeasuredHeight()) + leftTop));

        int left = paddingWidth + amountText.getMeasuredWidth() + 8;
        int top = (int) (leftTop + ((amountText.getMeasuredHeight()) / 4f));
        int right = (int) ((width / 3.5f)) + 10;

        // The name normally follows the amount, but if that would end closer than `right` px to
        // the right edge it is right-aligned to width − right. E.g. width 1000, right 295, left
        // 648 and name width 100: 252 < 295, so the name spans 605 to 705.
        if (right > width - (left + nameText.getMeasuredWidth())) {
            nameText.layout((int) (width - (right + nameText.getMeasuredWidth())), (int) (top),
                    (int) (width - right), (int) ((top + nameText.getMeasuredHeight())));
        } else {
            nameText.layout((int) (left), (int) (top), (int) ((left + nameText.getMeasuredWidth())),
                    (int) ((top + nameText.getMeasuredHeight())));
        }

        // Validity sits at 1/10 of the height, with its right edge width/3.5 from the view's right
        // edge.
        int vightTop = (int) (height / 10f);
        validityText.layout((int) (width - ((int) (width / 3.5f) + validityText.getMeasuredWidth())), (int) (vightTop),
                (int) ((width - (int) (width / 3.5f))), (int) ((vightTop + validityText.getMeasuredHeight())));

        // 构造兑换按钮的位置
        int exchangeRight = (int) ((width * 6) / 345f);
        int toTop = (int) ((height - exchangeButton.getMeasuredHeight()) / 2f);
        // left top right bottom
        exchangeButton.layout((int) (width - (exchangeButton.getMeasuredWidth() + exchangeRight)), (int) toTop,
                (int) (width - exchangeRight), (int) (toTop + exchangeButton.getMeasuredHeight()));

        // 佈局overlay imageView，位于左侧，宽高相等
        int padding = (int) (width / 40.0f);
        int top2 = (int) (height / 8.0f);
        // 布局图片
        overlayImage.layout(padding, top2, (int) (height - 2 * top2 + padding), (int) (height - top2));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureChildren runs after super so every child has a measured size, which onLayout
        // reads.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 要等到所有的元素都知道了有了尺寸之后才能计算自己的长度
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 按照当前的规格来设置控件的宽度与高度
        float widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        // 背景图的宽度
        float bitmapWidth = (float) backgroundBitmap.getWidth();
        // 缩放比例
        float heightRatio = widthSpecSize / bitmapWidth;
        // 按比例计算的高度
        float top = ((float) backgroundBitmap.getHeight()) * heightRatio;

        scale = widthSpecSize / screenWidth;

        // The button was added without params, so RelativeLayout gave it its own LayoutParams type
        // and this cast matches; it becomes 72/345 of the width and 20/43 of the height.
        RelativeLayout.LayoutParams lp = (LayoutParams) exchangeButton.getLayoutParams();
        // 长度
        lp.width = (int) ((72f * widthSpecSize) / 345f);
        // 高度
        lp.height = (int) ((20f * top) / 43f);
        // 设置按钮的长和高
        exchangeButton.setLayoutParams(lp);

        // 动态设置字体的大小，并对其兼容
        amountText.setTextSize(22 * scale);
        nameText.setTextSize(16 * scale);
        validityText.setTextSize(12 * scale);
        exchangeButton.setTextSize(14 * scale);

        // 設置view的长/宽尺寸
        setMeasuredDimension((int) widthSpecSize, (int) top);

    }

    /**
     * 设置金额
     */
    public void setAmount(String givetype) {
        amountText.setText(givetype);
    }

    /**
     * 修改礼品券的背景图
     */
    public void setCouponBackgroud(int resId) {
        // Both the bitmap used for measuring and the shown image are replaced, so the height ratio
        // follows the new background.
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), resId);
        backgroundImage.setImageResource(resId);
    }

    /**
     * 设置名称
     */
    public void setCouponName(String businessName) {
        nameText.setText(businessName);
    }

    /**
     * 兑换按钮的响应事件
     */
    public void setExchangeButtonClickListener(OnClickListener listener) {
        // A null listener is ignored, so an existing listener cannot be cleared this way.
        if (listener != null) {
            exchangeButton.setOnClickListener(listener);
        }
    }

    /**
     * 右边按钮文字
     */
    public void setRightBtnText(String btnText) {
        exchangeButton.setText(btnText);
    }

    /**
     * 设置有效期
     */
    public void setValidity(String ticketValidity) {
        validityText.setText("有效期：" + ticketValidity);
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     * dpValue（DisplayMetrics类中属性density）
     */
    public static int dpToPx(Context context, float dpValue) {
        // Rounds to the nearest pixel; e.g. density 2.0 and 10.3 dp give 20.6 + 0.5 = 21.1, so 21.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
