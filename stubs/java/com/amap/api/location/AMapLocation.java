// Stand-in for the AMap location SDK AMapLocation (shrunk getters n/o/h/i/v), written from this app's calls.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String province = "", city = "", cityCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** getErrorCode: 0 = located */
    public int n() {
        return errorCode;
    }

    /** getErrorInfo */
    public String o() {
        return errorInfo;
    }

    /** getCity */
    public String h() {
        return city;
    }

    /** getCityCode */
    public String i() {
        return cityCode;
    }

    /** getProvince */
    public String v() {
        return province;
    }

    void setError(int code, String info) {
        errorCode = code;
        errorInfo = info;
    }

    void setAddress(String province, String city, String cityCode) {
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
    }
}
