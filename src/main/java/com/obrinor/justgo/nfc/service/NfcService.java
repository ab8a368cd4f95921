package com.obrinor.justgo.nfc.service;

import android.content.Context;
import android.content.Intent;

import com.obrinor.justgo.nfc.entity.ApduMode;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;

import java.net.UnknownServiceException;
import java.util.List;

/**
 * 服务接口
 */
public interface NfcService {
    /**
     * 返回服务的上下文
     *
     * @return 服务的上下文
     */
    Context getContext();

    /**
     * 初始化服务
     *
     * @param context       服务运行的上下文
     * @param serviceIntent 服务的Intent对象
     */
    void init2(Context context, Intent serviceIntent) throws UnknownServiceException;

    /**
     * 打开服务
     *
     * @return true表示NFC服务到达打开状态false表示NFC服务开启失败
     */
    boolean open();

    /**
     * 停止服务
     */
    void stop();

    /**
     * 释放服务
     */
    void release();

    /**
     * 返回是否服务忙
     *
     * @return true表示服务忙false服务空闲
     */
    boolean isBusy();

    /**
     * 向卡发送指令
     */
    TsmReturnApdu sendApdu(String apduString);

    /**
     * 向卡发送指令返回结果
     */
    List<TsmReturnApdu> sendApdus(List<ApduMode> apdus);

    /**
     * 主动调用卡片识别
     *
     * @param cardInfoCallback 调用者回调
     */
    void queryCard(Callback2<TsmCard> cardInfoCallback);
}
