/*
 * Callback carrying an error code and description, passed to the card type dialog.
 */
package com.obrinor.justgo.lib.ui.common.member.authentication.bankcard;

/**
 * 结果回调
 * 
 */
public interface ResultCallback {

    void onError(int errorCode, String errorDescription);
}
