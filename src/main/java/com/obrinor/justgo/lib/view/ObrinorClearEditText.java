/*
 * An EditText that draws a clear icon and an optional password eye icon at its right edge and
 * reacts to taps on them. initAttributes reads the styled attributes, loads bitmaps only for the
 * enabled icons and, when asked, builds the show and hide animators. onMeasure widens the right
 * padding so text stops before the icons. onTextChanged flips hasText when the text crosses
 * between empty and non-empty and starts an animation; its frames invalidate the view so onDraw
 * scales the clear icon by the animated value. On ACTION_UP the tap is tested against the same
 * icon boxes onDraw uses, clearing the text or swapping the transformation method.
 */
package com.obrinor.justgo.lib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;

import java.lang.reflect.Field;

/**
 * 自定义输入框，可扩展的输入框，带有清空和密码可见的功能
 *
 */
public class ObrinorClearEditText extends AppCompatEditText {
    private final String TAG = ObrinorClearEditText.class.getSimpleName();
    private Context context;
    /**
     * Only updated while the clear icon is enabled; it gates both drawing and clearing of that
     * icon.
     */
    private boolean hasText;                                //标识是否有内容
    private boolean showClearIcon;                        //标识是否显示清空按钮图标
    private boolean showPwdIcon;                          //标识是否显示密码可见按钮
    private boolean useAnimation;
    /**
     * Null unless showClearIcon is set; every path that draws the clear icon relies on it being
     * loaded.
     */
    private Bitmap clearIcon;
    private int clearIconRes;
    private int clearPaddingLeft;
    private int clearPaddingRight;
    /**
     * Gap in pixels between the rightmost icon and the view's right edge.
     */
    private int paddingRight;
    /**
     * Side length in pixels shared by both icons; layout, drawing and hit tests all use it.
     */
    private int iconSize;
    private Paint paint;
    /**
     * Coordinates of the last ACTION_UP relative to the view, read by the two tap handlers.
     */
    private float touchX;
    private float touchY;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    /**
     * Milliseconds; only read by createAnimators, so a change takes effect only when the animators
     * are rebuilt.
     */
    private int animatorDuration = 2000;
    private int pwdVisibleIconRes;
    private int pwdInvisibleIconRes;
    /**
     * Starts false, so an enabled eye icon opens in masked mode.
     */
    private boolean pwdVisible;//标记密码图标状态
    private Bitmap pwdVisibleIcon;
    private Bitmap pwdInvisibleIcon;

    /**
     * 光标资源
     */
    private int cursorRes;

    public ObrinorClearEditText(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ObrinorClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }


