/*
 * Wraps a list of bus-code entries, each holding an expiry value, key material, static data and a
 * use count, all as strings. The outer class and its entry type both implement Serializable, so
 * the whole object graph can be written with Java serialization.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;
import java.util.List;

public class DownLoadBusCodeResult implements Serializable {


    /**
     * rescontentlist : [{"instInvalidTime":"2019-12-01","payPrivateKey":"<PAY_PRIVATE_KEY>","staticInstData":"<STATIC_INST_DATA>","useSize":"50"}]
     */

    public List<Rescontent> rescontentlist;

    /**
     * The list field is public and also exposed through this getter and the setter. All three
     * reach the same reference, so a direct assignment to the field is what getRescontentlist
     * returns.
     */
    public List<Rescontent> getRescontentlist() {
        return rescontentlist;
    }

    public void setRescontentlist(List<Rescontent> rescontentlist) {
        this.rescontentlist = rescontentlist;
    }

    /**
     * Must stay Serializable: serializing the outer object writes each list element, and a
     * non-serializable element would throw NotSerializableException.
     */
    public static class Rescontent implements Serializable {
        /**
         * instInvalidTime : 2019-12-01
         * payPrivateKey : <PAY_PRIVATE_KEY>
         * staticInstData : <STATIC_INST_DATA>
         * useSize : 50
         */

        private String instInvalidTime;
        private String payPrivateKey;
        private String staticInstData;
        /**
         * Held as text, as in the sample value 50; parse it before any numeric use.
         */
        private String useSize;

        public String getInstInvalidTime() {
            return instInvalidTime;
        }

        public String getPayPrivateKey() {
            return payPrivateKey;
        }

        public String getStaticInstData() {
            return staticInstData;
        }

        public String getUseSize() {
            return useSize;
        }

        public void setInstInvalidTime(String instInvalidTime) {
            this.instInvalidTime = instInvalidTime;
        }

        public void setPayPrivateKey(String payPrivateKey) {
            this.payPrivateKey = payPrivateKey;
        }

        public void setStaticInstData(String staticInstData) {
            this.staticInstData = staticInstData;
        }

        public void setUseSize(String useSize) {
            this.useSize = useSize;
        }
    }

}
