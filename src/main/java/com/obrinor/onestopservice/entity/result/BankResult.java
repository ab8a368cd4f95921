/*
 * Holds a response whose payload is a list of BankBean entries, each a plain triple of strings
 * named pname, pvalue and url. Extending OneStopResult lets it serve as the responseData of
 * OneStopBaseResult.
 */
package com.obrinor.onestopservice.entity.result;

import java.io.Serializable;
import java.util.List;

public class BankResult extends OneStopResult {
    /**
     * Null until setData runs; the getter returns the very list reference that was set.
     */
    private List<BankBean> data;

    public List<BankBean> getData() {
        return data;
    }

    public void setData(List<BankBean> data) {
        this.data = data;
    }

    public static class BankBean implements Serializable {
        private String pname;
        private String pvalue;
        private String url;

        public String getPname() {
            return pname;
        }

        public String getPvalue() {
            return pvalue;
        }

        public String getUrl() {
            return url;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public void setPvalue(String pvalue) {
            this.pvalue = pvalue;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
