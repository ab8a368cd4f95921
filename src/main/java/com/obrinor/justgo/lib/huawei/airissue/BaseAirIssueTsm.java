/*
 * Abstract NfcTsm base for over-the-air issuing. It captures device details once, during
 * construction, and rebuilds each recharge and card-enrolment request before passing it to the
 * superclass. Subclasses supply the SE id and the code written into each request's setsmCode
 * field. The service supplies the application context and, on every request, the city code.
 */
package com.obrinor.justgo.lib.huawei.airissue;

import android.content.Context;
import android.os.Build;

import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.service.busCard.airIssue.BaseNfcAirIssueService;
import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.nfc.cardtype.BusCardType;
import com.obrinor.justgo.nfc.entity.EnrollCardTsmRequest;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmDeviceInfo;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.service.NfcService;
import com.obrinor.justgo.nfc.tsm.base.NfcTsm;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

/**
 * 空中发行Tsm基类
 */

public abstract class BaseAirIssueTsm  extends NfcTsm {
    protected BaseNfcAirIssueService service;
    protected String deviceId;
    protected TsmDeviceInfo deviceInfo;
    protected Context appContext;
    public BaseAirIssueTsm(NfcService nfc, BaseNfcAirIssueService service) {
        super(nfc);
        this.service = service;
        this.appContext = service.getApplicationContext();
        // initDevice calls the abstract getSeId while this base constructor is still running,
        // before any subclass field initializer or constructor body has run.
        initDevice(service);
    }
    protected  abstract String getSeId();
    protected  abstract String getSmCode();


    protected void initDevice(Context context) {
        deviceId = DisplayUtils.getDeviceId(context);
        deviceInfo = new TsmDeviceInfo();
        // The TSM user id is the mobile number read from UserPref at this moment; deviceInfo is
        // built only in initDevice.
        deviceInfo.setUserIdOfTsm(UserPref.getInstance(context).getMobile());
        deviceInfo.setDeviceId(deviceId);
        deviceInfo.setDeviceType(Build.MODEL);
        deviceInfo.setSeId(getSeId());
        deviceInfo.setSak("00");
    }

    /**
     * 空中充值
     */
    @Override
    public void recharge(RechargeRequest request, Callback2<TsmApduResult> callback) {
        // Only the order id, card number and balance are copied from the caller's request. Every
        // other field is rebuilt, with the card type fixed to JstIssueCard and the order type to
        // ORDER.
        RechargeRequest tmp = new RechargeRequest();
        tmp.setOrderID(request.getOrderID());
        tmp.setDeviceInfo(JsonUtils.toJson(deviceInfo));
        tmp.setOrderType("ORDER");
        tmp.setSetsmCode(getSmCode());
        tmp.setCardNumber(request.getCardNumber());
        tmp.setCityID(service.getDeviceInfo().getCityCode());
        tmp.setBalance(request.getBalance());
        tmp.setCardType(BusCardType.JstIssueCard.getCardTypeCode());
        super.recharge(tmp, callback);
    }

    /**
     * 空中开卡
     */
    @Override
    public void enrollCard(EnrollCardTsmRequest request, Callback2<TsmApduResult> callback) {
        // Only the order id is kept from the caller's request; city, device info, card type and
        // code are filled the same way as in recharge.
        EnrollCardTsmRequest tmp = new EnrollCardTsmRequest();
        tmp.setOrderID(request.getOrderID());
        tmp.setOrderType("ORDER");
        tmp.setCityID(service.getDeviceInfo().getCityCode());
        tmp.setDeviceInfo(JsonUtils.toJson(deviceInfo));
        tmp.setCardType(BusCardType.JstIssueCard.getCardTypeCode());
        tmp.setSetsmCode(getSmCode());
        super.enrollCard(tmp, callback);
    }

}
