/*
 * Asks the wallet whether a card can be issued for the binder's issuer and reports the integer
 * result to the step's callback. Wallets at or above the supported version are called through
 * callHuaweiService with an issuerID map, and its resultCd is parsed. Older wallets are called
 * through the direct checkIssueCardConditions proxy method. Code 0 is reported as success; any
 * other code is reported as a failure, with text from getErrorMessageByCode.
 */
package com.obrinor.justgo.lib.huawei.airissue;

import android.os.RemoteException;

import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.utils.AsyncRunner;
import com.obrinor.weconexbaselibrary.input.Logger;

import java.util.HashMap;
import java.util.Map;

class CheckIssueConditionsTask implements AsyncRunner.AsyncCallback<Integer> {

    final CheckIssueConditionsStep step;

    CheckIssueConditionsTask(CheckIssueConditionsStep step) {
        this.step = step;
    }

    public Integer load() {
        int result;
        try {
            LogDbHelper.saveLog(step.binder.getIssuerId());
            if (step.binder.isHuaweiVersionSupported()) {
                Map<String, String> map = new HashMap<>();
                map.put("issuerID", step.binder.getIssuerId());
                HuaweiResult resp = step.binder.callHuaweiService(HuaweiAirIssueBinder.HuaweiAirIssueAction.CHECKISSUECONDITIIONS, map);
                // callHuaweiService turns every call failure into code "1", so this parse yields 1
                // rather than throwing for connection problems.
                result = Integer.parseInt(resp.getResultCd());
            } else {
                result = step.binder.hwTransitOpenService.checkIssueCardConditions(step.binder.getIssuerId());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LogDbHelper.saveException(e.toString());
            HuaweiResult huaweiResult = step.binder.createConnectErrorResult();
            result = Integer.parseInt(huaweiResult.getResultCd());
        }
        return result;
    }

    public void onSuccess(Integer result) {
        LogDbHelper.saveLog("checkIssueCardConditions:" + result);
        // 0 is the only success value. For example, 1 is reported as failure "1" with the "too
        // many users, try later" message.
        if (result == 0) {
            if (step.callback != null)
                step.callback.onSuccess(result);
        } else {
            if (step.callback != null)
                step.callback.onFailure(result + "", step.binder.getErrorMessageByCode(result));
        }
        Logger.logError("HuaweiAirIssueBinder", "华为钱包接口：checkIssueCardConditions，回调数据：" + result);
    }

}
