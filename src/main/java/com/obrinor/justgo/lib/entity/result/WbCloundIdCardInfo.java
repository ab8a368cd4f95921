/*
 * Holds a real name and an id number as strings, stored and returned unchanged and null until set.
 */
package com.obrinor.justgo.lib.entity.result;

public class WbCloundIdCardInfo {
    private String realName;
    private String idNumber;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
