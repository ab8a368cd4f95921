/*
 * Runs the Tsm operations over an NfcService. enrollCard and recharge pass the service and
 * callback to NfcTransactions, and syncCards asks the service to query the card. queryDeviceInfo
 * reports whether the service opens, and deleteCard always fails with "-1". The service may be
 * null, as BaseAirIssueService can supply, and queryDeviceInfo and syncCards report that as "-2".
 */
package com.obrinor.justgo.nfc.tsm.base;

import com.obrinor.justgo.nfc.NfcTransactions;
import com.obrinor.justgo.nfc.airissue.handler.AirIssueHandler;
import com.obrinor.justgo.nfc.entity.EnrollCardTsmRequest;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.service.NfcService;

/**
 * 通过NfcService在卡片上执行TSM下发指令的Tsm
 */
public class NfcTsm extends AirIssueHandler {

    protected NfcService nfcService;

    public NfcTsm(NfcService nfcService) {
        this.nfcService = nfcService;
    }

    @Override
    public void enrollCard(EnrollCardTsmRequest request, Callback2<TsmApduResult> callback) {
        // The service is passed as it is, even when null; what happens then is decided in
        // NfcTransactions.
        NfcTransactions.enrollCard(nfcService, request, callback);
    }

    @Override
    public void recharge(RechargeRequest request, Callback2<TsmApduResult> callback) {
        NfcTransactions.recharge(nfcService, request, callback);
    }

    @Override
    public void deleteCard(Callback2<Object> callback) {
        if (callback != null) {
            // Fixed failure code "-1"; with a null callback this does nothing.
            callback.onFailure("-1", "暂不支持删除该卡");
        }
    }

    @Override
    public void queryDeviceInfo(Callback2<Object> callback) {
        if (callback == null) {
            return;
        }
        // open() is called on each query, and success carries a null value.
        if (nfcService != null && nfcService.open()) {
            callback.onSuccess(null);
        } else {
            callback.onFailure("-2", "无法连接手机安全芯片");
        }
    }

    @Override
    public void syncCards(Callback2<TsmCard> callback) {
        // When both the service and the callback are null, nothing happens.
        if (nfcService != null) {
            nfcService.queryCard(callback);
        } else if (callback != null) {
            callback.onFailure("-2", "无法连接手机安全芯片");
        }
    }
}
