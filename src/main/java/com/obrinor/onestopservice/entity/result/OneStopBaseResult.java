/*
 * Wraps any OneStopResult subtype as responseData together with a sign string, and defines shared
 * constants for the success code and the two user-facing error messages.
 */
package com.obrinor.onestopservice.entity.result;

import java.io.Serializable;

/**
 * 描述:服务层返回结果的基本包装对象
 *
 *
 */

public class OneStopBaseResult<T extends OneStopResult> implements Serializable {

    /**
     * 成功返回码
     */
    public static final String RESULT_SECCESS = "0";
    /**
     * 数据解析错误提示
     */
    public static final String DATA_ERROR = "数据解析错误";
    /**
     * 返回异常信息
     */
    public static final String RESULT_FAIL = "网络不给力，请重试";
    /**
     * Typed as T so callers get, for example, a BankResult back without casting.
     */
    private T responseData;
    private String sign;

    public T getResponseData() {
        return responseData;
    }

    public String getSign() {
        return sign;
    }

    public void setResponseData(T responseData) {
        this.responseData = responseData;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }


}
