/*
 * Once the wallet is reachable, builds a "PRE-ORDER" enrol request and sends it through the TSM
 * request handler with an EnrollCardCallback. The request carries the caller's order id, the
 * device info as JSON, the binder's card type code and the stored CPLC. The step keeps the
 * caller's request because EnrollCardTask later reuses its order id for the wallet calls.
 */
package com.obrinor.justgo.lib.huawei.airissue;

import com.obrinor.justgo.lib.api.tsm.TsmRequestHandlerFactory;
import com.obrinor.justgo.lib.prefs.DevicePref;
import com.obrinor.justgo.nfc.entity.EnrollCardTsmRequest;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

class EnrollCardStep extends HuaweiAirIssueBinder.WalletConnectCallback {

    final HuaweiAirIssueBinder binder;
    final EnrollCardTsmRequest sourceRequest;
    final Callback2 callback;

    EnrollCardStep(HuaweiAirIssueBinder binder, EnrollCardTsmRequest request, Callback2 callback) {
        binder.super();
        this.binder = binder;
        this.sourceRequest = request;
        this.callback = callback;
    }

    public void onSuccess() {
        // A new request is built rather than forwarding the caller's, so the order id is the only
        // field copied from it.
        EnrollCardTsmRequest enrollTsmCardRequest = new EnrollCardTsmRequest();
        enrollTsmCardRequest.setOrderID(sourceRequest.getOrderID());
        enrollTsmCardRequest.setOrderType("PRE-ORDER");
        enrollTsmCardRequest.setDeviceInfo(JsonUtils.toJson(binder.airIssueService.getDeviceInfo()));
        enrollTsmCardRequest.setCardType(binder.getCardType().getCardTypeCode());
        enrollTsmCardRequest.setCplc(DevicePref.getInstance(binder.airIssueService).getCplc());
        TsmRequestHandlerFactory.create(binder.airIssueService).enrollCard(enrollTsmCardRequest, new EnrollCardCallback(this));
    }

}
