/*
 * Keeps the last payment outcome from the messages that PayMessageCallback receives on a
 * main-looper handler. An error sets fail along with the text code:message; for example, 6 and
 * busy give 6:busy. A bundle sets its pay_result string, or fail when that is absent, and clears
 * the error.
 */
package com.unionpay.dispatch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * 银联支付结果分发：PayMessageCallback把插件消息交给这里，结果默认未支付
 */
final class UnionPayController {

	final Handler handler = new Handler(Looper.getMainLooper(), new PayMessageCallback(this));

	private String payResult = "fail";
	private String errorMessage;

	void handleErrorMessage(int code, String message) {
		payResult = "fail";
		errorMessage = code + ":" + message;
	}

	void handleBundleMessage(Bundle bundle) {
		payResult = bundle == null ? "fail" : bundle.getString("pay_result", "fail");
		errorMessage = null;
	}

	String getPayResult() {
		return payResult;
	}

	String getErrorMessage() {
		return errorMessage;
	}
}
