/*
 * Holds a single code string, returned exactly as stored.
 */
package com.obrinor.justgo.lib.entity.params;

public class StartGameParam {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
