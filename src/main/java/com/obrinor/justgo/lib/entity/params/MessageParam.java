/*
 * Holds the input for requesting an SMS code: business type, code ID, image check code type,
 * country code, device info and mobile number. The constants list the business-type codes. The
 * fields are plain strings, so the class does not require authCodeType to be one of those
 * constants.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 类描述：获取短信验证码入参
 */

public class MessageParam {

    /**
     * Four-digit codes for authCodeType, for example TYPE_REGISTER is "0001". setAuthCodeType does
     * not check against them, so a mistyped code passes through unchanged.
     */
    public final static String TYPE_REGISTER = "0001";//注册
    public final static String TYPE_RESET_PW = "0002";//重置密码
    public final static String TYPE_RESET_LOGIN_PW = "0003";//重置登录密码
    public final static String TYPE_VERRIFY = "0004";//校验手机号
    public final static String TYPE_BIND_BANK_CARD="0005";//银行卡绑定
    public final static String TYPE_LOGIN="0006";//登录
    public final static String TYPE_THIRD_LOGIN="0007";//三方登录
    /**
     * "0008" is for the forgotten-login-password flow, while "0003" is for resetting the login
     * password, so pick the one that matches the screen.
     */
    public final static String TYPE_FORGET_LOGIN_PW="0008";//忘记密码-setLoginPassword

    /**
     * 动态认证码业务类型
     */
    private String authCodeType;

    /**
     * 手机验证码ID
     */
    private String authId;

    /**
     * 图片验证码类型
     */
    private String checkCodeType;

    /**
     * 国家编号
     */
    private String countryCode;

    /**
     * 设备标识
     */
    private String deviceInfo;

    /**
     * 手机号
     */
    private String mobileNo;

    public String getAuthCodeType() {
        return authCodeType;
    }

    public String getAuthId() {
        return authId;
    }

    public String getCheckCodeType() {
        return checkCodeType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setAuthCodeType(String authCodeType) {
        this.authCodeType = authCodeType;
    }

    /**
     * authId is the SMS code ID, a separate value from authCodeType.
     */
    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public void setCheckCodeType(String checkCodeType) {
        this.checkCodeType = checkCodeType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
