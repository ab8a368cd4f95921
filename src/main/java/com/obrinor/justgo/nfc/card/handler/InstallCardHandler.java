/*
 * Installs the card applet through the CardManager singleton and then selects it. installCard asks
 * CardManager to install the applet with AID appAid. On success, or when the failure message says
 * the applet is already downloaded, it moves on to selectApplet, which selects the same AID and
 * forwards the result. Any other install failure goes straight to the caller's callback. Both
 * steps use the context field inherited from the base handler.
 */
package com.obrinor.justgo.nfc.card.handler;

import android.content.Context;

import com.obrinor.justgo.nfc.util.CardManager;
import com.obrinor.justgo.nfc.util.CardManager.Callback;
import com.obrinor.weconexbaselibrary.input.Logger;

import java.net.UnknownServiceException;

/**
 * 安装卡应用，安装成功或已安装时再选择应用
 */
public class InstallCardHandler extends SeServiceCardHandler {

    /**
     * This is the same 16-byte AID that SeServiceCardHandler puts at the end of its select
     * command, so install, select and getSelectApdu all target one applet.
     */
    public final static String appAid = "A00000063201010501018688BDADCBD5";

    public void installCard(final Callback callback) throws UnknownServiceException {
        CardManager.getInstance().installApplet(context, appAid, new Callback() {
            @Override
            public void onSuccess() {
                Logger.debug("********** doInstallCard - onSuccess");
                selectApplet(context, callback);
            }

            @Override
            public void onFailure(String error, String msg) {
                Logger.debug("********** doInstallCard - onFail");
                // An already-installed applet is reported as a failure whose message contains this
                // text. Treating that case as success lets repeat calls still select the applet.
                if (msg.contains("卡应用已经下载，无需重复下载")) {
                    selectApplet(context, callback);
                } else {
                    // The caller's callback may be null, in which case the result is dropped.
                    if (callback != null) {
                        callback.onFailure(error, msg);
                    }
                }
            }
        });
    }

    private void selectApplet(Context context, final Callback callback) {
        String selectCommand = "00A4040010" + InstallCardHandler.appAid;
        // substring(10) drops the five header bytes (CLA, INS, P1, P2, Lc), leaving the full 16-byte
        // AID of the installed applet. This local shadows the class field appAid.
        String appAid = selectCommand.substring(10);
        // Only the AID is passed, not the APDU header. Success and failure are forwarded unchanged
        // to the caller.
        CardManager.getInstance().selectAid(context, appAid, new Callback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                if (callback != null) {
                    callback.onFailure(error, msg);
                }
            }
        });
    }

    @Override
    protected String getTsmCode() {
        return "CM";
    }
}
