/*
 * Holds an upload reply whose fields may sit on this object or on a nested UploadPicResult reached
 * through data, with toString printing the whole chain.
 */
package com.obrinor.justgo.lib.entity.result;

public class UploadPicResult {

    private String picUrl;
    /**
     * Typed as this class itself, so replies can nest; a chain whose data leads back to an earlier
     * object makes toString recurse until StackOverflowError.
     */
    private UploadPicResult data;
    private String responseCode;
    private String responseDesc;

    public UploadPicResult getData() {
        return data;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public void setData(UploadPicResult data) {
        this.data = data;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseDesc(String responseDesc) {
        this.responseDesc = responseDesc;
    }


    @Override
    public String toString() {
        // Null fields print as the word null, so an empty object gives picUrl='null', data=null,
        // responseCode='null'.
        return "UploadPicResult{" +
                "picUrl='" + picUrl + '\'' +
                ", data=" + data +
                ", responseCode='" + responseCode + '\'' +
                ", responseDesc='" + responseDesc + '\'' +
                '}';
    }
}
