/*
 * Implements each of TsmService's five methods with an empty body: requests are discarded, nothing
 * is sent to a TSM or to the card, and no callback passed in is ever invoked, so code waiting on a
 * callback from this object gets no reply.
 */
package com.obrinor.justgo.nfc.tsm;

import com.obrinor.justgo.nfc.entity.ApduRequest;
import com.obrinor.justgo.nfc.entity.EnrollCardTsmRequest;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.callback.TsmCallback;

import java.util.Map;

public class TsmServiceStub implements TsmService {
    @Override
    public void transmitApdu(ApduRequest reqApdu, TsmCallback<TsmApduResult> callback) {

    }

    @Override
    public void enrollCard(EnrollCardTsmRequest tsmReq, TsmCallback<TsmApduResult> callback) {

    }

    @Override
    public void recharge(RechargeRequest tsmReq, TsmCallback<TsmApduResult> callback) {

    }

    @Override
    public void queryCardParams(String tacNo, TsmCallback<Map<String, String>> callback) {

    }

    @Override
    public void confirmRecharge(RechargeRequest reqApdu, TsmCallback<TsmApduResult> callback) {

    }
}
