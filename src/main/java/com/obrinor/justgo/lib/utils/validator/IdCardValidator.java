package com.obrinor.justgo.lib.utils.validator;

import com.blankj.utilcode.util.RegexUtils;

public class IdCardValidator extends BaseValidator {

    public IdCardValidator(String message) {
        super(message);
    }

    @Override
    public boolean isValid(String s) {
        // Accepts if either check passes, tried in this order regardless of input length.
        if (RegexUtils.d(s)) {
            return true;
        }
        if (RegexUtils.c(s)) {
            return true;
        }
        return false;
    }
}
