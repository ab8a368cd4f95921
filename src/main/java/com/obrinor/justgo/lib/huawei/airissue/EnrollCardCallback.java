/*
 * Receives the backend's pre-order response for enrolment. On a result it records the open-card
 * time and starts EnrollCardTask for the wallet calls. On failure it forwards the backend code and
 * message unchanged. The TsmApduResult and the upgrade flag are not read.
 */
package com.obrinor.justgo.lib.huawei.airissue;

import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.utils.AsyncRunner;
import com.obrinor.justgo.lib.utils.CardOpenTimer;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.service.ResultCallback;

class EnrollCardCallback extends ResultCallback<TsmApduResult> {

    final EnrollCardStep step;

    EnrollCardCallback(EnrollCardStep step) {
        this.step = step;
    }

    public void onResult(TsmApduResult tsmApduResult, boolean isUpgradeRecord) {
        LogDbHelper.saveLog("start enrollCard");
        // Recording the time here makes checkDeviceStatus reject new attempts until EnrollCardTask
        // clears it or the timer expires.
        CardOpenTimer.recordOpenCardTime(step.binder.airIssueService);
        AsyncRunner.runAsync(new EnrollCardTask(this));
    }

    public void onFailure(String resultCode, String resultMsg) {
        if (step.callback != null) {
            step.callback.onFailure(resultCode, resultMsg);
        }
    }

}
