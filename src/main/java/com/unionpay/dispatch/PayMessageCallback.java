/*
 * Routes handler messages for the UnionPay controller. Code 1 forwards an error code and its text,
 * and 4000 forwards a result Bundle. Both first cancel any pending message 4.
 */
package com.unionpay.dispatch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obrinor.weconexbaselibrary.input.Logger;

final class PayMessageCallback implements Handler.Callback {

	final UnionPayController owner;

	PayMessageCallback(UnionPayController controller) {
		this.owner = controller;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// error: arg1 carries the code, obj the message text
				owner.handler.removeMessages(4);
				Logger.log("uppay", "msg error");
				owner.handleErrorMessage(msg.arg1, (String) msg.obj);
				break;
			case 4000:
				owner.handler.removeMessages(4);
				Bundle bundle = (Bundle) msg.obj;
				owner.handleBundleMessage(bundle);
				break;
		}
		// Returning false lets the Handler still run its own handleMessage.
		return false;
	}
}
