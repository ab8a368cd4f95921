/*
 * Checks login form input and returns a user-facing Chinese message for the first rule that fails,
 * or null when the input passes, so callers show the string and go on only on null. LoginManager
 * extends this class, so these checks are also reached through its singleton.
 */
package com.obrinor.justgo.lib.ui.common.member.account.login;

import android.text.TextUtils;

import com.obrinor.justgo.lib.entity.result.CaptchaResult;
import com.obrinor.justgo.lib.utils.DateUtils;

/**
 * 登录输入校验
 */
public class LoginInputValidator {

    public String validateMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "请输入手机号";
        }
        if (!DateUtils.isMobileNumber(mobile)) {
            return "请输入正确手机号";
        }
        return null;
    }

    public String validatePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return "请输入密码";
        }
        return null;
    }

    /**
     * The number format is checked only when nCountyCodeType is 1 and code is "86". For any other
     * pair a non-empty number passes, e.g. type 1 with code "852" accepts "123".
     */
    public String validateMobileWithCountry(int nCountyCodeType, String code, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "请输入手机号";
        }
        if (nCountyCodeType == 1) {
            if ("86".equals(code)) {
                if (!DateUtils.isMobileNumber(mobile)) {
                    return "请输入正确手机号";
                }
            }
        }
        return null;
    }

    /**
     * Even a six-character code fails when captchaResult is null, with the same message as a wrong
     * length.
     */
    public String validateCaptcha(String captcha, CaptchaResult captchaResult) {
        if (TextUtils.isEmpty(captcha)) {
            return "请输入验证码";
        }
        if (captcha.length() != 6) {
            return "验证码错误";
        }
        if (captchaResult == null) {
            return "验证码错误";
        }
        return null;
    }
}
