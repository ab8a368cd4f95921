/*
 * Holds a single type string, returned exactly as stored.
 */
package com.obrinor.justgo.lib.entity.params;

public class SubmitAccountAgreementParam {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
