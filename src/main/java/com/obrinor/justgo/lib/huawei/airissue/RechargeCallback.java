/*
 * Receives the backend's pre-order response for a recharge and, on a result, starts RechargeTask
 * for the wallet call. A backend failure is forwarded with its code and message. Unlike enrolment,
 * no open-card time is recorded here.
 */
package com.obrinor.justgo.lib.huawei.airissue;

import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.utils.AsyncRunner;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.service.ResultCallback;

class RechargeCallback extends ResultCallback<TsmApduResult> {

    final RechargeStep step;

    RechargeCallback(RechargeStep step) {
        this.step = step;
    }

    public void onResult(TsmApduResult tsmApduResult, boolean isUpgradeRecord) {
        LogDbHelper.saveLog("start recharge");
        AsyncRunner.runAsync(new RechargeTask(this));
    }

    public void onFailure(String resultCode, String resultMsg) {
        if (step.callback != null) {
            step.callback.onFailure(resultCode, resultMsg);
        }
    }

}
