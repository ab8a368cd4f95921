package com.obrinor.justgo.nfc.tsm.base;

import android.os.Binder;

import com.obrinor.justgo.nfc.entity.EnrollCardTsmRequest;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.Callback2;

/**
 * 空中发卡Tsm，由发卡Service以Binder形式提供
 */
public abstract class Tsm extends Binder {

    /**
     * 空中开卡
     */
    public abstract void enrollCard(EnrollCardTsmRequest request, Callback2<TsmApduResult> callback);

    /**
     * 空中充值
     */
    public abstract void recharge(RechargeRequest request, Callback2<TsmApduResult> callback);

    /**
     * 删除空中卡
     */
    public abstract void deleteCard(Callback2<Object> callback);

    /**
     * 查询设备是否满足开卡条件
     */
    public abstract void queryDeviceInfo(Callback2<Object> callback);

    /**
     * 读取已发行的卡信息
     */
    public abstract void syncCards(Callback2<TsmCard> callback);
}
