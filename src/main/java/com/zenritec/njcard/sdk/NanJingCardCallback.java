/*
 * Receives either a success string or an error code with its exception.
 */
package com.zenritec.njcard.sdk;

/**
 * 卡片操作结果回调
 */
public interface NanJingCardCallback {

    void onSuccess(String info);

    void onFail(int errorCode, Exception e);
}
