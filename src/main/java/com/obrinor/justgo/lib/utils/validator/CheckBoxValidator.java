/*
 * Validator for a CheckBox that passes only when the box is non-null and checked.
 */
package com.obrinor.justgo.lib.utils.validator;

import android.widget.CheckBox;

public class CheckBoxValidator extends BaseValidator {

    public CheckBoxValidator(String errorMsg) {
        super(errorMsg);
    }

    @Override
    public boolean isValid(CheckBox value) {
        if (value == null) {
            return false;
        } else {
            return value.isChecked();
        }
    }

    /**
     * String input always fails, so this validator only suits CheckBox fields.
     */
    @Override
    public boolean isValid(String value) {
        return false;
    }
}
