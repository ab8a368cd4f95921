/*
 * Generic response envelope holding a status code, a message, a token and two payloads, data and
 * extra, both typed by the same T. The accessors only store and return values and never check
 * them. A freshly built instance therefore has code 0, which equals CODE_0, and null in every
 * reference field.
 */
package com.obrinor.weconexrequestsdk.http;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {

    private static final long SERIAL_VERSION_UID = -4222520829449056781L;

    public static final int CODE_0 = 0;
    public static final int CODE_41004029 = 41004029;
    public static final int CODE_6 = 6;

    public static final int CODE_10 = 10;
    public static final int CODE_5 = 5;

    public static final int CODE_30001 = 30001;

    /**
     * Chinese user-facing texts for a weak network, a login timeout and a wrong payment password.
     */
    public static final String MSG_NETWORK_BUSY = "网络不给力，请重试";
    public static final String MSG_LOGIN_TIMEOUT = "登录超时，请重新登录";
    public static final String MSG_PAY_PASSWORD_ERROR = "支付密码错误";

    private String message;
    private int code;
    private String token;
    private T data;
    private T extra;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setExtra(T extra) {
        this.extra = extra;
    }

    public T getExtra() {
        return extra;
    }
}
