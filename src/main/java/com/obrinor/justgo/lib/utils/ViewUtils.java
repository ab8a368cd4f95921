/*
 * Sets the enabled state of views and ties it to text input. The public names are aliases:
 * two-argument ones reduce to setButtonEnabled, one-argument ones to disableButton, and the input
 * ones to bindMinLength or bindInputs. Changing those four therefore changes every alias.
 */
package com.obrinor.justgo.lib.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 按钮可用状态：初始不可用，输入满足条件后可用
 */
public class ViewUtils {

    public static void setButtonEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void setEnabled(View view, boolean enabled) {
        setButtonEnabled(view, enabled);
    }

    public static void setViewEnabled(View view, boolean enabled) {
        setButtonEnabled(view, enabled);
    }

    /**
     * applyTheme and updateButtonState are overloaded: with a boolean they set that state, and
     * without one they disable the view.
     */
    public static void applyTheme(View view, boolean enabled) {
        setButtonEnabled(view, enabled);
    }

    public static void updateButtonState(View view, boolean enabled) {
        setButtonEnabled(view, enabled);
    }

    public static void disableButton(View view) {
        setButtonEnabled(view, false);
    }

    public static void disable(View view) {
        disableButton(view);
    }

    public static void disableView(View view) {
        disableButton(view);
    }

    public static void setDisabled(View view) {
        disableButton(view);
    }

    public static void setButtonDisabled(View view) {
        disableButton(view);
    }

    public static void initButtonState(View view) {
        disableButton(view);
    }

    public static void setupButton(View view) {
        disableButton(view);
    }

    public static void applyTheme(View view) {
        disableButton(view);
    }

    public static void updateButtonState(View view) {
        disableButton(view);
    }

    public static void a(View view) {
        disableButton(view);
    }

    /**
     * 输入长度达到minLength时按钮可用
     */
    public static void bindMinLength(final EditText editText, final View button, final int minLength) {
        // The check runs only after the text changes, so the button keeps its current state until
        // the first edit. Pairing this with disableButton makes it start disabled.
        editText.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every character counts, spaces included: with minLength 6, "12345" disables and
                // "123456" enables.
                button.setEnabled(s.length() >= minLength);
            }
        });
    }

    public static void watchInput(EditText editText, View button, int minLength) {
        bindMinLength(editText, button, minLength);
    }

    public static void setupInput(EditText editText, View button, int minLength) {
        bindMinLength(editText, button, minLength);
    }

    public static void a(EditText editText, View button, int minLength) {
        bindMinLength(editText, button, minLength);
    }

    /**
     * 两个输入框都有内容时按钮可用
     */
    public static void bindInputs(final EditText first, final EditText second, final View button) {
        // One watcher is shared by both fields and rereads both, so editing either updates the
        // button. Whitespace counts as content for TextUtils.isEmpty.
        TextWatcher watcher = new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                button.setEnabled(!TextUtils.isEmpty(first.getText()) && !TextUtils.isEmpty(second.getText()));
            }
        };
        first.addTextChangedListener(watcher);
        second.addTextChangedListener(watcher);
    }

    public static void bindInputsToButton(EditText first, EditText second, View button) {
        bindInputs(first, second, button);
    }

    /**
     * Fills in the two unused TextWatcher callbacks so the anonymous watchers above implement only
     * afterTextChanged.
     */
    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
