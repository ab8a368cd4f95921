/*
 * Starts the issue-conditions check once the wallet connection is confirmed, by running a
 * CheckIssueConditionsTask on AsyncRunner. That task later reads this step's binder and callback.
 */
package com.obrinor.justgo.lib.huawei.airissue;

import com.obrinor.justgo.lib.utils.AsyncRunner;
import com.obrinor.justgo.nfc.service.Callback2;

class CheckIssueConditionsStep extends HuaweiAirIssueBinder.WalletConnectCallback {

    final HuaweiAirIssueBinder binder;
    final Callback2 callback;

    CheckIssueConditionsStep(HuaweiAirIssueBinder binder, Callback2 callback) {
        // WalletConnectCallback is an inner class of HuaweiAirIssueBinder, so each step must be
        // bound to the binder instance that will run it.
        binder.super();
        this.binder = binder;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        AsyncRunner.runAsync(new CheckIssueConditionsTask(this));
    }

}
