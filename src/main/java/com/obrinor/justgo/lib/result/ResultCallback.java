package com.obrinor.justgo.lib.result;

/**
 * 结果回调
 *
 */
public interface ResultCallback {

    /**
     * 结果
     */
    void onResult(int code, String result);
}
