/*
 * Shared base of the result types: a code and a message that have getters but no setters here.
 */
package com.obrinor.onestopservice.entity.result;

import java.io.Serializable;

public class OneStopResult implements Serializable {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
