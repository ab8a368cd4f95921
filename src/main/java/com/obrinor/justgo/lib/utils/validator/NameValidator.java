/*
 * Passes when RegexUtils.isMobileSimple matches the input, with no other check on the string.
 */
package com.obrinor.justgo.lib.utils.validator;

import com.blankj.utilcode.util.RegexUtils;

public class NameValidator extends BaseValidator {
    public NameValidator(String message) {
        super(message);
    }

    @Override
    public boolean isValid(String s) {
        return  RegexUtils.isMobileSimple(s);
    }
}
