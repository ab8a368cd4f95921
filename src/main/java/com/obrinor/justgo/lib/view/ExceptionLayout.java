/*
 * Builds an empty-state placeholder: a vertical, horizontally centred column whose background
 * comes from a colour resource. It holds an image and a grey caption, both taken from the no_data
 * styleable attributes (src and text). Both constructors call init, which creates the two children
 * in code and adds the image first, so the caption sits beneath it. addChildView appends any
 * further view below them.
 */
package com.obrinor.justgo.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.utils.DisplayUtils;

/**
 * @Title 异常Layout
 */
public class ExceptionLayout extends LinearLayout {

    public ExceptionLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Each call appends a new image and caption, so it runs once, from whichever constructor is
     * used.
     */
    private void init(Context context, AttributeSet attrs) {
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(getResources().getColor(R.color.color_B6));

        //自定义属性
        TypedArray tarray = context.obtainStyledAttributes(attrs, R.styleable.no_data);
        //add ImageView
        ImageView imageview = new ImageView(context);
        LayoutParams ivparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Top margins are given in dp and converted to pixels, so the 100dp gap above the image
        // and the 32dp gap above the caption scale with screen density.
        ivparams.setMargins(0, DisplayUtils.dp2px(context, 100.0F), 0, 0);
        imageview.setLayoutParams(ivparams);
        // If no_data_src is not set, getDrawable returns null and the image view shows nothing.
        imageview.setImageDrawable(tarray.getDrawable(R.styleable.no_data_src));
        addView(imageview);

        //add TextView
        TextView statustextview = new TextView(context);
        LayoutParams tvparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvparams.setMargins(0, DisplayUtils.dp2px(context, 32.0F), 0, 0);
        statustextview.setLayoutParams(tvparams);
        statustextview.setText(tarray.getString(R.styleable.no_data_text));
        // The one-argument setTextSize reads 14 as scaled pixels (sp).
        statustextview.setTextSize(14);
        statustextview.setTextColor(Color.parseColor("#808080"));
        addView(statustextview);
    }


    public ExceptionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 添加子布局
     */
    public void addChildView(View childview) {
        addView(childview);
    }
}
