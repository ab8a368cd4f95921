/*
 * Holds a login password string; the setter stores it as given, with no format check.
 */
package com.obrinor.justgo.lib.entity.params;

public class SetLoginPwdParam {
    private String loginPwd;

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }
}
