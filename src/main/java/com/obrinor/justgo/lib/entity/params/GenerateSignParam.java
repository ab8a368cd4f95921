/*
 * Request parameter holding data already serialized as a JSON string, plus a sign type string.
 * Nothing here builds or checks the JSON.
 */
package com.obrinor.justgo.lib.entity.params;

public class GenerateSignParam {
    private String signDataJson;
    private String signType;

    public String getSignDataJson() {
        return signDataJson;
    }

    public void setSignDataJson(String signDataJson) {
        this.signDataJson = signDataJson;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
