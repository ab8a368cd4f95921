package com.obrinor.justgo.lib.utils.form.listener;

import android.widget.TextView;

/**
 * A form of monitoring
 */
public interface FormListener {
	/**
	 * The input data correct complete callback
	 */
	void onAllFilled();
	
	/**
	 * Null of the incomplete input callback
	 * @param emptyView Null of the input
	 */
	void onEmptyField(TextView emptyView);

	/**
	 * The input of incorrect data callback
	 * @param errorView Incorrect input controls
	 */
	void onInvalidField(TextView errorView, String errorMsg);

	/**
	 * Correct the input of controls
	 */
	void onValid();
}
