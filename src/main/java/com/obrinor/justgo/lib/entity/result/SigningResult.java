/*
 * Holds one Serializable message string with a plain getter and setter.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;

public class SigningResult implements Serializable {

    private String signContractMsg;

    public String getSignContractMsg() {
        return signContractMsg;
    }

    public void setSignContractMsg(String signContractMsg) {
        this.signContractMsg = signContractMsg;
    }
}
