/*
 * Pair of strings, response data and status, that ApduRequest sends back as a list; neither value
 * is parsed or checked here.
 */
package com.obrinor.justgo.nfc.entity;

public class TsmReturnApdu {

    private String responseData;
    private String status;

    public String getResponseData() {
        return responseData;
    }

    public String getStatus() {
        return status;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
