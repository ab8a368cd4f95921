/*
 * Abstract InputValidator base that stores one fixed error message and accepts every CheckBox by
 * default; subclasses override the String or CheckBox check they need.
 */
package com.obrinor.justgo.lib.utils.validator;

import android.widget.CheckBox;

import com.obrinor.justgo.lib.utils.form.InputValidator;

public abstract class BaseValidator implements InputValidator {

    private final String message;

    public BaseValidator(String message) {
        this.message = message;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public boolean isValid(CheckBox value) {
        return true;
    }
}
