/*
 * Request parameter holding a city code, a type code and an area number. All three are strings
 * that stay null until set, and nothing here validates them.
 */
package com.obrinor.justgo.lib.entity.params;

public class HomeChannelParam {
    private String cityCode;
    private String typeCode;
    private String areaNo;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }
}
