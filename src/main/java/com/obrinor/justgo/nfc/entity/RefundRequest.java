/*
 * Request body that adds a city id and a TsmDeviceInfo to the transaction fields inherited from
 * TsmRequest.
 */
package com.obrinor.justgo.nfc.entity;

public class RefundRequest extends TsmRequest {

    /**
     * Spelled cityId, unlike cityID in the other requests, so any mapper keyed on field names sees
     * a different key.
     */
    private String cityId;          // 城市id
    private TsmDeviceInfo tsmDeviceInfo;     // 手机信息

    public String getCityId() {
        return cityId;
    }

    public TsmDeviceInfo getTsmDeviceInfo() {
        return tsmDeviceInfo;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setTsmDeviceInfo(TsmDeviceInfo tsmDeviceInfo) {
        this.tsmDeviceInfo = tsmDeviceInfo;
    }
}
