/*
 * Maps string keys to task counters, each with a total count as a string, a today count as an int
 * and an active flag.
 */
package com.obrinor.justgo.lib.entity.result;

import java.util.Map;

public class QueryTaskStateResult {

    /**
     * Null until set, and Map.get returns null for a missing key, so lookups need a check.
     */
    private Map<String, ExeCount> customerInfoTask;

    public Map<String, ExeCount> getCustomerInfoTask() {
        return customerInfoTask;
    }

    public void setCustomerInfoTask(Map<String, ExeCount> customerInfoTask) {
        this.customerInfoTask = customerInfoTask;
    }


    public static class ExeCount {

        /**
         * totalCount is a string while todayCount is an int, so comparing them needs a parse
         * first.
         */
        private String totalCount;
        private boolean active;
        private int todayCount;

        public boolean getActive() {
            return active;
        }

        public int getTodayCount() {
            return todayCount;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setTodayCount(int todayCount) {
            this.todayCount = todayCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }
    }
}
