/*
 * Toolbar that hosts custom left and right action areas declared as its children in XML.
 * onFinishInflate clears the built-in title and finds, by id, the left and right containers, the
 * left image, and the right image and text; the public setters then configure those views. Each of
 * the two right-side setters shows its own view and sets the other to GONE, while the layout
 * visibility setters hide a whole side. All setters use fields that onFinishInflate fills, so they
 * work only after XML inflation and throw NullPointerException on an instance built with the
 * one-argument constructor.
 */
package com.obrinor.justgo.lib.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;

/**
 * Toolbar自定义组件
 */
public class JustGoToolbar extends Toolbar {

    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;
    private TextView rightText;
    private ImageView leftImage;
    private ImageView rightImage;


    public JustGoToolbar(Context context) {
        super(context);
    }

    public JustGoToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public JustGoToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * 设置左图片按钮
     *
     * @param resource      资源文件id
     * @param clickListener 点击事件监听
     */
    public void setLeftImageButton(int resource, View.OnClickListener clickListener) {
        leftImage.setImageResource(resource);
        leftImage.setOnClickListener(clickListener);
    }

    /**
     * 设置右图片按钮
     *
     * @param resource      资源文件id
     * @param clickListener 点击事件监听
     */
    public void setRightImageButton(int resource, View.OnClickListener clickListener) {
        rightText.setVisibility(GONE);
        rightImage.setVisibility(VISIBLE);
        rightImage.setImageResource(resource);
        rightImage.setOnClickListener(clickListener);
    }

    /**
     * 设置右文本按钮
     *
     * @param text          文本内容
     * @param clickListener 点击事件监听
     */
    public void setRightText(String text, View.OnClickListener clickListener) {
        rightText.setVisibility(VISIBLE);
        rightImage.setVisibility(GONE);
        rightText.setText(text);
        rightText.setOnClickListener(clickListener);
    }

    public void setRightLayoutVisible(boolean visiable) {
        // INVISIBLE rather than GONE keeps the hidden side's space, so the remaining toolbar
        // content does not shift when actions are hidden or shown.
        rightLayout.setVisibility(visiable ? VISIBLE : INVISIBLE);
    }

    public void setLeftLayoutVisible(boolean visiable) {
        leftLayout.setVisibility(visiable ? VISIBLE : INVISIBLE);
    }

    /**
     * 隐藏Actions
     */
    public void setRightPadding(int left, int top, int right, int bottom) {
        // Applies padding, in pixels, to the right action container only; visibility is left
        // unchanged.
        rightLayout.setPadding(left, top, right, bottom);
    }

    public void hideActions() {
        // Hiding both sides goes through the same INVISIBLE path, so the toolbar keeps its layout.
        setLeftLayoutVisible(false);
        setRightLayoutVisible(false);
    }

    /**
     * 显示Actions
     */
    public void showActions() {
        setLeftLayoutVisible(true);
        setRightLayoutVisible(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Clears the default title text so only the custom child views show content.
        setTitle("");
        // These ids must exist among the inflated children; findViewById returns null otherwise,
        // and every later setter that touches that field fails.
        leftLayout = (RelativeLayout) findViewById(R.id.rv_left);
        rightLayout = (RelativeLayout) findViewById(R.id.rv_right);
        leftImage = (ImageView) findViewById(R.id.imgBtn_left);
        rightImage = (ImageView) findViewById(R.id.iv_rightImage);
        rightText = (TextView) findViewById(R.id.tv_rightText);
    }
}
