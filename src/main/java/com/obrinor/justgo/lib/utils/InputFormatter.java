/*
 * Regroups a watched field's text into blocks of four separated by spaces after every edit, moving
 * the cursor to the end for an EditText. It acts only once added as a TextWatcher.
 */
package com.obrinor.justgo.lib.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows a card number in groups of four digits separated by spaces while it is typed.
 */
public class InputFormatter implements TextWatcher {
    private final TextView view;
    /**
     * Set during the rewrite, because s.replace fires afterTextChanged again and the nested call
     * must return at once.
     */
    private boolean formatting;

    public InputFormatter(TextView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        // Only spaces are removed and other characters are kept, so "123456789" becomes "1234 5678
        // 9".
        String digits = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        // Skipping an unchanged result ends the update loop.
        if (!grouped.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            formatting = false;
            if (view instanceof EditText) {
                ((EditText) view).setSelection(s.length());
            }
        }
    }
}
