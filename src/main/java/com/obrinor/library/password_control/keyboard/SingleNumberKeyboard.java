/*
 * Provides a ten-digit keypad with a delete key for the password control. It inflates its layout,
 * registers itself as the click listener on each of the eleven keys, and turns each click into a
 * single character for inputDigit or into a deleteDigit call. The view lookups in the constructor
 * read rootView2, which only createKeyboardView assigns, so that method must have run before them.
 */
package com.obrinor.library.password_control.keyboard;

import android.view.View;

import com.obrinor.library.password_control.PasswordControl;
import com.obrinor.library.password_control.PasswordKeyboard;
import com.obrinor.library.obrinor_password_control.R;

/**
 * 数字键盘
 */

public class SingleNumberKeyboard extends PasswordKeyboard implements View.OnClickListener {

    /**
     * Root of the inflated keypad layout; it is null until createKeyboardView runs, and every
     * findView call depends on it.
     */
    private View rootView2;

    private View findView(int id) {
        return rootView2.findViewById(id);
    }

    /**
     * All eleven keys share this object as their listener, so onClick tells them apart by view id.
     */
    public SingleNumberKeyboard(PasswordControl controller) {
        super(controller);

        // 添加点击事件
        findView(R.id.password_control_keyboard_num_0).setOnClickListener(this);
        findView(R.id.password_control_keyboard_num_1).setOnClickListener(this);
        findView(R.id.password_control_keyboard_num_2).setOnClickListener(this);
        findView(R.id.password_control_keyboard_num_3).setOnClickListener(this);
        findView(R.id.password_control_keyboard_num_4).setOnClickListener(this);
        findView(R.id.password_control_keyboard_num_5).setOnClickListener(this);
        findView(R.id.password_control_keyboard_num_6).setOnClickListener(this);
        findView(R.id.password_control_keyboard_num_7).setOnClickListener(this);
        findView(R.id.password_control_keyboard_num_8).setOnClickListener(this);
        findView(R.id.password_control_keyboard_num_9).setOnClickListener(this);
        findView(R.id.password_control_keyboard_num_del).setOnClickListener(this);
    }

    @Override
    public View createKeyboardView() {
        // Inflated with a null root, so no parent layout params are applied and the view is
        // returned unattached.
        rootView2 = inflater.inflate(R.layout.password_control_keyboard_single_number, null);
        return rootView2;
    }

    @Override
    public final void onClick(View v) {
        // Stays empty for the delete key and for any unknown id, which keeps the inputDigit call
        // below from running; for example a tap on num_7 sets "7" and inputs '7'.
        String number = "";
        int i = v.getId();
        if (i == R.id.password_control_keyboard_num_0) {
            number = "0";

        } else if (i == R.id.password_control_keyboard_num_1) {
            number = "1";

        } else if (i == R.id.password_control_keyboard_num_2) {
            number = "2";

        } else if (i == R.id.password_control_keyboard_num_3) {
            number = "3";

        } else if (i == R.id.password_control_keyboard_num_4) {
            number = "4";

        } else if (i == R.id.password_control_keyboard_num_5) {
            number = "5";

        } else if (i == R.id.password_control_keyboard_num_6) {
            number = "6";

        } else if (i == R.id.password_control_keyboard_num_7) {
            number = "7";

        } else if (i == R.id.password_control_keyboard_num_8) {
            number = "8";

        } else if (i == R.id.password_control_keyboard_num_9) {
            number = "9";

        } else if (i == R.id.password_control_keyboard_num_del) {
            deleteDigit();

        }
        if (number.length() > 0) {
            inputDigit(number.charAt(0));
        }
    }
}
