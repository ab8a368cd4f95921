/*
 * Generic response envelope holding a responseCode string, a responseDesc message and a payload of
 * type T. Callers compare responseCode against the public code constants, where RESULT_OK marks
 * success and the other codes mark special outcomes. NET_FAILED and SERVER_FAILED are display
 * messages, not codes.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;

/**
 * 所有实体的基类
 *
 */
public class BaseResult<T> implements Serializable {

    /**
     * Codes are Strings, so compare them with equals rather than ==, which checks identity.
     */
    public static final String RESULT_OK = "0000";//请求返回success

    public static final String RESULT_THIRD_LOGIN = "0032"; //三方登录未绑定

    public static final String RESULT_OK_APDU = "8888";//返回APDU

    public static final String RESULT_OK_ENROLL = "9003";//开卡并充值成功

    public static final String RESULT_OK_RECHARGE = "9002";//充值

    public static final String RESULT_OK_SIPCARD = "9004";//免押金开卡充值成功回调失败

    public static final String RESULT_OK_SIPCARD_ENROLL = "9005";//免押金开卡充值成功

    public static final String RESULT_SERVER_STOP = "1111";//服务停止

    public static final String RESULT_OK_TSM_FAILED = "6666";//TSM成功,第三方服务失败

    public static final String RESULT_OK_TSM_SIP_OPENCARD_PREORDER_FAILED = "5555";//免押金开卡充值预结算失败

    public static final String CODE_TIMEOUT = "0036"; // 状态码：0036 TSM指令执行异常，需要用户重试
    public static final String TOKEN_NO_LOGIN = "0001";// 状态码：0001 token已过期,可更新，未登录。

    public static final String TOKEN_INVALID = "0004";// 状态码：0004 token失效

    public static final String NET_FAILED = "网络逃跑啦，快去把它追回来~";

    public static final String SERVER_FAILED = "服务器失踪啦，小主稍后再来~";

    private String responseCode;

    /**
     * Typed by T. For Java serialization of the envelope to succeed, the runtime payload object
     * must itself be Serializable.
     */
    private T data;

    private String responseDesc;


    public T getData() {
        return data;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseDesc(String responseDesc) {
        this.responseDesc = responseDesc;
    }


}
