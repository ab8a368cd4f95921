/*
 * Carries a feedback submission as eight strings: a description, a contact phone and phone type, a
 * real name, a problem type, one picture path, and two JSON list strings for picture paths and
 * types. Each setter stores its value as given and each getter returns it, so the list fields stay
 * serialized JSON text that the caller builds and the reader parses. Nothing ties picPath to
 * filePicPathJsonList; each is set on its own.
 */
package com.obrinor.justgo.lib.entity.params;

public class QuestionFeedbackParam {

    private String faultDescription;

    /**
     * JSON array text of picture paths, kept as one string rather than a Java list.
     */
    private String filePicPathJsonList;

    private String phone;

    private String phoneType;

    private String picPath;

    private String problemType;

    private String realName;

    private String typeJsonList;

    public String getFaultDescription() {
        return this.faultDescription;
    }

    public String getFilePicPathJsonList() {
        return this.filePicPathJsonList;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPhoneType() {
        return this.phoneType;
    }

    public String getPicPath() {
        return this.picPath;
    }

    public String getProblemType() {
        return this.problemType;
    }

    public String getRealName() {
        return this.realName;
    }

    public String getTypeJsonList() {
        return this.typeJsonList;
    }

    public void setFaultDescription(String faultDescription) {
        this.faultDescription = faultDescription;
    }

    public void setFilePicPathJsonList(String filePicPathJsonList) {
        this.filePicPathJsonList = filePicPathJsonList;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setTypeJsonList(String typeJsonList) {
        this.typeJsonList = typeJsonList;
    }
}
