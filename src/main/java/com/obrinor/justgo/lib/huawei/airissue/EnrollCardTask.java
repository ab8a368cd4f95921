/*
 * Performs the two wallet calls that open a card, preIssueCard and then issueCard, sending the
 * same parameter map to both. Whatever the outcome, it clears the open-card timer and reports to
 * the enrol step's callback.
 */
package com.obrinor.justgo.lib.huawei.airissue;

import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.justgo.lib.utils.AsyncRunner;
import com.obrinor.justgo.lib.utils.CardOpenTimer;

import java.util.HashMap;
import java.util.Map;

class EnrollCardTask implements AsyncRunner.AsyncCallback<HuaweiResult> {

    final EnrollCardCallback callback;

    EnrollCardTask(EnrollCardCallback callback) {
        this.callback = callback;
    }

    public HuaweiResult load() {
        Map<String, String> map = new HashMap<>();
        map.put("issuerID", callback.step.binder.getIssuerId());
        map.put("orderNo", callback.step.sourceRequest.getOrderID());
        map.put("spID", HuaweiAirIssueBinder.spId);
        map.put("operation", "1");
        // The city code is always "00" for enrolment, whereas RechargeTask derives an area code
        // for Guangdong cities.
        map.put("cityCode", "00");
        HuaweiResult preIssueCard = callback.step.binder.callHuaweiService(HuaweiAirIssueBinder.HuaweiAirIssueAction.PREISSUECARD, map);
        // issueCard runs only when preIssueCard returns "0". Otherwise the pre-issue result is
        // returned, so its code reaches the caller; a pre-issue code of "10404" skips issuing and
        // reports the full-cards message.
        if (preIssueCard.getResultCd().equals("0")) {
            return callback.step.binder.callHuaweiService(HuaweiAirIssueBinder.HuaweiAirIssueAction.ISSUECARD, map);
        }
        return preIssueCard;
    }

    public void onSuccess(HuaweiResult result) {
        // The timer is cleared on success and on failure, so a finished attempt always stops
        // blocking checkDeviceStatus.
        CardOpenTimer.clearOpenCardTime(callback.step.binder.airIssueService);
        if (result.getResultCd().equals("0")) {
            if (callback.step.callback != null)
                callback.step.callback.onSuccess(null);
        } else {
            if (callback.step.callback != null)
                callback.step.callback.onFailure(result.getResultCd(), callback.step.binder.getErrorMessage(result));
        }
    }

}
