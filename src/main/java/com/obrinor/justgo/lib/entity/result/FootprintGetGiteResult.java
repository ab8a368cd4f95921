/*
 * Models a keyword place-search response: count, info, infocode and status strings plus a list of
 * place entries. Each entry also carries an icon resource, a bus type and a list of strings, none
 * of which are among the sample response keys. Both classes override toString, and the outer one
 * prints the list through each entry's own toString.
 */
package com.obrinor.justgo.lib.entity.result;

import android.support.annotation.DrawableRes;

import java.util.List;

/**
 * @goal 关键字搜索吃饭地点返回实体类
 */
public class FootprintGetGiteResult {

    /**
     * count : 280
     * info : OK
     * infocode : 10000
     * status : 1
     * pois : [{"address":"国泰广场;平塘大厦","distance":"","id":"B0FFFV8B1Z",
     * "location":"120.09034,30.352718","name":"KFC/肯德基(江干广场店)","shopinfo":"0",
     * "type":"餐饮服务;快餐厅;肯德基","typecode":"050300"}]
     */
    private String info;
    private String infocode;
    private String status;
    /**
     * Set separately from pois and never derived from the list, so it need not equal
     * getPois().size().
     */
    private String count;
    private List<PoisBean> pois;

    public String getCount() {
        return count;
    }

    public String getInfo() {
        return info;
    }

    public String getInfocode() {
        return infocode;
    }

    public List<PoisBean> getPois() {
        return pois;
    }

    public String getStatus() {
        return status;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public void setPois(List<PoisBean> pois) {
        this.pois = pois;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Concatenating pois calls List.toString, which calls PoisBean.toString on each element; a
     * null list prints as null.
     */
    @Override
    public String toString() {
        return "FootprintGetGiteResult{" +
                "count='" + count + '\'' +
                ", info='" + info + '\'' +
                ", infocode='" + infocode + '\'' +
                ", status='" + status + '\'' +
                ", pois=" + pois +
                '}';
    }

    /**
     * 足迹服务
     */
    public static class PoisBean {
        private String address;
        /**
         * May be an empty string, as in the sample, so numeric parsing must guard against that
         * case.
         */
        private String distance;
        private String id;
        /**
         * One comma-separated pair of decimals, for example 120.09034,30.352718; split on the
         * comma and parse each half.
         */
        private String location;
        private String name;
        private String shopinfo;
        /**
         * Semicolon-separated levels, three in the sample; address uses the same separator.
         */
        private String type;
        /**
         * Kept as text so the leading zero survives: 050300 parsed as an int becomes 50300.
         */
        private String typecode;

        /**
         * Not among the sample keys. It is null until setItemPois runs, while iconRes and busType
         * default to 0.
         */
        private List<String> itemPois;

        /**
         * The DrawableRes annotations on this getter, the setter parameter and the field let
         * Android lint flag values that are not drawable resource IDs. They check nothing at run
         * time.
         */
        @DrawableRes
        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
        }

        @DrawableRes
        private int iconRes;

        private int busType;

        public int getBusType() {
            return busType;
        }

        public void setBusType(int busType) {
            this.busType = busType;
        }

        public List<String> getItemPois() {
            return itemPois;
        }

        public void setItemPois(List<String> itemPois) {
            this.itemPois = itemPois;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getId() {
            return id;
        }

        public String getLocation() {
            return location;
        }

        public String getName() {
            return name;
        }

        public String getShopinfo() {
            return shopinfo;
        }

        public String getType() {
            return type;
        }

        public String getTypecode() {
            return typecode;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShopinfo(String shopinfo) {
            this.shopinfo = shopinfo;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
        }

        /**
         * Prints only the eight response fields; itemPois, iconRes and busType are left out of the
         * output.
         */
        @Override
        public String toString() {
            return "PoisBean{" +
                    "address='" + address + '\'' +
                    ", distance='" + distance + '\'' +
                    ", id='" + id + '\'' +
                    ", location='" + location + '\'' +
                    ", name='" + name + '\'' +
                    ", shopinfo='" + shopinfo + '\'' +
                    ", type='" + type + '\'' +
                    ", typecode='" + typecode + '\'' +
                    '}';
        }
    }
}
