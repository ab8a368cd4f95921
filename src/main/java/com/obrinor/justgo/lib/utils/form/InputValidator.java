package com.obrinor.justgo.lib.utils.form;

import android.widget.CheckBox;

/**
 * Entry validator
 */
public interface InputValidator {

	/**
	 * Return true when the result is valid
	 * @param input TextView's realtime text
	 */
	boolean isValid(String input);

	/**
	 * Detection applies to CheckBox
	 * @param checkBox    checkBox object
	 */
	boolean isValid(final CheckBox checkBox);

	/**
	 * Return {@link String} objects to error information
	 *
	 * @return The error message
	 */
	String getErrorMessage();

}
