/*
 * Reports a verification outcome: the full result on success, only a message on failure.
 */
package com.obrinor.weconexfaceverifysdk.callback;

import com.webank.facelight.contants.WbFaceVerifyResult;

/**
 * 回调
 */
public interface VerifyCallback {
    void onVerifySuccess(WbFaceVerifyResult result);
    void onVerifyFailed(String msg);
}
