/*
 * Compound input row inflated from a layout into this LinearLayout: a title, a clearable edit text
 * and an optional right image. XML attributes configure it first, then setters that forward to the
 * inner edit text. Touch routing is the subtle part. dispatchTouchEvent runs before the framework
 * calls onInterceptTouchEvent and records whether the raw touch point lies inside the edit text's
 * on-screen bounds. onInterceptTouchEvent then takes the event for this layout when the layout
 * click listener was the last listener set, so a tap over the field reaches the layout's click
 * listener.
 */
package com.obrinor.justgo.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.utils.ViewUtils;

/**
 * @Title 自定义输入框
 */
public class MySuperEditText extends LinearLayout {

    private LinearLayout container;
    private ObrinorClearEditText editText;
    private TextView titleView;
    private ImageView rightImage;
    /**
     * Recomputed by dispatchTouchEvent on every event while clickTarget is not -1, and read by
     * onInterceptTouchEvent.
     */
    private boolean touchInEditText = false;
    /**
     * Holds whichever click setter ran last; setting one listener after the other replaces the
     * target.
     */
    private int clickTarget = -1; //-1：不存在 0:布局 1：右侧图片

    public MySuperEditText(Context context) {
        this(context,null);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_my_superedittext,this,true);
        container = (LinearLayout) view.findViewById(R.id.llLayout);
        editText = (ObrinorClearEditText) view.findViewById(R.id.etText);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        rightImage = (ImageView) view.findViewById(R.id.ivRightImage);

        // defStyleAttr is passed through so theme defaults apply where the XML gives no value.
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.MySuperEditText,defStyleAttr,0);
        String hintText = tArray.getString(R.styleable.MySuperEditText_SET_InputHint);
        String titleText = tArray.getString(R.styleable.MySuperEditText_SET_TitleText);
        // The integer goes straight to setVisibility, so the attribute must hold View visibility
        // constants; the default GONE hides the image.
        int rightImageVisibility = tArray.getInt(R.styleable.MySuperEditText_SET_RightImageVisibility, GONE);
        // Without a source attribute, the image falls back to the sort icon resource.
        int rightImageSrc = tArray.getResourceId(R.styleable.MySuperEditText_SET_RightImageSrc, R.mipmap.my_icon_sort);
        tArray.recycle();

        setHintText(hintText);
        setTitleText(titleText);
        setRightImageVisibility(rightImageVisibility);
        setRightImageSrc(rightImageSrc);
    }

    public MySuperEditText(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MySuperEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs,defStyleAttr);
    }

    // **********************常用方法******************************************

    /**
     * 绑定按钮
     */
    public void bindButton(Button button, int validCount) {
        ViewUtils.a(button);
        ViewUtils.a(editText, button, validCount);
    }


    /**
     * 输入框内容
     */
    public String getEditText() {
        return editText.getText().toString();
    }

    /**
     * 设置输入框内容
     */
    public void setEditText(String editText) {
        this.editText.setText(editText);
    }


    /**
     * 输入框提示语
     */
    public void setHintText(String hint) {
        this.editText.setHint(hint);
    }

    public void setHintTextColor(int color) {
        this.editText.setHintTextColor(color);
    }


    /**
     * 设置文本字体颜色
     */
    public void setEditTextColor(int color){
        editText.setTextColor(color);
    }


    /**
     * 右侧图片
     *
     * @param visibility Gone/Visible/Invisible
     */
    private void setRightImageVisibility(int visibility) {
        rightImage.setVisibility(visibility);
    }

    // **********************键盘模式常用方法******************************************

    /**
     * 输入框设置为字符类型
     */
    public void setTextInputType(){
        // Replaces the whole input type with the text class plus the email-address variation.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    /**
     * 输入框设置为数字模式
     */
    public void setNumberInputType(){
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 设置为键盘类型
     */
    public void setNumericKeyListener(){
        // Replaces the key listener, so only the characters numberKeyListener accepts can be
        // typed, and the field reports the phone input type.
        editText.setKeyListener(numberKeyListener);
    }

    /**
     * 设置为手机输入类型(11位数字)
     */
    public void setPhoneInput(){
        // Combines an 11-character length filter with the number input type; the filter replaces
        // any filter set earlier.
        setEditMaxLength(11);
        setNumberInputType();
    }

    /**
     * 数字及X键盘(适用主动键入X场景)
     */
    private KeyListener numberKeyListener = new NumberKeyListener() {

        @Override
        protected char[] getAcceptedChars() {

            // Only an uppercase 'X' is accepted; a lowercase 'x' is rejected.
            return new char[] {'0', '1', '2', '3', '4','5', '6', '7', '8', '9','X'};
        }

        @Override
        public int getInputType() {

            return InputType.TYPE_CLASS_PHONE;
        }
    };

    // **********************其他常用方法******************************************

    /**
     * 设置左侧标题内容
     */
    private void setTitleText(String value) {
        titleView.setText(value);
    }

    /**
     * 设置输入框最大长度
     */
    public void setEditMaxLength(int length) {
        InputFilter filter = new InputFilter.LengthFilter(length);
        InputFilter[] filters = {filter};
        // setFilters replaces all existing filters with this single length filter, so any filter
        // added earlier to the field is dropped.
        editText.setFilters(filters);
    }

    /**
     * 设置输入框是否禁止可编辑状态
     */
    public void setEditEnabled(boolean enabled) {
        editText.setEnabled(enabled);
    }

    /**
     * 设置布局点击事件
     */
    public void setLayoutClickListener(OnClickListener listener) {
        // Marks the layout as click target, so dispatchTouchEvent flags touches over the edit text
        // for interception.
        clickTarget = 0;
        setOnClickListener(listener);
    }

    /**
     * 右侧图片点击事件
     */
    public void setRightImageClickListener(OnClickListener listener) {
        // With target 1, touchInEditText stays false, so the edit text receives its touches
        // normally.
        clickTarget = 1;
        rightImage.setOnClickListener(listener);
    }

    /**
     * 动态设置 右侧图片资源
     */
    public void setRightImageSrc(int imgId) {
        rightImage.setImageResource(imgId);
    }

    /**
     * 设置了布局点击事件时,记录触摸点是否落在输入框内,落在输入框内则由布局拦截事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (clickTarget != -1) {
            float x = motionEvent.getRawX();
            float y = motionEvent.getRawY();
            // Raw coordinates are screen-based, matching getScreenRect, so the check holds
            // wherever this view sits on screen.
            boolean isTouchEditText = MySuperEditText.getScreenRect(editText).contains(x, y);
            if (isTouchEditText && clickTarget == 0) {
                touchInEditText = true;
            } else {
                touchInEditText = false;
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When no flagged touch is in progress, it defers to the default LinearLayout behaviour.
        return touchInEditText ? touchInEditText : super.onInterceptTouchEvent(ev);
    }

    /**
     * 获取View在屏幕上的区域
     */
    public static RectF getScreenRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // For example, a view at screen position (40, 300) sized 200 by 50 yields the rectangle
        // (40, 300, 240, 350).
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * 获取EditText
     */
    public ObrinorClearEditText getEditTextView() {
        // Exposes the inner field for setup that the wrapper methods do not cover.
        return editText;
    }



}
