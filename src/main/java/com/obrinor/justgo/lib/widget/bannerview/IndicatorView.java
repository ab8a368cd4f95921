/*
 * Row of RadioButtons used as page dots for the banner. As a RadioGroup it unchecks the other
 * buttons when one is checked, so BannerView only needs to check the current one.
 */
package com.obrinor.justgo.lib.widget.bannerview;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obrinor.justgo.lib.utils.DisplayUtils;

public class IndicatorView extends RadioGroup {
  private Context context;

  public IndicatorView(Context context) {
    super(context);
    this.context = context;
    initView();
  }

  public IndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  private void initView() {
    setOrientation(HORIZONTAL);
  }

  public void setIndicators(int count, int[] drawables) {

    // Clearing first lets setIndicators be called again with a new count without leaving old
    // buttons behind.
    removeAllViews();

    for (int i = 0; i < count; i++) {
      RadioButton radioButton = new RadioButton(context);
      LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      // A 4 dp right margin spaces the dots apart.
      params.rightMargin = DisplayUtils.dp2px(context, 4f);
      radioButton.setLayoutParams(params);

      StateListDrawable drawable = new StateListDrawable();
      // The checked state is added before the empty state set because StateListDrawable uses the
      // first matching entry, and an empty set matches every state. drawables[1] is the checked
      // icon and drawables[0] the default.
      drawable.addState(new int[]{android.R.attr.state_checked}, getResources().getDrawable(drawables[1]));
      drawable.addState(new int[]{}, getResources().getDrawable(drawables[0]));
      radioButton.setButtonDrawable(drawable);
      addView(radioButton);
    }
  }

}
