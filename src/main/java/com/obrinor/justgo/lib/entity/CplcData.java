/*
 * Holds a result envelope of a result code, a result message and a nested data object whose only
 * value is a cplc string, exposed through plain getters and setters.
 */
package com.obrinor.justgo.lib.entity;

public class CplcData {

    private DataBean data;
    private String resultCd;
    private String resultMsg;

    public DataBean getData() {
        return data;
    }

    public String getResultCd() {
        return resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * Nested holder for the cplc string. It does no parsing or validation.
     */
    public static class DataBean {

        private String cplc;

        public String getCplc() {
            return cplc;
        }

        public void setCplc(String cplc) {
            this.cplc = cplc;
        }
    }
}
