/*
 * Holds the result of a face-based login: a response code and message, member identity fields,
 * flags for face, real-name and payment-password state, and a token. Every field is a String with
 * a plain getter and setter. Flag values therefore arrive as text such as false or 0, and callers
 * must compare them as strings.
 */
package com.obrinor.justgo.lib.entity.result;

/**
 * @goal 人脸免密登录（免token-face）登录信息
 */
public class FaceLoginResult {
    /**
     * 未开启人脸
     */
    public static String FACE_CLOSE = "0";
    /**
     * 开启人脸
     */
    public static String FACE_OPEN = "1";

    /**
     * responseMsg : 请求成功
     * responseCode : 0000
     * hasPayPWD : false
     * faceStatus : 2
     * isAuth : false
     */

    private String mobile;
    private String memberNO;
    private String responseMsg;
    private String responseCode;
    private String loginName;
    private String realName;
    private String createDate;
    /**
     * Compare with FACE_CLOSE or FACE_OPEN using equals. The sample faceStatus 2 matches neither
     * constant, so a test for FACE_OPEN alone treats it as not open.
     */
    private String faceStatus;
    private String isAuth;
    private String memberCode;
    /**
     * Text such as false in the sample. Boolean.parseBoolean maps any value other than true,
     * ignoring case, to false.
     */
    private String hasPayPWD;
    private String registeredUser;

    public String getMobile() {
        return mobile;
    }

    public String getMemberNO() {
        return memberNO;
    }

    /**
     * Accessors are named getMsg and getCode, while the fields keep the sample key names
     * responseMsg and responseCode.
     */
    public String getMsg() {
        return responseMsg;
    }

    public String getCode() {
        return responseCode;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getRealName() {
        return realName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFaceStatus() {
        return faceStatus;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getHasPayPWD() {
        return hasPayPWD;
    }


    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMemberNO(String memberNO) {
        this.memberNO = memberNO;
    }

    public void setMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFaceStatus(String faceStatus) {
        this.faceStatus = faceStatus;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setHasPayPWD(String hasPayPWD) {
        this.hasPayPWD = hasPayPWD;
    }

    public String getRegisteredUser() {
        return registeredUser;
    }

    public void setRegisteredUser(String registeredUser) {
        this.registeredUser = registeredUser;
    }

    /**
     * Declared after the other members but part of the same instance state; it is null until
     * setToken runs.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
