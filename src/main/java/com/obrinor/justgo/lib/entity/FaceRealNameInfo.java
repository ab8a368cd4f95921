/*
 * Carries an ID card number, real name and nonce string as plain text fields with getters and
 * setters.
 */
package com.obrinor.justgo.lib.entity;

public class FaceRealNameInfo {

    private String idcardNo;
    private String nonceStr;
    private String realName;

    public String getIdcardNo() {
        return idcardNo;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getRealName() {
        return realName;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
