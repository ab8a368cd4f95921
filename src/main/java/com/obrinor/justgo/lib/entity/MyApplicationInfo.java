/*
 * Holds one application record, with its create time, main order id, status and title, all kept as
 * strings.
 */
package com.obrinor.justgo.lib.entity;

import java.io.Serializable;

public class MyApplicationInfo implements Serializable {

    /**
     * createTime is stored as given, with no date parsing.
     */
    private String createTime;
    private String mainOrderId;
    private String status;
    private String title;

    public String getCreateTime() {
        return createTime;
    }

    public String getMainOrderId() {
        return mainOrderId;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
