/*
 * Carries a failed call's IOException to the main thread, where it calls notifyFailure with the
 * owner's callback.
 */
package com.obrinor.onestopservice.net.okhttp;

import java.io.IOException;

class FailureRunnable implements Runnable {

	final OkHttpCallback owner;

	final IOException exception;

	FailureRunnable(OkHttpCallback owner, IOException exception) {
		this.owner = owner;
		this.exception = exception;
	}

	@Override
	public void run() {
		owner.apiService.notifyFailure(owner.callback, exception);
	}

}
