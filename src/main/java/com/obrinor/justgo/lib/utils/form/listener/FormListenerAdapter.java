/*
 * Base listener for fill state only: subclasses implement onEmptyField and onAllFilled, while
 * onInvalidField and onValid do nothing.
 */
package com.obrinor.justgo.lib.utils.form.listener;

import android.widget.TextView;

/**
 * The form listener adapter
 */
public abstract class FormListenerAdapter implements FormListener {
	
	@Override
	public abstract void onEmptyField(TextView emptyView);

	@Override
	public abstract void onAllFilled();
	
	@Override
	public void onInvalidField(TextView errorView, String errorMsg) { }

	@Override
	public void onValid() { }

}
