/*
 * Tsm facade that holds a city code and an interconnected-card flag and, on every operation, asks
 * TsmManager for the Tsm to use at that moment. Nothing is cached, so a proxy created before the
 * service binder arrives switches to the real Tsm once the connection is up. Until then, calls
 * fail through TsmManager's fallback. The static methods only forward binding and unbinding to the
 * TsmManager singleton.
 */
package com.obrinor.justgo.lib.manager.tsm;

import android.content.Context;
import android.support.annotation.NonNull;

import com.obrinor.justgo.lib.manager.ServiceConnectionManager;
import com.obrinor.justgo.nfc.entity.EnrollCardTsmRequest;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.tsm.base.Tsm;

/**
 * Tsm接口代理
 */

public class TsmProxy extends Tsm {
    /**
     * Private, so instances come only from create.
     */
    private TsmProxy(String cityCode, boolean isMetroCard) {
        this.cityCode = cityCode;
        this.interconnected = isMetroCard;
    }
    private String cityCode;
    private boolean interconnected;
    public static TsmProxy create(String cityCode, boolean isMegroCard) {
        return new TsmProxy(cityCode, isMegroCard);
    }

    /**
     * 获取当前服务设备信息
     * @param callback callback
     */
    @Override
    public void queryDeviceInfo(Callback2<Object> callback) {
        // Each delegated call passes the stored city code and flag to getTsm, which saves them
        // again on supported devices before resolving the Tsm.
        TsmManager.getInstance().getTsm(cityCode, interconnected).queryDeviceInfo(callback);
    }

    /**
     * 同步Tsm中已发行的城市通卡
     * @param callback  callback
     */
    @Override
    public void syncCards(Callback2<TsmCard> callback) {
        TsmManager.getInstance().getTsm(cityCode, interconnected).syncCards(callback);
    }

    /**
     * 解绑服务
     */
    public static void unbindService() {
        TsmManager.getInstance().unbindService();
    }

    /**
     * 空中开卡
     * @param request 请求参数
     * @param callback 回调
     */
    @Override
    public void enrollCard(EnrollCardTsmRequest request, Callback2<TsmApduResult> callback) {
        TsmManager.getInstance().getTsm(cityCode, interconnected).enrollCard(request, callback);
    }

    /**
     * 空中充值
     * @param request 请求参数
     * @param callback 回调
     */
    @Override
    public void recharge(RechargeRequest request, Callback2<TsmApduResult> callback) {
        TsmManager.getInstance().getTsm(cityCode, interconnected).recharge(request, callback);
    }

    /**
     *  删除空中卡信息
     *
     * @param callback callback
     */
    @Override
    public void deleteCard(Callback2<Object> callback) {
        TsmManager.getInstance().getTsm(cityCode, interconnected).deleteCard(callback);
    }

    /**
     * 绑定服务
     */
    public static void bind(@NonNull Context context, @NonNull ServiceConnectionManager.ServiceCallback callback) {
        // Must run before any operation; otherwise TsmManager has no context and every operation
        // fails with code -2.
        TsmManager.getInstance().bind(context, callback);
    }

    /**
     * 与服务解绑，释放资源
     */
    public static void unbindAll() {
        // Releases every connection registered under the context stored by the last bind.
        TsmManager.getInstance().unbindAll();
    }
}
