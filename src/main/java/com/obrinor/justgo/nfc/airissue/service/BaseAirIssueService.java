/*
 * On the first bind, takes an NfcService from the subclass, initialises it with the binding
 * intent, and wraps it in the subclass's handler, which is returned as the binder. onDestroy
 * releases the same service.
 */
package com.obrinor.justgo.nfc.airissue.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obrinor.justgo.nfc.airissue.handler.AirIssueHandler;
import com.obrinor.justgo.nfc.service.NfcService;

/**
 * 空中发卡Service：绑定时初始化NfcService并返回createHandler生成的处理者（一个Tsm）
 */
public abstract class BaseAirIssueService extends Service {

    private NfcService nfcService;
    private AirIssueHandler handler;

    protected abstract NfcService getNfcService();

    protected abstract AirIssueHandler createHandler(NfcService nfcService);

    @Override
    public IBinder onBind(Intent intent) {
        // The handler is built once per service instance, so later binds return the same binder
        // without initialising the service again.
        if (handler == null) {
            nfcService = getNfcService();
            if (nfcService != null) {
                try {
                    // Failures in init2 are only printed, so createHandler still receives the
                    // service.
                    nfcService.init2(this, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Receives null when getNfcService returned null.
            handler = createHandler(nfcService);
        }
        return handler;
    }

    @Override
    public void onDestroy() {
        if (nfcService != null) {
            nfcService.release();
        }
        super.onDestroy();
    }
}
