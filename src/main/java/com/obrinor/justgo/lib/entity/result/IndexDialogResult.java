/*
 * Holds home-dialog advertisement data as one AdvertisementMapBean with four named slots, each a
 * single Advertisement object rather than a list. Advertisement carries the same text fields as
 * HomeChannelResult's HomeMainFunctionBean plus channelImgSmall, but it has no imageId and no
 * isHttp flag, and every field is a String. The classes only store and return references. Choosing
 * which slot to show and checking valid are left to the caller.
 */
package com.obrinor.justgo.lib.entity.result;

/**
 *
 * 首页对话框请求回来的数据
 *
 */

public class IndexDialogResult {

    /**
     * Null until setAdvertisementMap is called, so check it before calling the slot getters to
     * avoid a NullPointerException.
     */
    private AdvertisementMapBean advertisementMap;

    public AdvertisementMapBean getAdvertisementMap() {
        return advertisementMap;
    }

    public void setAdvertisementMap(AdvertisementMapBean advertisementMap) {
        this.advertisementMap = advertisementMap;
    }

    /**
     * Static nested, so it can be built and filled independently and then passed to
     * setAdvertisementMap.
     */
    public static class AdvertisementMapBean {

        /**
         * Each slot holds at most one Advertisement and may be null when not set. The four slots
         * are independent, so callers must check each one separately.
         */
        private Advertisement home_active_adv;
        private Advertisement home_receive_coupon_adv;
        private Advertisement new_year_company_activity;
        private Advertisement new_year_receive_coupon_activity;

        /**
         * The getter names keep the underscores, so the bean property names match the field names
         * exactly, for example home_active_adv.
         */
        public Advertisement getHome_active_adv() {
            return home_active_adv;
        }

        public Advertisement getHome_receive_coupon_adv() {
            return home_receive_coupon_adv;
        }

        public Advertisement getNew_year_company_activity() {
            return new_year_company_activity;
        }

        public Advertisement getNew_year_receive_coupon_activity() {
            return new_year_receive_coupon_activity;
        }

        public void setHome_active_adv(Advertisement home_active_adv) {
            this.home_active_adv = home_active_adv;
        }

        public void setHome_receive_coupon_adv(Advertisement home_receive_coupon_adv) {
            this.home_receive_coupon_adv = home_receive_coupon_adv;
        }

        public void setNew_year_company_activity(Advertisement new_year_company_activity) {
            this.new_year_company_activity = new_year_company_activity;
        }

        public void setNew_year_receive_coupon_activity(Advertisement new_year_receive_coupon_activity) {
            this.new_year_receive_coupon_activity = new_year_receive_coupon_activity;
        }

        /**
         * A static nested type reused by all four slots. If one reference is stored in two slots
         * it is shared, so setting a field through one slot is visible through the other.
         */
        public static class Advertisement {

            private String appId;
            private String appType;
            private String channelCode;
            private String channelImg;
            /**
             * channelImgSmall sits beside channelImg just as imgPathSmall sits beside imgPath.
             * Nothing here derives one from the other, so each must be set on its own.
             */
            private String channelImgSmall;
            private String channelName;
            private String channelOrder;
            private String cityCode;
            private String imgPath;
            private String imgPathSmall;
            /**
             * orders and channelOrder are text, so comparing them as Strings puts "10" before "2";
             * convert them to numbers before ordering.
             */
            private String orders;
            private String provinceCode;
            private String realVal;
            private String regionName;
            private String showVal;
            private String typeCode;
            private String typeName;
            private String url;
            /**
             * valid is a String, not a boolean, so any check against it is a text comparison done
             * by the caller, and it is null when never set.
             */
            private String valid;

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

            public String getChannelImgSmall() {
                return channelImgSmall;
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

            /**
             * Returns url exactly as stored, with no validation or normalization.
             */
            public String getUrl() {
                return url;
            }

            public String getValid() {
                return valid;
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

            public void setChannelImgSmall(String channelImgSmall) {
                this.channelImgSmall = channelImgSmall;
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
