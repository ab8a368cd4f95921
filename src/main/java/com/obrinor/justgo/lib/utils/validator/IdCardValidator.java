/*
 * Accepts a string that RegexUtils recognises as an 18-character or a 15-character identity-card
 * number, trying the 18-character form first.
 */
package com.obrinor.justgo.lib.utils.validator;

import com.blankj.utilcode.util.RegexUtils;

public class IdCardValidator extends BaseValidator {

    public IdCardValidator(String message) {
        super(message);
    }

    @Override
    public boolean isValid(String s) {
        if (RegexUtils.isIDCard18(s)) {
            return true;
        }
        if (RegexUtils.isIDCard15(s)) {
            return true;
        }
        return false;
    }
}
