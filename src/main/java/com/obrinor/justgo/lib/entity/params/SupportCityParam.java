/*
 * Holds three strings: cplc plus a latitude and a longitude; the coordinates stay as text and are
 * never parsed or range-checked here, so callers format them before setting.
 */
package com.obrinor.justgo.lib.entity.params;

public class SupportCityParam {
    private String cplc;
    private String lat;
    private String lng;

    public String getCplc() {
        return cplc;
    }

    public void setCplc(String cplc) {
        this.cplc = cplc;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
