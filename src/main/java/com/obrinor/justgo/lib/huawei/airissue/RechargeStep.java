/*
 * Once the wallet is reachable, builds a "PRE-ORDER" recharge request for the backend and sends it
 * through the TSM handler with a RechargeCallback. The request takes the card number, balance,
 * order id and city id from the caller's request. It adds the binder's card type code, the device
 * info as JSON, the "HW" channel code and the stored CPLC. The original request is kept because
 * RechargeTask reads its order id and city id.
 */
package com.obrinor.justgo.lib.huawei.airissue;

import com.obrinor.justgo.lib.api.tsm.TsmRequestHandlerFactory;
import com.obrinor.justgo.lib.prefs.DevicePref;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

class RechargeStep extends HuaweiAirIssueBinder.WalletConnectCallback {

    final HuaweiAirIssueBinder binder;
    final RechargeRequest sourceRequest;
    final Callback2 callback;

    RechargeStep(HuaweiAirIssueBinder binder, RechargeRequest request, Callback2 callback) {
        binder.super();
        this.binder = binder;
        this.sourceRequest = request;
        this.callback = callback;
    }

    public void onSuccess() {
        // A new request is built field by field, so anything else on the caller's request is not
        // sent.
        RechargeRequest rechargeTsmCardRequest = new RechargeRequest();
        rechargeTsmCardRequest.setCardNumber(sourceRequest.getCardNumber());
        rechargeTsmCardRequest.setBalance(sourceRequest.getBalance());
        rechargeTsmCardRequest.setOrderID(sourceRequest.getOrderID());
        rechargeTsmCardRequest.setOrderType("PRE-ORDER");
        rechargeTsmCardRequest.setCityID(sourceRequest.getCityID());
        rechargeTsmCardRequest.setCardType(binder.getCardType().getCardTypeCode());
        rechargeTsmCardRequest.setDeviceInfo(JsonUtils.toJson(binder.airIssueService.getDeviceInfo()));
        rechargeTsmCardRequest.setSetsmCode("HW");
        rechargeTsmCardRequest.setCplc(DevicePref.getInstance(binder.airIssueService).getCplc());
        TsmRequestHandlerFactory.create(binder.airIssueService).recharge(rechargeTsmCardRequest, new RechargeCallback(this));
    }

}
