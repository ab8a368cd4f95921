/*
 * Sends the recharge to the wallet with the issuer id, order id, spID and operation "1", then maps
 * the wallet's result code to the recharge step's callback. A city area code is added only for
 * Guangdong city ids.
 */
package com.obrinor.justgo.lib.huawei.airissue;

import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.justgo.lib.utils.AsyncRunner;
import com.obrinor.justgo.nfc.card.city.CityCode;

import java.util.HashMap;
import java.util.Map;

class RechargeTask implements AsyncRunner.AsyncCallback<HuaweiResult> {

    final RechargeCallback callback;

    RechargeTask(RechargeCallback callback) {
        this.callback = callback;
    }

    public HuaweiResult load() {
        Map<String, String> map = new HashMap<>();
        map.put("issuerID", callback.step.binder.getIssuerId());
        map.put("orderNo", callback.step.sourceRequest.getOrderID());
        map.put("spID", HuaweiAirIssueBinder.spId);
        map.put("operation", "1");
        // For other city ids the map has no cityCode entry at all, while enrolment always sends
        // "00".
        if (CityConfig.isGuangdongCode(callback.step.sourceRequest.getCityID())) {
            map.put("cityCode", CityCode.findAreaCodeByCityCode(callback.step.sourceRequest.getCityID()));
        }
        return callback.step.binder.callHuaweiService(HuaweiAirIssueBinder.HuaweiAirIssueAction.RECHARGE, map);
    }

    public void onSuccess(HuaweiResult result) {
        // Only "0" is success, reported with null. Other codes go through getErrorMessage, so for
        // example "10302" reports that the recharge service is paused.
        if (result.getResultCd().equals("0")) {
            if (callback.step.callback != null)
                callback.step.callback.onSuccess(null);
        } else {
            if (callback.step.callback != null)
                callback.step.callback.onFailure(result.getResultCd(), callback.step.binder.getErrorMessage(result));
        }
    }

}
