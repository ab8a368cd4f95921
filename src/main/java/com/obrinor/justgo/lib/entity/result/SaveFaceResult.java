/*
 * Holds a response code and message as strings.
 */
package com.obrinor.justgo.lib.entity.result;

public class SaveFaceResult {

    private String responseCode;
    private String responseMsg;

    /**
     * Accessor names code and msg differ from the field names, so field-based and property-based
     * mapping see different keys.
     */
    public String getCode() {
        return responseCode;
    }

    public String getMsg() {
        return responseMsg;
    }

    public void setCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }
}
