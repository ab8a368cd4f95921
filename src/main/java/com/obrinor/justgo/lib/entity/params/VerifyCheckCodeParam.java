/*
 * Holds the fields for checking a verification code: the code, the id returned when it was
 * requested, its purpose type and the mobile number. The TYPE_ constants give the purpose codes
 * for checkCodeType. The setter accepts any string, so using the constants keeps values within the
 * known set.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

/** 
 * 校验验证码请求参数
 */
public class VerifyCheckCodeParam implements Serializable
{

    private String  checkCode;            // 验证码

    /**
     * Must be the id from the matching code request; pairing a code with another request's id is
     * not caught here.
     */
    private String  checkCodeID;          // 请求验证码时返回的验证码ID

    private String  checkCodeType;        // 验证码类型（0001-注册，0002-找回密码，0003-找回登录密码，0004-校验原密码, 0005-绑定银行卡时发送验证码，0006-登陆时发送验证码）

    /**
     * These constants are static, so they are not part of a serialized instance; only the four
     * private fields are written.
     */
    public static final String  TYPE_REGISTER = "0001"; //注册

    
    public static final String  TYPE_RESET_PW = "0002"; //找回密码
    
    public static final String  TYPE_RESET_LOGIN_PW = "0003"; //找回登录密码
    
    public static final String  TYPE_VERRIFY = "0004"; //校验原密码
    
    public static final String  TYPE_BIND_BANK_CARD = "0005"; //绑定银行卡时发送验证码
    
    public static final String  TYPE_LOGIN = "0006"; //登陆时发送验证码
    
    
    private String  mobile;               // 手机号

    public String getCheckCode()
    {
        return checkCode;
    }

    public String getCheckCodeID()
    {
        return checkCodeID;
    }

    public String getCheckCodeType()
    {
        return checkCodeType;
    }

    public String getMobile()
    {
        return mobile;
    }

    public void setCheckCode(String checkCode)
    {
        this.checkCode = checkCode;
    }

    public void setCheckCodeID(String checkCodeID)
    {
        this.checkCodeID = checkCodeID;
    }

    public void setCheckCodeType(String checkCodeType)
    {
        this.checkCodeType = checkCodeType;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    

}
