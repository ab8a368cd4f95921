/*
 * Receives the wallet app's reply intent and hands it to the shared AppletClient, which parses it
 * and reports through its own callback.
 */
package com.cmcc.wallet.nfc.api.core.operate;

import android.app.Activity;
import android.os.Bundle;

import wallet.nfc.api.service.ServiceController;

/**
 * 接收和包返回的响应，交给操作类处理后结束页面
 */
public class ClientEntryActivity extends Activity implements AppletListener {

    @Override
    public void onProgress(String progress) {

    }

    @Override
    public void onResponse(String response) {
        // Closes the page once the raw response arrives; dispatchResponse calls this only when the
        // intent carries a response extra.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppletClient nfcOperator = ServiceController.getInstance().getNfcOperator();
        if(nfcOperator!= null){
            nfcOperator.dispatchResponse(getIntent(),this);
        }
    }
}
