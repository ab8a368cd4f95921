/*
 * Title bar that finds its back area, title, and right-hand text and image among its own children
 * once inflation finishes. By default the back area finishes the host activity. The setters change
 * those children directly, so init must have run, and the right-hand text and image are shown one
 * at a time.
 */
package com.obrinor.justgo.lib.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;

/**
 * 页面标题栏（layout_mytoolbar）：左侧返回、居中标题、右侧文字或图片
 */
public class MyToolbar extends RelativeLayout {

    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView titleText;
    private TextView rightText;

    public MyToolbar(Context context) {
        super(context);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Every id must exist among this view's children, since leftLayout is used at once and a
     * missing view throws here.
     */
    public void init() {
        leftLayout = (RelativeLayout) findViewById(R.id.rv_left);
        rightLayout = (RelativeLayout) findViewById(R.id.rv_right);
        leftImage = (ImageView) findViewById(R.id.imgBtn_left);
        rightImage = (ImageView) findViewById(R.id.iv_rightImage);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        rightText = (TextView) findViewById(R.id.tv_rightText);
        // 默认返回关闭当前页面
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when the context is not an Activity.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    /**
     * Rerunning init restores finish-on-click, replacing any listener set through
     * setToolbarBackListener.
     */
    public void initToolbar() {
        init();
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    /**
     * Takes a color value, while setToolbarTitleTextColor resolves a color resource id.
     */
    public void setTitleTextColor(int color) {
        titleText.setTextColor(color);
    }

    public void setToolbarTitleTextColor(int colorRes) {
        titleText.setTextColor(getResources().getColor(colorRes));
    }

    public void setToolbarBackListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setLeftIvSrc(int resId) {
        leftImage.setImageResource(resId);
    }

    /**
     * Takes a drawable or color resource id. setMyToolbarBackground takes a color value instead.
     */
    public void setToolbarBackGround(int colorRes) {
        setBackgroundResource(colorRes);
    }

    public void setToolbarBackGround2(int colorRes) {
        setToolbarBackGround(colorRes);
    }

    public void setMyToolbarBackground(int color) {
        setBackgroundColor(color);
    }

    public void showRightLayout() {
        rightLayout.setVisibility(VISIBLE);
    }

    public void setRightRvOnClick(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    /**
     * Neither this nor setRightImageResource changes rightLayout's visibility; showRightLayout
     * does that.
     */
    public void setRightText(String text) {
        rightImage.setVisibility(GONE);
        rightText.setVisibility(VISIBLE);
        rightText.setText(text);
    }

    public void setRightTextColor(int colorRes) {
        rightText.setTextColor(getResources().getColor(colorRes));
    }

    public void setRightImageResource(int resId) {
        rightText.setVisibility(GONE);
        rightImage.setVisibility(VISIBLE);
        rightImage.setImageResource(resId);
    }
}
