/*
 * Rejects null and zero-length strings through TextUtils.isEmpty, while whitespace-only strings
 * still pass.
 */
package com.obrinor.justgo.lib.utils.validator;

import android.text.TextUtils;

public class NotEmptyValidator extends BaseValidator {

    public NotEmptyValidator(String message) {
        super(message);
    }

    @Override
    public boolean isValid(String str) {
        return !TextUtils.isEmpty(str);
    }
}
