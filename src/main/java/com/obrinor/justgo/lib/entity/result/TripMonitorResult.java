/*
 * Holds a trip snapshot: origin and destination beans, distance and mileage values, an expected
 * mileage, a next-time value, status and info codes, a transit line, and the begin station, begin
 * time and end station. The outer class and both nested beans are Serializable, and every field is
 * a string, an int or one of those beans, so the whole tree can go through Java serialization. No
 * value is derived; each getter returns exactly what its setter stored.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;

public class TripMonitorResult implements Serializable{

    /**
     * Null until set, so callers must check it before reading its fields.
     */
    private DestinationBean destination;
    /**
     * Distance appears here and again inside each bean; the three are independent fields and
     * nothing keeps them consistent.
     */
    private String distance;
    /**
     * expectMileage is an int while mileage is a string, so comparing them needs mileage parsed
     * first, e.g. Integer.parseInt("1200") against 1500.
     */
    private int expectMileage;
    private String info;
    private String infocode;
    private String mileage;
    /**
     * Int fields read 0 when never set, so a zero nextTime or tripBeginTime cannot be told apart
     * from a missing value, and their units are not fixed here.
     */
    private int nextTime;
    private OriginsBean origins;
    private String status;
    private String transitLine;
    private String tripBeginStation;
    private int tripBeginTime;
    private String tripEndStation;

    public DestinationBean getDestination() {
        return destination;
    }

    public String getDistance() {
        return distance;
    }

    public int getExpectMileage() {
        return expectMileage;
    }

    public String getInfo() {
        return info;
    }

    public String getInfocode() {
        return infocode;
    }

    public String getMileage() {
        return mileage;
    }

    public int getNextTime() {
        return nextTime;
    }

    public OriginsBean getOrigins() {
        return origins;
    }

    public String getStatus() {
        return status;
    }

    public String getTransitLine() {
        return transitLine;
    }

    public String getTripBeginStation() {
        return tripBeginStation;
    }

    public int getTripBeginTime() {
        return tripBeginTime;
    }

    public String getTripEndStation() {
        return tripEndStation;
    }

    public void setDestination(DestinationBean destination) {
        this.destination = destination;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setExpectMileage(int expectMileage) {
        this.expectMileage = expectMileage;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setNextTime(int nextTime) {
        this.nextTime = nextTime;
    }

    public void setOrigins(OriginsBean origins) {
        this.origins = origins;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransitLine(String transitLine) {
        this.transitLine = transitLine;
    }

    public void setTripBeginStation(String tripBeginStation) {
        this.tripBeginStation = tripBeginStation;
    }

    public void setTripBeginTime(int tripBeginTime) {
        this.tripBeginTime = tripBeginTime;
    }

    public void setTripEndStation(String tripEndStation) {
        this.tripEndStation = tripEndStation;
    }

    /**
     * Has the same four fields as OriginsBean but is a separate type, so values must be copied
     * field by field to move between them.
     */
    public static class DestinationBean implements Serializable {

        /**
         * All four values, the two ids, distance and duration, are strings, so parse them before
         * doing arithmetic.
         */
        private String dest_id;
        private String distance;
        private String duration;
        private String origin_id;

        public String getDest_id() {
            return dest_id;
        }

        public String getDistance() {
            return distance;
        }

        public String getDuration() {
            return duration;
        }

        public String getOrigin_id() {
            return origin_id;
        }

        public void setDest_id(String dest_id) {
            this.dest_id = dest_id;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setOrigin_id(String origin_id) {
            this.origin_id = origin_id;
        }
    }

    /**
     * Declared alongside DestinationBean with identical fields; a change to one type does not
     * carry over to the other.
     */
    public static class OriginsBean implements Serializable {

        private String dest_id;
        private String distance;
        private String duration;
        private String origin_id;

        public String getDest_id() {
            return dest_id;
        }

        public String getDistance() {
            return distance;
        }

        public String getDuration() {
            return duration;
        }

        public String getOrigin_id() {
            return origin_id;
        }

        public void setDest_id(String dest_id) {
            this.dest_id = dest_id;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setOrigin_id(String origin_id) {
            this.origin_id = origin_id;
        }
    }
}
