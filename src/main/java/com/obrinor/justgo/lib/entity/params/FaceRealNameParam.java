/*
 * Holds a name, certificate number, certificate type and random nonce string. Its field notes mark
 * all four as required, yet no method enforces that. Unset fields read as null.
 */
package com.obrinor.justgo.lib.entity.params;

public class FaceRealNameParam {

    //    Y	姓名
    private String name;
    //    Y	身份证件号
    private String certId;
    //    Y	用户身份
    private String certType;
    //    Y	随机字符串
    private String nonceStr;


    public String getCertId() {
        return certId;
    }

    public String getCertType() {
        return certType;
    }

    public String getName() {
        return name;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The nonce is stored exactly as supplied; generating a fresh random value for each use is
     * left to the caller.
     */
    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }
}
