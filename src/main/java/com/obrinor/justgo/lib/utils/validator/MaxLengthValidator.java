/*
 * Upper-bound length check. The class keeps its own message field, and getErrorMessage returns
 * that field instead of the base one.
 */
package com.obrinor.justgo.lib.utils.validator;

public class MaxLengthValidator extends BaseValidator {

    private int maxLength;

    /**
     * With this constructor the message starts as null and stays null until setMessage is called.
     */
    public MaxLengthValidator(int maxLength) {
        super(null);
        this.maxLength = maxLength;
    }

    @Override
    public boolean isValid(String str) {
		// The bound is inclusive: maxLength 10 accepts 10 characters and rejects 11.
		return str.length() <= maxLength;
	}

	private String message;

	@Override
	public String getErrorMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public MaxLengthValidator(int maxLength, String message) {
		super(message);
		this.maxLength = maxLength;
		this.message = message;
	}
}
