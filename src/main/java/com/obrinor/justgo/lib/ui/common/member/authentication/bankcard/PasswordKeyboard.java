/*
 * Inflates a numeric keyboard layout and handles clicks on its ten digit keys and its delete key
 * itself, turning each tap into a call on one OnKeyboardListener. It keeps no typed text, so the
 * listener must collect the digits. Taps made while no listener is set are dropped.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication.bankcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.obrinor.library.obrinor_password_control.R;

/**
 * 密码输入键盘
 * 
 */
public class PasswordKeyboard implements View.OnClickListener {

    /**
     * Inflated with no parent, so the caller must place it, as showPasswordDialog does by making
     * it the dialog's content.
     */
    private final View          rootView;
    private OnKeyboardListener listener;

    public PasswordKeyboard(Context context) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.password_control_keyboard_single_number, null);
        findView(com.obrinor.justgo.lib.R.id.password_control_keyboard_num_0).setOnClickListener(this);
        findView(com.obrinor.justgo.lib.R.id.password_control_keyboard_num_1).setOnClickListener(this);
        findView(com.obrinor.justgo.lib.R.id.password_control_keyboard_num_2).setOnClickListener(this);
        findView(com.obrinor.justgo.lib.R.id.password_control_keyboard_num_3).setOnClickListener(this);
        findView(com.obrinor.justgo.lib.R.id.password_control_keyboard_num_4).setOnClickListener(this);
        findView(com.obrinor.justgo.lib.R.id.password_control_keyboard_num_5).setOnClickListener(this);
        findView(com.obrinor.justgo.lib.R.id.password_control_keyboard_num_6).setOnClickListener(this);
        findView(com.obrinor.justgo.lib.R.id.password_control_keyboard_num_7).setOnClickListener(this);
        findView(com.obrinor.justgo.lib.R.id.password_control_keyboard_num_8).setOnClickListener(this);
        findView(com.obrinor.justgo.lib.R.id.password_control_keyboard_num_9).setOnClickListener(this);
        findView(com.obrinor.justgo.lib.R.id.password_control_keyboard_num_del).setOnClickListener(this);
    }

    private View findView(int resId) {
        return rootView.findViewById(resId);
    }

    @Override
    public void onClick(View v) {
        // Stays empty for delete or any other id, so no digit is sent in those cases.
        String num = "";
        int id = v.getId();
        if (id == R.id.password_control_keyboard_num_0) {
            num = "0";
        } else if (id == R.id.password_control_keyboard_num_1) {
            num = "1";
        } else if (id == R.id.password_control_keyboard_num_2) {
            num = "2";
        } else if (id == R.id.password_control_keyboard_num_3) {
            num = "3";
        } else if (id == R.id.password_control_keyboard_num_4) {
            num = "4";
        } else if (id == R.id.password_control_keyboard_num_5) {
            num = "5";
        } else if (id == R.id.password_control_keyboard_num_6) {
            num = "6";
        } else if (id == R.id.password_control_keyboard_num_7) {
            num = "7";
        } else if (id == R.id.password_control_keyboard_num_8) {
            num = "8";
        } else if (id == R.id.password_control_keyboard_num_9) {
            num = "9";
        } else if (id == R.id.password_control_keyboard_num_del) {
            // Delete only calls onDelete; num stays empty, so the digit step below is skipped.
            if (listener != null) {
                listener.onDelete();
            }
        }

        // For key 7, num is "7" and the listener gets the char '7'.
        if (num.length() > 0) {
            if (listener != null) {
                listener.onDigitInput(num.charAt(0));
            }
        }
    }

    public View getView() {
        return rootView;
    }

    /**
     * Replaces any earlier listener; passing null stops all delivery.
     */
    public void setListener(OnKeyboardListener listener) {
        this.listener = listener;
    }
}
