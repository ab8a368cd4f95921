/*
 * Begins the read flow after the wallet check succeeds by running QueryCardInfoTask on
 * AsyncRunner. Its binder and callback are read later by that task and by BuildCardCallback.
 */
package com.obrinor.justgo.lib.huawei.airissue;

import com.obrinor.justgo.lib.utils.AsyncRunner;
import com.obrinor.justgo.nfc.service.Callback2;

class ReadCardInfoStep extends HuaweiAirIssueBinder.WalletConnectCallback {

    final HuaweiAirIssueBinder binder;
    final Callback2 callback;

    ReadCardInfoStep(HuaweiAirIssueBinder binder, Callback2 callback) {
        binder.super();
        this.binder = binder;
        this.callback = callback;
    }

    public void onSuccess() {
        AsyncRunner.runAsync(new QueryCardInfoTask(this));
    }

}
