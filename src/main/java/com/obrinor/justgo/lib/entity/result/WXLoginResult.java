/*
 * Holds a token response: access and refresh tokens, openid, scope and unionid, plus errcode and
 * errmsg. Field names keep their underscores and the accessors follow them, e.g. getAccess_token,
 * so renaming a field means renaming its pair of accessors too. The class never chooses between
 * the token fields and the error fields; each is read independently and is null until set.
 */
package com.obrinor.justgo.lib.entity.result;

public class WXLoginResult {
    private String access_token;
    private String openid;
    private String refresh_token;
    private String scope;
    private String unionid;
    private String errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
