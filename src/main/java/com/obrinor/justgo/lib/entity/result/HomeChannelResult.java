/*
 * Holds home-screen channel data as one ChannelMapBean that groups four lists of the same entry
 * type, HomeMainFunctionBean. Each list is stored and returned by reference through its getter and
 * setter, and the holder adds no copying, sorting or filtering. Any ordering by channelOrder or
 * orders is left to the caller. Entries carry display and routing text such as names, image paths,
 * url and region codes, plus an isHttp flag that starts true.
 */
package com.obrinor.justgo.lib.entity.result;

import java.util.List;

/**
 *
 * 首页频道请求回来的数据
 *
 */

public class HomeChannelResult {

    /**
     * Null until setChannelMap is called, so getChannelMap().getDaily_task() throws
     * NullPointerException on an unfilled result.
     */
    private ChannelMapBean channelMap;

    public ChannelMapBean getChannelMap() {
        return channelMap;
    }

    public void setChannelMap(ChannelMapBean channelMap) {
        this.channelMap = channelMap;
    }

    /**
     * Static nested, so it can be built on its own and attached through setChannelMap.
     */
    public static class ChannelMapBean {

        /**
         * The four groups share one element type and are independent references. Any of them may
         * be null when not set, and callers must tell that apart from an empty list.
         */
        private List<HomeMainFunctionBean> daily_task;
        private List<HomeMainFunctionBean> function_flag;
        private List<HomeMainFunctionBean> home_main_function;
        private List<HomeMainFunctionBean> new_task;

        /**
         * The accessor names keep the underscored field names, so the bean property names are
         * daily_task, function_flag, home_main_function and new_task.
         */
        public List<HomeMainFunctionBean> getDaily_task() {
            return daily_task;
        }

        public List<HomeMainFunctionBean> getFunction_flag() {
            return function_flag;
        }

        public List<HomeMainFunctionBean> getHome_main_function() {
            return home_main_function;
        }

        public List<HomeMainFunctionBean> getNew_task() {
            return new_task;
        }

        public void setDaily_task(List<HomeMainFunctionBean> daily_task) {
            this.daily_task = daily_task;
        }

        public void setFunction_flag(List<HomeMainFunctionBean> function_flag) {
            this.function_flag = function_flag;
        }

        public void setHome_main_function(List<HomeMainFunctionBean> home_main_function) {
            this.home_main_function = home_main_function;
        }

        public void setNew_task(List<HomeMainFunctionBean> new_task) {
            this.new_task = new_task;
        }

        /**
         * One entry in any of the four lists; all text fields start null and imageId starts at 0.
         */
        public static class HomeMainFunctionBean {

            private String appId;
            private String appType;
            private String channelCode;
            private String channelImg;
            private String channelName;
            /**
             * channelOrder and orders are Strings, so sorting on them compares text: "10" sorts
             * before "9" because '1' is less than '9'. Parse them to int first to get numeric
             * order.
             */
            private String channelOrder;
            private String cityCode;
            /**
             * The only int field in the entry, so an unset value reads 0 rather than null.
             */
            private int imageId;
            private String imgPath;
            private String imgPathSmall;
            private String orders;
            private String provinceCode;
            private String realVal;
            private String regionName;
            private String showVal;
            private String typeCode;
            private String typeName;

            public String getAppId() {
                return appId;
            }

            public String getAppType() {
                return appType;
            }

            public String getChannelCode() {
                return channelCode;
            }

            public String getChannelImg() {
                return channelImg;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getChannelOrder() {
                return channelOrder;
            }

            public String getCityCode() {
                return cityCode;
            }

            public int getImageId() {
                return imageId;
            }

            public String getImgPath() {
                return imgPath;
            }

            public String getImgPathSmall() {
                return imgPathSmall;
            }

            public String getOrders() {
                return orders;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public String getRealVal() {
                return realVal;
            }

            public String getRegionName() {
                return regionName;
            }

            public String getShowVal() {
                return showVal;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getUrl() {
                return url;
            }

            public String getValid() {
                return valid;
            }

            /**
             * Declared after their getters; this placement does not change behavior.
             */
            private String url;
            private String valid;

            /**
             * Defaults to true, so an entry stays true unless setHttp(false) is called.
             */
            private boolean isHttp = true;

            /**
             * The boolean accessor pair is isHttp and setHttp, which makes the bean property name
             * http, not isHttp.
             */
            public boolean isHttp() {
                return isHttp;
            }

            public void setHttp(boolean http) {
                isHttp = http;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setAppType(String appType) {
                this.appType = appType;
            }

            public void setChannelCode(String channelCode) {
                this.channelCode = channelCode;
            }

            public void setChannelImg(String channelImg) {
                this.channelImg = channelImg;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public void setChannelOrder(String channelOrder) {
                this.channelOrder = channelOrder;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public void setImageId(int imageId) {
                this.imageId = imageId;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public void setImgPathSmall(String imgPathSmall) {
                this.imgPathSmall = imgPathSmall;
            }

            public void setOrders(String orders) {
                this.orders = orders;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }

            public void setRealVal(String realVal) {
                this.realVal = realVal;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public void setShowVal(String showVal) {
                this.showVal = showVal;
            }

            public void setTypeCode(String typeCode) {
                this.typeCode = typeCode;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setValid(String valid) {
                this.valid = valid;
            }
        }
    }
}
