/*
 * Holder of six strings that EnrollCardTsmRequest carries as its nested ssdInfo. It has no logic,
 * and unlike TsmCard and TsmDeviceInfo it does not implement Serializable.
 */
package com.obrinor.justgo.nfc.entity;

public class SSDInfo {

    private String casdCertificate;
    private String cipheredRgk;
    private String cityId;
    /**
     * Kept as a string, so no increment or numeric check happens here; callers parse it if they
     * need a number.
     */
    private String counter;
    /**
     * The two id strings are stored independently, and nothing checks their format or how they
     * relate.
     */
    private String instanceAid;
    private String sdAid;

    public String getCasdCertificate() {
        return casdCertificate;
    }

    public String getCipheredRgk() {
        return cipheredRgk;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCounter() {
        return counter;
    }

    public String getInstanceAid() {
        return instanceAid;
    }

    public String getSdAid() {
        return sdAid;
    }

    public void setCasdCertificate(String casdCertificate) {
        this.casdCertificate = casdCertificate;
    }

    public void setCipheredRgk(String cipheredRgk) {
        this.cipheredRgk = cipheredRgk;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public void setInstanceAid(String instanceAid) {
        this.instanceAid = instanceAid;
    }

    public void setSdAid(String sdAid) {
        this.sdAid = sdAid;
    }
}
