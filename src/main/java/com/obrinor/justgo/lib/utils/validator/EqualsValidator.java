/*
 * Passes when the input equals the fixed string given at construction, compared case-sensitively.
 */
package com.obrinor.justgo.lib.utils.validator;

public class EqualsValidator extends BaseValidator {

    private final String value;

    public EqualsValidator(String value, String message) {
        super(message);
        this.value = value;
    }

    @Override
    public boolean isValid(String what) {
        // The stored value must be non-null, and a null input simply fails.
        return this.value.equals(what);
    }
}
