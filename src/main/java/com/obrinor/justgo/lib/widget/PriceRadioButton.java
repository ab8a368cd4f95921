/*
 * A price option for the grid radio group: displayed text is always followed by the unit "元" at a
 * smaller size, text is drawn fake bold, and a style object picks stroke, fill and text colors by
 * enabled state. The one-argument constructor creates a radio-mode button.
 */
package com.obrinor.justgo.lib.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.obrinor.justgo.lib.R;
import ui.gridradiogroup.model.RadioStyle;
import ui.gridradiogroup.view.GridRadioButton;

/**
 * 金额选择
 */
public class PriceRadioButton extends GridRadioButton {

    public PriceRadioButton(Context context, boolean isRadio) {
        super(context, isRadio);
    }

    /**
     * Defaults isRadio to true.
     */
    public PriceRadioButton(Context context) {
        this(context,true);
    }

    @Override
    protected void onInitExtra(Context context) {
        super.onInitExtra(context);
        // Fake bold thickens the glyphs through the paint.
        getPaint().setFakeBoldText(true);
    }

    @Override
    protected RadioStyle getRadioSelectArgs() {
        // Builds a new style on each call, reading isEnabled() at that moment, so enabled state
        // changes are reflected the next time the style is requested.
        RadioStyle style = new RadioStyle(getContext());
        // 设置高度与字体大小
        style.setHeight(48);
        style.setTextSize(24);

        // 设置按钮的状态
        if (isEnabled()) {
            style.setUnselectedStroke(getResources().getColor(R.color.color_C1));
            style.setSelectedStroke(getResources().getColor(R.color.color_C1));
            style.setSelectedFill(getResources().getColor(R.color.color_C1_20));
            style.setUnselectedFill(getResources().getColor(R.color.color_B6));
            style.setSelectedTextColor(getResources().getColor(R.color.color_C1));
            style.setNormalTextColor(getResources().getColor(R.color.color_C1));
        } else {
            style.setUnselectedStroke(getResources().getColor(R.color.color_B4));
            style.setSelectedStroke(getResources().getColor(R.color.color_B5));
            style.setSelectedFill(getResources().getColor(R.color.color_B4));
            style.setUnselectedFill(getResources().getColor(R.color.color_B5));
            style.setSelectedTextColor(getResources().getColor(R.color.color_B6));
            style.setNormalTextColor(getResources().getColor(R.color.color_B6));
        }

        return style;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // E.g. setText("50") displays "50元", with the number at full size and the unit smaller.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        SpannableString spannableString2 = new SpannableString(text);
        // RelativeSizeSpan(1) keeps the number at the view's own text size.
        spannableString2.setSpan(new RelativeSizeSpan(1), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spannableString3 = new SpannableString("元");
        // The unit is 0.59 of the text size; at 24 it is drawn at about 14.2.
        spannableString3.setSpan(new RelativeSizeSpan(0.59f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.append(spannableString2).append(spannableString3);
        super.setText(spannableString, type);
    }
}
