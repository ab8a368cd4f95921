package com.obrinor.justgo.nfc.tsm;

import com.obrinor.justgo.nfc.entity.ApduRequest;
import com.obrinor.justgo.nfc.entity.EnrollCardTsmRequest;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.callback.TsmCallback;

import java.util.Map;

/**
 * Contract for card operations driven by the TSM; every result arrives through the callback, not
 * through a return value.
 */
public interface TsmService {
    /**
     * tsm传过来的apdu到卡片中执行
     *
     * @param reqApdu  tsm请求的apdu
     * @param callback 反馈
     */
    public void transmitApdu(ApduRequest reqApdu, TsmCallback<TsmApduResult> callback);

    /**
     * 请求tsm开卡
     *
     * @param tsmReq   开卡请求参数
     * @param callback 反馈
     */
    public void enrollCard(EnrollCardTsmRequest tsmReq, TsmCallback<TsmApduResult> callback);

    /**
     * 充值
     *
     * @param tsmReq   充值请求参数
     * @param callback 反馈
     */
    public void recharge(RechargeRequest tsmReq, TsmCallback<TsmApduResult> callback);

    /**
     * 查询卡内参数
     *
     * @param tacNo    查询参数
     * @param callback 反馈
     */
    public void queryCardParams(String tacNo, TsmCallback<Map<String, String>> callback);

    /**
     * Takes the same request type as recharge; its outcome is reported through the callback.
     */
    public void confirmRecharge(RechargeRequest reqApdu, TsmCallback<TsmApduResult> callback);
}
