/*
 * Uses the walletManager obtained from d.b.a.a.c_2 as the card channel instead of SEService. init2
 * builds it and wraps it in a CuccChannel. initWallet then starts wallet initialisation with the
 * stored account fields and marks the handler initialised from the result callback.
 */
package com.obrinor.justgo.nfc.card.handler;

import android.content.Context;
import android.content.Intent;

import com.obrinor.justgo.nfc.channel.CuccChannel;
import com.obrinor.weconexbaselibrary.input.Logger;

import java.net.UnknownServiceException;

/**
 * 联通手机钱包初始化入口
 */

public class WalletInitHandler extends SeServiceCardHandler {

    protected d.b.a.a.b_2 walletManager;
    private boolean initialized;//已经初始化了
    private String accountId = "";
    private String accountKey = "";

    @Override
    public void init2(Context context, Intent intent) throws UnknownServiceException {
        walletManager = d.b.a.a.c_2.a(context);
        setChannel(new CuccChannel(walletManager));
    }

    public void initWallet() {
        // Requires init2 first, since walletManager is assigned there.
        walletManager.a(accountId, accountKey, new d.b.a.a.g.a_2() {
            @Override
            public void a(int status) {
                // The flag is set whatever status is returned, and the status is only logged.
                // isInitialized therefore means the callback ran, not that it succeeded.
                initialized = true;
                Logger.debug(logTag, "联通手机钱包初始化：" + status);
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    protected String getTsmCode() {
        return "CU";
    }
}
