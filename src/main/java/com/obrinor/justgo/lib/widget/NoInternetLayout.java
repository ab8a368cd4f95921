/*
 * A no-network placeholder: a vertical, horizontally centered column holding an error image, a
 * message and a refresh button, all built in code by initViews, which each constructor calls.
 * Spacing and the button size are given in dp and converted to pixels. Callers react to the button
 * only through setOnRefreshListener.
 */
package com.obrinor.justgo.lib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taoweiye.framework.android.widget.pulltorefresh.view.CustomTextView;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.utils.DisplayUtils;

/**
 * 没有网络
 */
public class NoInternetLayout extends LinearLayout {
    /**
     * Kept as a field so setOnRefreshListener can attach a listener after construction.
     */
    private CustomTextView refreshButton;

    public NoInternetLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.color_B6));
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.mipmap.img_nothing_error);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a top margin of 76 dp pushes the image down from the top.
        params.setMargins(0, DisplayUtils.dpToPx(getContext(), 76), 0, 0);
        imageView.setLayoutParams(params);
        addView(imageView);

        TextView messageView = new CustomTextView(getContext());
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtils.dpToPx(getContext(), 20);
        messageView.setLayoutParams(params);
        messageView.setText("网络出错");
        // TextView.setTextSize takes sp, so 14 scales with the user's font setting.
        messageView.setTextSize(14);
        messageView.setTextColor(getResources().getColor(R.color.color_B3));
        addView(messageView);

        refreshButton = new CustomTextView(getContext());
        // A fixed 140 × 40 dp button, 30 dp below the message.
        params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(getContext(), 140), DisplayUtils.dpToPx(getContext(), 40));
        params.topMargin = DisplayUtils.dpToPx(getContext(), 30);
        refreshButton.setLayoutParams(params);
        refreshButton.setText("刷新");
        // ColorStateList uses the first spec that matches, and the empty spec matches every state,
        // so the pressed entry must come before it.
        int[][] states = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}};
        int[] colors = new int[]{getResources().getColor(R.color.color_C5), getResources().getColor(R.color.color_C1)};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        refreshButton.setTextColor(colorStateList);
        refreshButton.setGravity(Gravity.CENTER);
        // Makes the text view receive presses, so the pressed text color and background selector
        // take effect.
        refreshButton.setClickable(true);
        refreshButton.setBackgroundResource(R.drawable.selector_blue_rectangle_bg);
        addView(refreshButton);
    }

    /**
     * 点击刷新事件
     */
    public void setOnRefreshListener(View.OnClickListener listener) {
        // A null listener is ignored, leaving any earlier listener in place.
        if (listener != null) {
            refreshButton.setOnClickListener(listener);
        }
    }

    public NoInternetLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NoInternetLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
