/*
 * Holds a result code and sign data as two independent strings; nothing here checks the code
 * before signData is read.
 */
package com.obrinor.justgo.lib.entity.result;

public class GenerateSignResult {
    private String resultCd;
    private String signData;

    public String getResultCd() {
        return resultCd;
    }

    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }

    public String getSignData() {
        return signData;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }
}