    public ObrinorClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Shared by all constructors. Dimension attributes are read in pixels and their defaults go
     * through dpToPx, so the defaults 5, 10 and 14 act as dp. At density 2.0 the 14 icon size
     * becomes (int)(28 + 0.5) = 28 px.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ObrinorClearEditText);
        clearIconRes = arr.getResourceId(R.styleable.ObrinorClearEditText_WCE_clearIconRes, R.mipmap.clearfill);
        float clearLeft = arr.getDimensionPixelSize(R.styleable.ObrinorClearEditText_WCE_clearPaddingLeft, dpToPx(5));
        float clearRight = arr.getDimensionPixelSize(R.styleable.ObrinorClearEditText_WCE_clearPaddingRight, dpToPx(5));
        float parentRight = arr.getDimensionPixelSize(R.styleable.ObrinorClearEditText_WCE_paddintRight, dpToPx(10));
        clearPaddingLeft = (int) clearLeft;
        clearPaddingRight = (int) clearRight;
        paddingRight = (int) parentRight;
        iconSize = arr.getDimensionPixelSize(R.styleable.ObrinorClearEditText_WEC_showIconSize, dpToPx(14));
        showClearIcon = arr.getBoolean(R.styleable.ObrinorClearEditText_WCE_isShowClearIcon, true);
        useAnimation = arr.getBoolean(R.styleable.ObrinorClearEditText_WCE_isUseAnimation, false);
        showPwdIcon = arr.getBoolean(R.styleable.ObrinorClearEditText_WCE_isShowPwdIcon, false);
        pwdVisibleIconRes = arr.getResourceId(R.styleable.ObrinorClearEditText_WCE_pwdVisibleIconRes, R.mipmap.img_visible);
        pwdInvisibleIconRes = arr.getResourceId(R.styleable.ObrinorClearEditText_WCE_pwdInVisibleIconRes, R.mipmap.img_invisible);
        // -1 marks that no cursor attribute was given, so the default cursor is left alone.
        cursorRes = arr.getResourceId(R.styleable.ObrinorClearEditText_WCE_cursor, -1);
        arr.recycle();
        // Bitmaps are loaded only for enabled features; the draw paths guarded by the same flags
        // depend on this.
        if (showClearIcon) {
            initClearIcon();
        }
        if (showPwdIcon) {
            initPasswordIcons();
        }
        if (cursorRes != -1) {
            setCursorDrawable();
        }
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);
    }

    private void initPasswordIcons() {
        setSingleLine(true);
        // Masking is applied here so the initial display matches pwdVisible being false.
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        pwdVisibleIcon = loadBitmap(pwdVisibleIconRes);
        pwdInvisibleIcon = loadBitmap(pwdInvisibleIconRes);
    }


    private void initClearIcon() {
        clearIcon = loadBitmap(clearIconRes);
        if (useAnimation) {
            createAnimators();
        }
    }

    /**
     * Replaces any existing pair with fresh 0-to-1 and 1-to-0 animators of the current duration;
     * every frame invalidates the view so onDraw reads the new animated value.
     */
    private void createAnimators() {
        if (showAnimator != null) {
            showAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator = null;
        }
        showAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(animatorDuration);
        hideAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(animatorDuration);
        ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        };
        showAnimator.addUpdateListener(listener);
        hideAnimator.addUpdateListener(listener);
    }

    /**
     * end() jumps a running animator to its final value, so a new animation never overlaps an
     * older one.
     */
    private void cancelAnimators() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.end();
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.end();
        }
    }

    /**
     * set the duration of animation
     */
    public void setAnimatorTime(int da) {
        // Negative durations are ignored; zero is accepted, and the animators are rebuilt so the
        // new duration applies.
        if (da < 0) {
            return;
        }
        animatorDuration = da;
        createAnimators();
    }

    /**
     * Callers check hideAnimator for null first, since it exists only after createAnimators has
     * run.
     */
    private void startHideAnimation() {
        cancelAnimators();
        hideAnimator.start();
        invalidate();
    }

    private void startShowAnimation() {
        cancelAnimators();
        showAnimator.start();
        invalidate();
    }

    /**
     * set the cursor
     */
    public void setCursor(@DrawableRes int cursorRes) {
        this.cursorRes = cursorRes;
        setCursorDrawable();
    }

    /**
     * Writes TextView's private cursor resource field through reflection; if the field is missing
     * or inaccessible the exception is printed and the default cursor stays.
     */
    private void setCursorDrawable() {
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(this, cursorRes);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While the show animation runs, the clear icon is scaled by its 0-to-1 value; otherwise
        // it is drawn at full size whenever text is present.
        if (useAnimation && showAnimator != null && showAnimator.isRunning()) {
            drawClearIconGrowing(canvas, (Float) showAnimator.getAnimatedValue());
        } else if (hasText) {
            drawClearIconGrowing(canvas, 1f);
        }
        // While hiding, the icon shrinks toward its center with the 1-to-0 value. The ratio 0
        // fallback gives a box of zero width and height, so nothing visible is drawn.
        if (useAnimation && hideAnimator != null && hideAnimator.isRunning()) {
            drawClearIconShrinking(canvas, (Float) hideAnimator.getAnimatedValue());
        } else if (showClearIcon) {
            drawClearIconShrinking(canvas, 0f);
        }
        if (showPwdIcon) {
            drawPasswordIcon(canvas);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Right padding is recomputed after every measure. With both icons and the default dp
        // values at density 2.0 it is 10 + 28 + 10 + 28 + 20 = 96 px; with neither icon the
        // current padding is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int right = 0;
        if ((!showClearIcon && !showPwdIcon)) {
            right = getPaddingRight();
        } else if (showClearIcon && !showPwdIcon) {
            right = clearPaddingLeft + iconSize + clearPaddingRight + paddingRight;
        } else if (showPwdIcon && !showClearIcon) {
            right = clearPaddingLeft + iconSize + paddingRight;
        } else {
            right = clearPaddingLeft + iconSize + clearPaddingRight + iconSize + paddingRight;
        }
        setPadding(getPaddingLeft(), getPaddingTop(), right, getPaddingBottom());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (showClearIcon) {
            // Only the transitions between empty and non-empty change hasText, so typing further
            // characters does not restart the animation.
            if (text.toString().length() > 0) {
                if (!hasText) {
                    hasText = true;
                    if (showAnimator != null) {
                        startShowAnimation();
                    }
                }
            } else {
                if (hasText) {
                    hasText = false;
                    if (hideAnimator != null) {
                        startHideAnimation();
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is inspected, and the event is always passed on to EditText afterwards,
        // so focus and cursor placement still happen.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchX = event.getX();
            touchY = event.getY();
            Log.i("TAG", "x:" + touchX + "  y:" + touchY);
            if (showClearIcon) {
                handleClearClick();
            }
            if (showPwdIcon) {
                handleEyeToggle();
            }
        }
        return super.onTouchEvent(event);
    }

    private void handleEyeToggle() {
        // The eye icon spans width - paddingRight - iconSize to width - paddingRight, the same box
        // drawPasswordIcon uses; strict comparisons exclude taps exactly on its edges.
        int left = getWidth() - paddingRight - iconSize;
        int right = getWidth() - paddingRight;
        if (left < touchX && right > touchX) {
            pwdVisible = !pwdVisible;
            // HideReturnsTransformationMethod shows the text as typed;
            // PasswordTransformationMethod masks it again.
            if (pwdVisible) {
                setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }


    private void handleClearClick() {
        // Horizontal test only, against the clear icon's full-size box; the tap's vertical
        // position is not checked.
        int left = getWidth() - getClearRightInterval() - iconSize;
        int right = getWidth() - getClearRightInterval();
        Log.i(TAG, "left:" + left + "  right:" + right);
        boolean canClear = false;
        if (left < touchX && right > touchX) {
            canClear = true;
        }
        Log.i(TAG, "是否点中图标:" + canClear);
        // Clearing also needs text and a clickable view; setText("") then triggers onTextChanged,
        // which resets hasText and starts the hide animation if animators exist.
        if (canClear && hasText && isClickable()) {
            Log.i(TAG, "清空输入框");
            setText("");
        }
    }


    private void drawClearIconGrowing(Canvas canvas, float ratio) {
        // right here is the icon's horizontal center, half an icon left of its right edge. Scroll
        // offsets are added because the canvas is in scrolled coordinates.
        int right = getWidth() + getScrollX() - getClearRightInterval() - iconSize / 2;
        int y = getHeight() / 2 + getScrollY();
        // iconSize / 2 is integer division before scaling: with iconSize 28 and ratio 0.5 the
        // half-size is 7, giving a 14 px square centered on the full-size position.
        int left = (int) (right - iconSize / 2 * ratio);
        int _right = (int) (right + iconSize / 2 * ratio);
        int top = (int) (y - iconSize / 2 * ratio);
        int bottom = (int) (y + iconSize / 2 * ratio);
        Rect r = new Rect(left, top, _right, bottom);
        canvas.drawBitmap(clearIcon, null, r, null);
    }

    private void drawPasswordIcon(Canvas canvas) {
        // The eye icon sits against the right padding, iconSize wide and vertically centered.
        int right = getWidth() + getScrollX();
        int y = getHeight() / 2 + getScrollY();
        int left = right - paddingRight - iconSize;
        int top = y - iconSize / 2;
        int bottom = y + iconSize / 2;
        Rect r = new Rect(left, top, left + iconSize, bottom);
        if (pwdVisible) {
            canvas.drawBitmap(pwdVisibleIcon, null, r, null);
        } else {
            canvas.drawBitmap(pwdInvisibleIcon, null, r, null);
        }
    }

    private void drawClearIconShrinking(Canvas canvas, float ratio) {
        int right = getWidth() + getScrollX() - getClearRightInterval();
        int y = getHeight() / 2 + getScrollY();
        // The shrinking box keeps its center at right - iconSize / 2. With iconSize 28 and ratio
        // 0.5, left = right - 21 and the right edge = right - 7, a 14 px box.
        int left = (int) (right - iconSize * (ratio + ((1 - ratio) / 2)));
        int _right = (int) (right - iconSize * ((1 - ratio) / 2));
        int top = (int) (y - iconSize * ratio / 2);
        int bottom = (int) (top + iconSize * ratio);
        Rect r = new Rect(left, top, _right, bottom);
        canvas.drawBitmap(clearIcon, null, r, null);
    }


    /**
     * Distance from the view's right edge to the clear icon's right edge. With the eye icon shown,
     * that icon and paddingRight come first, leaving clearPaddingRight between the two icons.
     */
    private int getClearRightInterval() {
        if (showPwdIcon) {
            return clearPaddingRight + iconSize + paddingRight;
        } else {
            return clearPaddingRight + paddingRight;
        }
    }


    /**
     * The shake animation is created once, cached on the view and restarted on each call.
     */
    public void shake() {
        if (getAnimation() == null) {
            setAnimation(createShakeAnimation(4));
        }
        startAnimation(getAnimation());
    }

    /**
     * Moves 10 px right and back; CycleInterpolator repeats the sine-shaped motion counts times
     * within 500 ms, four cycles as shake calls it.
     */
    private Animation createShakeAnimation(int counts) {
        Animation travelAnimation =
                new TranslateAnimation(0, 10, 0, 0);
        travelAnimation.setInterpolator(new CycleInterpolator(counts));
        travelAnimation.setDuration(500);
        return travelAnimation;
    }


    private float dpToPxFlagged(float dp, boolean flagged) {
        final float scale = getResources().getDisplayMetrics().density;
        return dp * scale + 0.5F;
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating: 5 dp at density 1.5 gives (int)(7.5 +
     * 0.5) = 8 px.
     */
    private int dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) ((float) dp * scale + 0.5F);
    }

    private Bitmap loadBitmap(int res) {
        Drawable drawable = ContextCompat.getDrawable(context, res);
        return drawableToBitmap(drawable);
    }

    /**
     * Renders the drawable at its intrinsic size; non-opaque drawables get ARGB_8888 to keep
     * transparency, opaque ones RGB_565.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
