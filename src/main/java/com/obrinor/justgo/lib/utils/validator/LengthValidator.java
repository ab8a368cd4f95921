/*
 * Passes only when the length matches exactly, e.g. length 6 accepts "123456" but not "12345".
 */
package com.obrinor.justgo.lib.utils.validator;

public class LengthValidator extends BaseValidator {

    private final int length;

    public LengthValidator(int length, String message) {
        super(message);
        this.length = length;
    }

    @Override
    public boolean isValid(String s) {
        // Expects a non-null string, since length() is called on it directly.
        return s.length() == this.length;
    }
}
