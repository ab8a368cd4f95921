/*
 * Holds the list of city regions a client can pick from. Each region carries an app ID, names, a
 * source code, a device type, a sort order, a region code, a region name and a display status, all
 * stored as given.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;
import java.util.List;

/**
 * 城市列表实体
 */

public class CityListResult implements Serializable {

    /**
     * Read through getCityRegions but written through setCityList, so the getter and setter name
     * different bean properties.
     */
    private List<CityRegions> cityRegions;

    public List<CityRegions> getCityRegions() {
        return cityRegions;
    }

    public void setCityList(List<CityRegions> cityRegions) {
        this.cityRegions = cityRegions;
    }

    /**
     * 城市列表实体
     */
    public static class CityRegions implements Serializable {
//        appId	        城市AppId
//        appIdName		城市AppId名称
//        appSupportSourceCode		键值对相关ID
//        deviceType		苹果Android类型值
//        orders		排序的大小
//        regionCode		城市ID
//        regionName		城市名称
//        status		是否显示状态

        private String appId;
        private String appIdName;
        private String appSupportSourceCode;
        /**
         * Device type and status are string codes; no values are fixed here.
         */
        private String deviceType;
        /**
         * The sort order is a string, so numeric ordering needs parsing: as text, "10" sorts
         * before "9".
         */
        private String orders;
        private String regionCode;
        private String regionName;
        private String status;

        public String getAppId() {
            return appId;
        }

        public String getAppIdName() {
            return appIdName;
        }

        public String getAppSupportSourceCode() {
            return appSupportSourceCode;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getOrders() {
            return orders;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getStatus() {
            return status;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppIdName(String appIdName) {
            this.appIdName = appIdName;
        }

        public void setAppSupportSourceCode(String appSupportSourceCode) {
            this.appSupportSourceCode = appSupportSourceCode;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

}
