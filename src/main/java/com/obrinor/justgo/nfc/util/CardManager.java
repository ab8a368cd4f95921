/*
 * A singleton that runs a two-step exchange with WalletManager. execute sets a result listener and
 * then connects with the AID. When the connect result succeeds, the listener sends install or
 * select. When the result for that command succeeds, it clears itself and reports success. Any
 * nonzero result code at either step clears the listener and reports failure.
 */
package com.obrinor.justgo.nfc.util;

import android.content.Context;

import com.obrinor.justgo.nfc.card.handler.InstallCardHandler;

import wallet.nfc.api.ResultCallback;
import wallet.nfc.api.WalletManager;

/**
 * 通过和包钱包安装、选择卡应用：先连接钱包服务（命令140建立会话），再发送安装(0xA0)或选择(0xAA)命令
 */
public class CardManager {

    private static final int CONNECT_COMMAND = 140;
    private static final int INSTALL_COMMAND = 0xA0;
    private static final int SELECT_COMMAND = 0xAA;

    private static final CardManager instance = new CardManager();

    public static CardManager getInstance() {
        return instance;
    }

    public String getAppAid(Context context) {
        // The context is ignored; the value comes from a static field of InstallCardHandler.
        return InstallCardHandler.appAid;
    }

    public void installApplet(Context context, String aid, Callback callback) {
        execute(context, aid, INSTALL_COMMAND, callback);
    }

    public void selectAid(Context context, String aid, Callback callback) {
        execute(context, aid, SELECT_COMMAND, callback);
    }

    private void execute(Context context, final String aid, final int command, final Callback callback) {
        final WalletManager wallet = WalletManager.getInstance();
        wallet.setResultListener(new ResultCallback() {
            @Override
            public void onResult(int resultCode, String resultMsg, int operateType, String resultJsonStr) {
                // A nonzero code ends the flow at whichever step it comes, and the code is passed
                // on as a string.
                if (resultCode != 0) {
                    wallet.clearResultListener();
                    if (callback != null) {
                        callback.onFailure(String.valueOf(resultCode), resultMsg);
                    }
                } else if (operateType == CONNECT_COMMAND) {
                    if (command == INSTALL_COMMAND) {
                        wallet.installApplet(aid);
                    } else {
                        wallet.selectApplet(aid);
                    }
                } else if (operateType == command) {
                    wallet.clearResultListener();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        });
        // The listener is set before connecting so that the connect result reaches it.
        wallet.connect(context, aid);
    }

    public interface Callback {
        void onSuccess();

        void onFailure(String code, String msg);
    }
}
