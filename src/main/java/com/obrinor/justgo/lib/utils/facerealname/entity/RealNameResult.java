/*
 * Mutable holder for a real name and an ID card number with plain accessors. Both stay null until
 * set.
 */
package com.obrinor.justgo.lib.utils.facerealname.entity;

public class RealNameResult {
    private String realName;
    private String idCardNO;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNO() {
        return idCardNO;
    }

    public void setIdCardNO(String idCardNO) {
        this.idCardNO = idCardNO;
    }
}
