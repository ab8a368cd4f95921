/*
 * Holds a current location, a trip id and a wait time as three strings stored and returned
 * unchanged; the location format and the unit of the wait time are left to the caller, since
 * nothing here parses them.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 监控用户行程--通知后台入参
 */
public class TripMonitorParam {

	/**
	 * 当前位置
	 */
	private String currentLocation;

	/**
	 * 行程id
	 */
	private String tripId;

	/**
	 * 检测时间
	 */
	private String waitTime;

	public String getCurrentLocation() {
		return currentLocation;
	}

	public String getTripId() {
		return tripId;
	}

	public String getWaitTime() {
		return waitTime;
	}

	public void setCurrentLocation(String currentLocation) {
		this.currentLocation = currentLocation;
	}

	public void setTripId(String tripId) {
		this.tripId = tripId;
	}

	public void setWaitTime(String waitTime) {
		this.waitTime = waitTime;
	}

	

}
