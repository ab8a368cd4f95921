/*
 * Records one ride's footprint: stations and their times, boarding and alighting locations, the
 * line and its ID, member code, prices, duration, distance, a close flag and the transit type.
 * Every field is a string with a plain getter and setter, so no times, coordinates or prices are
 * parsed or compared here. Several fields look alike but hold different things, as the field notes
 * show, so map each value to the exact field rather than by name similarity. Unset fields stay
 * null.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 类描述：足迹上传Param
 */

public class FootPrintParam {


    //起始站点
    private String firstStation;
    //起始站点ID
    private String beginStation;
    //终点站点
    private String endStation;
    //起始站点时间
    private String firstStationTime;
    //终点站点时间
    private String lastStationTime;
    //最后站点
    private String lastStation;
    //行程状态
    private String tripStatus;
    //乘车开始时间
    private String tripCreated;
    //乘车线路
    private String transitLine;

    //上车地址
    private String upLocation;
    //    下车地址
    private String downLocation;
    //乘车线路id
    private String transitLineId;
    //用户编码
    private String memberCode;
    //初始票价
    private String initiatePrice;
    //原始票价
    private String originalPrice;
    //行程时长
    private String duration;
    //距离
    private String distance;
    //闭合值
    private String closeFlag;
    //乘坐地铁时上地址
    private String beginLocation;
    //乘坐地铁时下地址
    private String endLocation;
    //当前地址
    private String currentLocation;
    //0：地铁，1：公交
    private String transitType;


    /**
     * upLocation is the general boarding location. The separate beginLocation is the one the field
     * notes tie to subway rides.
     */
    public String getUpLocation() {
        return upLocation;
    }

    /**
     * beginStation holds the starting station's ID, while firstStation holds the starting station
     * itself. Swapping them passes a name where an ID belongs.
     */
    public String getBeginStation() {
        return beginStation;
    }

    /**
     * beginLocation and endLocation are the subway-ride locations, kept apart from upLocation and
     * downLocation.
     */
    public String getBeginLocation() {
        return beginLocation;
    }

    /**
     * The close flag is an opaque string; this class neither sets it nor reads it.
     */
    public String getCloseFlag() {
        return closeFlag;
    }

    /**
     * currentLocation is a third location, separate from both the boarding and alighting pairs.
     */
    public String getCurrentLocation() {
        return currentLocation;
    }

    public String getDistance() {
        return distance;
    }

    public String getDownLocation() {
        return downLocation;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * endStation and lastStation are distinct fields. Each keeps only what its own setter
     * received.
     */
    public String getEndStation() {
        return endStation;
    }

    public String getFirstStation() {
        return firstStation;
    }

    public String getEndLocation() {
        return endLocation;
    }

    /**
     * initiatePrice (initial fare) and originalPrice (original fare) are separate values. Neither
     * is derived from the other here.
     */
    public String getInitiatePrice() {
        return initiatePrice;
    }

    public String getLastStation() {
        return lastStation;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    /**
     * The station times are strings with no fixed format enforced, so callers must agree on the
     * format.
     */
    public String getFirstStationTime() {
        return firstStationTime;
    }

    public String getLastStationTime() {
        return lastStationTime;
    }

    public String getTransitLine() {
        return transitLine;
    }

    public String getTransitLineId() {
        return transitLineId;
    }

    /**
     * Per the field note, "0" means subway and "1" means bus. setTransitType does not reject other
     * strings.
     */
    public String getTransitType() {
        return transitType;
    }

    /**
     * tripCreated is the ride start time. It is kept apart from firstStationTime, the start
     * station time.
     */
    public String getTripCreated() {
        return tripCreated;
    }

    public String getTripStatus() {
        return tripStatus;
    }

    public void setUpLocation(String upLocation) {
        this.upLocation = upLocation;
    }

    public void setBeginStation(String beginStation) {
        this.beginStation = beginStation;
    }

    public void setBeginLocation(String beginLocation) {
        this.beginLocation = beginLocation;
    }

    public void setCloseFlag(String closeFlag) {
        this.closeFlag = closeFlag;
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDownLocation(String downLocation) {
        this.downLocation = downLocation;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public void setFirstStation(String firstStation) {
        this.firstStation = firstStation;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setInitiatePrice(String initiatePrice) {
        this.initiatePrice = initiatePrice;
    }

    public void setLastStation(String lastStation) {
        this.lastStation = lastStation;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setFirstStationTime(String firstStationTime) {
        this.firstStationTime = firstStationTime;
    }

    public void setLastStationTime(String lastStationTime) {
        this.lastStationTime = lastStationTime;
    }

    public void setTransitLine(String transitLine) {
        this.transitLine = transitLine;
    }

    public void setTransitLineId(String transitLineId) {
        this.transitLineId = transitLineId;
    }

    public void setTransitType(String transitType) {
        this.transitType = transitType;
    }

    public void setTripCreated(String tripCreated) {
        this.tripCreated = tripCreated;
    }

    public void setTripStatus(String tripStatus) {
        this.tripStatus = tripStatus;
    }
}
