/*
 * Queries card information from the wallet for the read step. On code "0" it resolves the card's
 * city code, and BuildCardCallback then assembles the TsmCard. Any other code goes to the caller
 * as a failure with a mapped message.
 */
package com.obrinor.justgo.lib.huawei.airissue;

import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.justgo.lib.utils.AsyncRunner;

class QueryCardInfoTask implements AsyncRunner.AsyncCallback<HuaweiResult> {

    final ReadCardInfoStep step;

    QueryCardInfoTask(ReadCardInfoStep step) {
        this.step = step;
    }

    public HuaweiResult load() {
        // Passing null parameters makes callHuaweiService log the issuer id, which is also what
        // the query itself uses.
        return step.binder.callHuaweiService(HuaweiAirIssueBinder.HuaweiAirIssueAction.QUERYTRAFFICCARDINFO, null);
    }

    public void onSuccess(HuaweiResult huaweiResult) {
        if (huaweiResult.getResultCd().equals("0")) {
            step.binder.resolveCityCode(step.binder.getIssuerId(), huaweiResult.getData().getCardNo(), new BuildCardCallback(this, huaweiResult));
        } else if (step.callback != null) {
            step.callback.onFailure(huaweiResult.getResultCd(), step.binder.getErrorMessage(huaweiResult));
        }
    }

}
