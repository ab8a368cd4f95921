package com.obrinor.justgo.lib.entity.params;

/**
 * 类描述：获取验签接口参数
 */

public class GetFaceSignParam {

    //    Y	SDK 账户中的 APPID。
    private String app_id;
    //    Y	SDK 账户中的 Secret。
    private String secret;
    //    Y	f_user 表中的 openId
    private String user_id;

    public String getApp_id() {
        return app_id;
    }

    public String getSecret() {
        return secret;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    /**
     * Same three fields as FaceLoginParam, but here user_id is the field's own name, described as
     * the openId.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
