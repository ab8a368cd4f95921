/*
 * Wraps a single string value that the accessors store and return unchanged.
 */
package com.obrinor.justgo.lib.entity.params;

public class OneParam {
    private String param;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
