/*
 * Delivers a processed response body on the main thread by calling notifySuccess with the owner's
 * callback.
 */
package com.obrinor.onestopservice.net.okhttp;

class ResponseRunnable implements Runnable {

	final OkHttpCallback owner;

	final String result;

	ResponseRunnable(OkHttpCallback owner, String result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		owner.apiService.notifySuccess(owner.callback, result);
	}

}
