/*
 * Routes two Tsm operations to its own abstract methods, passing the callback on unchanged:
 * syncCards goes to readCardInfo, and queryDeviceInfo goes to checkDeviceStatus. enrollCard,
 * recharge and deleteCard stay abstract for subclasses.
 */
package com.obrinor.justgo.nfc.handler.base;

import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.tsm.base.Tsm;

/**
 * 由钱包等外部服务实现的Tsm：读卡与设备检查交给readCardInfo、checkDeviceStatus
 */
public abstract class BaseCardService extends Tsm {

    public abstract void readCardInfo(Callback2<TsmCard> callback);

    public abstract void checkDeviceStatus(Callback2<Object> callback);

    @Override
    public void syncCards(Callback2<TsmCard> callback) {
        readCardInfo(callback);
    }

    @Override
    public void queryDeviceInfo(Callback2<Object> callback) {
        checkDeviceStatus(callback);
    }
}
