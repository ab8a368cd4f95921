/*
 * Password entry made of an invisible numeric EditText that holds the digits, with a row of boxes
 * over it showing one dot per digit. setStyle builds the boxes and the length limit. Until it
 * runs, the box array is empty, so nothing shows and the finish listener never fires. Tapping the
 * boxes focuses the hidden field and opens the keyboard.
 */
package com.obrinor.justgo.lib.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码输入框：隐藏的输入框 + 一排密码格，输满后回调
 */
public class PayPwdEditText extends FrameLayout {

    public interface OnTextFinishListener {
        void onTextFinish(String text);
    }

    private final EditText editText;
    private final LinearLayout boxLayout;
    /**
     * Starts empty so the watcher loops safely before setStyle.
     */
    private TextView[] boxes = new TextView[0];
    private OnTextFinishListener listener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setCursorVisible(false);
        // Alpha 0 hides the field while it still takes focus and keyboard input.
        editText.setAlpha(0f);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        boxLayout = new LinearLayout(context);
        // Added second, so it draws on top and its click listener takes taps over the whole area.
        addView(boxLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        boxLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < boxes.length; i++) {
                    boxes[i].setText(i < s.length() ? "●" : "");
                }
                // Fires whenever the text reaches full length: with six boxes the sixth digit
                // sends "123456", and deleting then retyping one digit sends it again.
                if (boxes.length > 0 && s.length() == boxes.length && listener != null) {
                    listener.onTextFinish(s.toString());
                }
            }
        });
    }

    /**
     * @param bgResId      整体背景
     * @param pwdLength    密码位数
     * @param splitWidthDp 分隔线宽度（dp）
     * @param splitColor   分隔线颜色
     * @param textColor    圆点颜色
     * @param textSizeSp   圆点大小（sp）
     */
    public void setStyle(int bgResId, int pwdLength, float splitWidthDp, int splitColor, int textColor, int textSizeSp) {
        boxLayout.setBackgroundResource(bgResId);
        boxLayout.removeAllViews();
        // Caps input at pwdLength and replaces any filters the field had.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        // At least one pixel: 0.5dp at density 1.5 gives 0.75, truncated to 0, then raised to 1.
        int splitPx = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splitWidthDp, getResources().getDisplayMetrics()));
        boxes = new TextView[pwdLength];
        for (int i = 0; i < pwdLength; i++) {
            if (i > 0) {
                View split = new View(getContext());
                // splitColor and textColor go through getColor, so they must be color resource
                // ids.
                split.setBackgroundColor(getResources().getColor(splitColor));
                boxLayout.addView(split, new LinearLayout.LayoutParams(splitPx, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(getResources().getColor(textColor));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            // Zero width with weight 1 makes the boxes share equally the width left after the
            // pwdLength minus one dividers.
            boxLayout.addView(box, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            boxes[i] = box;
        }
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.listener = listener;
    }

    public void clear() {
        // Emptying the text runs the watcher, which blanks every box without a finish callback.
        editText.setText("");
    }

    public void showKeyboard() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
