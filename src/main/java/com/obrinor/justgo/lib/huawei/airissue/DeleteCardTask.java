/*
 * Sends the signed delete request to the wallet through AsyncRunner and maps the wallet's result
 * code to the delete step's callback.
 */
package com.obrinor.justgo.lib.huawei.airissue;

import com.obrinor.justgo.lib.entity.result.GenerateSignResult;
import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.justgo.lib.utils.AsyncRunner;

class DeleteCardTask implements AsyncRunner.AsyncCallback<HuaweiResult> {

    final DeleteCardCallback callback;
    final GenerateSignResult result;

    DeleteCardTask(DeleteCardCallback callback, GenerateSignResult result) {
        this.callback = callback;
        this.result = result;
    }

    public HuaweiResult load() {
        // signData is added to the shared map only after signing, so it is absent from the signed
        // JSON. The map sent to the wallet then holds issuerID, spID, cplc, timestamp and
        // signData.
        callback.map.put("signData", result.getSignData());
        return callback.step.binder.callHuaweiService(HuaweiAirIssueBinder.HuaweiAirIssueAction.DELETECARD, callback.map);
    }

    public void onSuccess(HuaweiResult result) {
        // "0" counts as success and the full HuaweiResult is passed on. Any other code goes
        // through getErrorMessage, which parses resultCd as an int.
        if (result.getResultCd().equals("0")) {
            if (callback.step.callback != null)
                callback.step.callback.onSuccess(result);
        } else {
            if (callback.step.callback != null)
                callback.step.callback.onFailure(result.getResultCd(), callback.step.binder.getErrorMessage(result));
        }
    }

}
