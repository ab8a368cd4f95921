package com.obrinor.justgo.lib.entity.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @goal 历史出行的数据
 */
public class FootprintHistoryResult {
    public final static int DATE_TYPE = 0;
    public final static int CONTENT_TYPE = 1;

    /**
     * totalMileageAward : 122
     * info : OK
     * result : [{"takeTime":0,"upLocation":"","memberCode":"0","mon":0,"beginLocation":"",
     * "tripCreated":"2018-03-23 00:54:00","transitLineId":"0","duration":15,
     * "lastStationTime":"20180323 01:18:00","firstStationTime":"20180323 01:15:00",
     * "originalPrice":"﻿10.00元","id":2575,"mileageAward":61,"beginStation":"",
     * "transitType":0,"initiatePrice":"免票""tripStatus":"4","downLocation":"","endLocation":"",
     * "transitLine":"","lastStation":"","firstStation":"","distance":20000,"endStation":""}]
     * infocode : 10000
     * status : 1
     */

    private String info;
    private String infocode;
    private String status;
    private String totalMileageAward;
    @SerializedName("result")
    private List<ResultsBean> results;

    public String getInfo() {
        return info;
    }

    public String getInfocode() {
        return infocode;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalMileageAward() {
        return totalMileageAward;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalMileageAward(String totalMileageAward) {
        this.totalMileageAward = totalMileageAward;
    }

    public static class ResultsBean implements MultiItemEntity {
        /**
         * takeTime : 0
         * upLocation : 32055767;12027675
         * memberCode : 0
         * mon : 0
         * beginLocation : 32055767;12027675
         * tripCreated : 2018-03-23 00:54:00
         * transitLineId : 0
         * duration : 15
         * lastStationTime : 20180323 01:18:00
         * firstStationTime : 20180323 01:15:00
         * originalPrice : ﻿10.00元
         * id : 2575
         * mileageAward : 61
         * beginStation :
         * transitType : 0
         * initiatePrice : 免票
         *  tripStatus : 4
         *  downLocation : 34055767;12527675
         * endLocation : 35055767;13027675
         * transitLine :
         * lastStation :
         * firstStation :
         * distance : 20000
         * endStation :
         */

        private int takeTime;
        private String upLocation;
        private String memberCode;
        private int mon;
        private String beginLocation;
        private String tripCreated;
        private String transitLineId;
        private int duration;
        private String lastStationTime;
        private String firstStationTime;
        private String originalPrice;
        private int id;
        private int mileageAward;
        private String beginStation;
        private int transitType;
        private String initiatePrice;
        private String tripStatus;
        private String downLocation;
        private String endLocation;
        private String transitLine;
        private String lastStation;
        private String firstStation;
        private int distance;
        private String endStation;

        private int itemType = DATE_TYPE;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getTakeTime() {
            return takeTime;
        }

        public String getUpLocation() {
            return upLocation;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public int getMon() {
            return mon;
        }

        public String getBeginLocation() {
            return beginLocation;
        }

        public String getTripCreated() {
            return tripCreated;
        }

        public String getTransitLineId() {
            return transitLineId;
        }

        public int getDuration() {
            return duration;
        }

        public String getLastStationTime() {
            return lastStationTime;
        }

        public String getFirstStationTime() {
            return firstStationTime;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public int getId() {
            return id;
        }

        public int getMileageAward() {
            return mileageAward;
        }

        public String getBeginStation() {
            return beginStation;
        }

        public int getTransitType() {
            return transitType;
        }

        public String getInitiatePrice() {
            return initiatePrice;
        }

        public String getTripStatus() {
            return tripStatus;
        }

        public String getDownLocation() {
            return downLocation;
        }

        public String getEndLocation() {
            return endLocation;
        }

        public String getTransitLine() {
            return transitLine;
        }

        public String getLastStation() {
            return lastStation;
        }

        public String getFirstStation() {
            return firstStation;
        }

        public int getDistance() {
            return distance;
        }

        public String getEndStation() {
            return endStation;
        }

        public void setTakeTime(int takeTime) {
            this.takeTime = takeTime;
        }

        public void setUpLocation(String upLocation) {
            this.upLocation = upLocation;
        }

        public void setMemberCode(String memberCode) {
            this.memberCode = memberCode;
        }

        public void setMon(int mon) {
            this.mon = mon;
        }

        public void setBeginLocation(String beginLocation) {
            this.beginLocation = beginLocation;
        }

        public void setTripCreated(String tripCreated) {
            this.tripCreated = tripCreated;
        }

        public void setTransitLineId(String transitLineId) {
            this.transitLineId = transitLineId;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setLastStationTime(String lastStationTime) {
            this.lastStationTime = lastStationTime;
        }

        public void setFirstStationTime(String firstStationTime) {
            this.firstStationTime = firstStationTime;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMileageAward(int mileageAward) {
            this.mileageAward = mileageAward;
        }

        public void setBeginStation(String beginStation) {
            this.beginStation = beginStation;
        }

        public void setTransitType(int transitType) {
            this.transitType = transitType;
        }

        public void setInitiatePrice(String initiatePrice) {
            this.initiatePrice = initiatePrice;
        }

        public void setTripStatus(String tripStatus) {
            this.tripStatus = tripStatus;
        }

        public void setDownLocation(String downLocation) {
            this.downLocation = downLocation;
        }

        public void setEndLocation(String endLocation) {
            this.endLocation = endLocation;
        }

        public void setTransitLine(String transitLine) {
            this.transitLine = transitLine;
        }

        public void setLastStation(String lastStation) {
            this.lastStation = lastStation;
        }

        public void setFirstStation(String firstStation) {
            this.firstStation = firstStation;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setEndStation(String endStation) {
            this.endStation = endStation;
        }
    }
}
