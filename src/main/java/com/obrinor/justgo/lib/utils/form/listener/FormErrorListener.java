/*
 * Base listener that needs only onInvalidField and onValid; onEmptyField and onAllFilled do
 * nothing, so fill-state callbacks are ignored.
 */
package com.obrinor.justgo.lib.utils.form.listener;

import android.widget.TextView;

/**
 * 表单错误监听
 */
public abstract class FormErrorListener implements FormListener {

	@Override
	public  abstract void onInvalidField(TextView errorView, String errorMsg);

	@Override
	public abstract void onValid();

	@Override
	public void onEmptyField(TextView emptyView) { }

	@Override
	public void onAllFilled() { }

}
