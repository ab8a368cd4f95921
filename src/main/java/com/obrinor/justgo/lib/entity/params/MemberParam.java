/*
 * Holds registration input: an image check code and its ID, login name, mobile number, SMS code
 * and password. All are serializable strings with no checks, so matching login name to mobile
 * number or pairing a code with its ID is up to callers.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

/**
 * 类描述：注册入参
 */

public class MemberParam implements Serializable {
    /**
     * 图片验证码
     */
    private String checkCode;

    /**
     * 图片验证码ID
     */
    private String checkCodeId;

    /**
     * 登录名;统一为手机号
     */
    private String loginName;
    /**
     * 手机号
     */
    private String mobileNo;

    /**
     * 短信验证码
     */
    private String msgCode;

    /**
     * 密码
     */
    private String password;

    /**
     * checkCode and checkCodeId go together: the code typed in and the ID of the image it answers.
     */
    public String getCheckCode() {
        return checkCode;
    }

    public String getCheckCodeId() {
        return checkCodeId;
    }

    /**
     * Per its field note, the login name is always the phone number, yet it is kept separate from
     * mobileNo. Both must be set, because nothing copies one into the other.
     */
    public String getLoginName() {
        return loginName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public String getPassword() {
        return password;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setCheckCodeId(String checkCodeId) {
        this.checkCodeId = checkCodeId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
