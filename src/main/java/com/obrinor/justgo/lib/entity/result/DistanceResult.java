/*
 * Carries a route-distance response: info, infocode and status strings plus a list of per-pair
 * results. The fields mirror the sample keys in the class comment. Nothing here checks status, so
 * callers decide when the results can be used.
 */
package com.obrinor.justgo.lib.entity.result;

import java.util.List;

/**
 * 路径规划---输入起点该区站点，返回终点距离、时间、距离起点距离，时间
 */
public class DistanceResult {
    /**
     * info : OK
     * infocode : 10000
     * results : [{"origin_id":"0","dest_id":"0","distance":"7718","duration":"2580"}]
     * status : 1
     */

    private String info;
    /**
     * Codes stay strings, as in the sample values 10000 and 1, so comparisons must use equals on
     * text, not integer equality.
     */
    private String infocode;
    private String status;
    /**
     * No initializer: getResults returns null until setResults runs.
     */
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

    /**
     * One origin/destination pair. Distance and duration are strings such as 7718 and 2580 and
     * must be parsed before any sum or comparison, because string ordering puts 900 after 7718.
     */
    public static class ResultsBean {
        /**
         * origin_id : 0
         * dest_id : 0
         * distance : 7718
         * duration : 2580
         */

        private String origin_id;
        private String dest_id;
        private String distance;
        private String duration;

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
