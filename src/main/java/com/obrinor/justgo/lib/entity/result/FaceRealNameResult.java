/*
 * Holds a real-name verification response: a code, a message and the verified name, read through
 * getCode, getMsg and getRealName. These accessor names are shorter than the fields, which keep
 * the response key names.
 */
package com.obrinor.justgo.lib.entity.result;

/**
 * @goal 人脸实名认证
 */
public class FaceRealNameResult {

    /**
     * responseCode : 0000
     * responseMsg : 成功
     */

    private String responseCode;
    private String responseMsg;
    private String realName;

    public String getCode() {
        return responseCode;
    }

    public String getMsg() {
        return responseMsg;
    }

    public String getRealName() {
        return realName;
    }

    public void setCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
