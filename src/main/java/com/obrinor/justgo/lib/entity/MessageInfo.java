/*
 * Serializable notice record whose fields, including createTime and noticeStatus, are all kept as
 * strings. Any parsing or status mapping happens in the code that reads them.
 */
package com.obrinor.justgo.lib.entity;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    private String id;
    private String noticeTitle;
    private String noticeTemplateComment;
    private String createTime;
    /**
     * Stored as received; no value is checked or mapped here.
     */
    private String noticeStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeTemplateComment() {
        return noticeTemplateComment;
    }

    public void setNoticeTemplateComment(String noticeTemplateComment) {
        this.noticeTemplateComment = noticeTemplateComment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNoticeStatus() {
        return noticeStatus;
    }

    public void setNoticeStatus(String noticeStatus) {
        this.noticeStatus = noticeStatus;
    }
}
