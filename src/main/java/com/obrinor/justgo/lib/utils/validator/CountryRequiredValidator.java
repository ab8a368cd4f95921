/*
 * Conditional required-field check: the value must be non-empty only when the stored country is
 * one of four exact, case-sensitive strings, and otherwise any value, null included, passes.
 */
package com.obrinor.justgo.lib.utils.validator;

import android.text.TextUtils;

public class CountryRequiredValidator extends BaseValidator {
    private final String country;

    public CountryRequiredValidator(String message, String country) {
        super(message);
        this.country = country;
    }

    @Override
    public boolean isValid(String value) {

        // Example: country "US" with value "" fails, while country "us" or "FR" passes whatever
        // the value.
        if ("United states".equals(country) || "US".equals(country) || "Canada".equals(country)
                || "CA".equals(country)) {

            return !TextUtils.isEmpty(value);
        }

        return true;
    }
}
