/*
 * Holds an id and a status as strings; both are stored unchecked and read as null until set.
 */
package com.obrinor.justgo.lib.entity.params;

public class UpdateNoticeStatusParam {
    private String id;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
