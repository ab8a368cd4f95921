/*
 * Starts card deletion after the wallet connection check. It puts the issuer id, spID, the stored
 * CPLC and a millisecond timestamp into one map, and asks the backend to sign that map's JSON with
 * sign type "3". The same map goes to DeleteCardCallback, so the wallet later receives exactly the
 * fields that were signed.
 */
package com.obrinor.justgo.lib.huawei.airissue;

import com.obrinor.justgo.lib.api.ApiService;
import com.obrinor.justgo.lib.api.ServiceFactory;
import com.obrinor.justgo.lib.prefs.DevicePref;
import com.obrinor.justgo.lib.entity.params.GenerateSignParam;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

class DeleteCardStep extends HuaweiAirIssueBinder.WalletConnectCallback {

    final HuaweiAirIssueBinder binder;
    final Callback2 callback;

    DeleteCardStep(HuaweiAirIssueBinder binder, Callback2 callback) {
        binder.super();
        this.binder = binder;
        this.callback = callback;
    }

    public void onSuccess() {
        Map<String, String> map = new HashMap<>();
        map.put("issuerID", binder.getIssuerId());
        map.put("spID", HuaweiAirIssueBinder.spId);
        map.put("cplc", DevicePref.getInstance(binder.airIssueService).getCplc());
        // The timestamp is taken once here, so the signed JSON and the map later sent to the
        // wallet carry the same value.
        map.put("timestamp", System.currentTimeMillis() + "");
        GenerateSignParam generateSignParam = new GenerateSignParam();
        generateSignParam.setSignDataJson(JsonUtils.toJson(map));
        generateSignParam.setSignType("3");
        // Logged before the request is sent, so the log shows the attempt even if no callback ever
        // arrives.
        LogDbHelper.saveLog("generateSign");
        ServiceFactory.create(ApiService.class).generateSign(false, binder.airIssueService, generateSignParam, new DeleteCardCallback(this, map));
    }

}
