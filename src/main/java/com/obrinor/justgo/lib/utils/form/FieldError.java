/*
 * Pairs a TextView with an error message; both can be replaced later through the setters, and the
 * class holds no other logic.
 */
package com.obrinor.justgo.lib.utils.form;

import android.widget.TextView;

/**
 * The wrong message object
 */
public class FieldError {
	private String message;
	private TextView view;

	public FieldError(TextView editText, String message) {
		this.view = editText;
		this.message = message;
	}

	public void setView(TextView view) {
		this.view = view;
	}

	public TextView getView() {
		return view;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
