/*
 * Lower-bound length check with an inclusive bound: minLength 6 accepts six characters and rejects
 * five. The message is stored both here and in the base class.
 */
package com.obrinor.justgo.lib.utils.validator;

public class MinLengthValidator extends BaseValidator {

    private final int minLength;
    private final String message;

    public MinLengthValidator(int minLength, String message) {
        super(message);
        this.minLength = minLength;
        this.message = message;
    }

    @Override
    public boolean isValid(String str) {
        // An empty string passes only when minLength is 0 or less.
        return str.length() >= minLength;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }
}
