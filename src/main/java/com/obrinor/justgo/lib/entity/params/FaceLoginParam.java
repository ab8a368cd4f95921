package com.obrinor.justgo.lib.entity.params;

/**
 * 类描述：获取验签接口参数
 */

public class FaceLoginParam {

    //    Y	SDK 账户中的 APPID。
    private String app_id;
    //    Y	SDK 账户中的 Secret。
    private String secret;
    //    Y	f_user 表中的 openId
    private String phoneNum;

    public String getApp_id() {
        return app_id;
    }

    public String getSecret() {
        return secret;
    }

    /**
     * The user_id accessors read and write the phoneNum field, so this value appears under the
     * user_id name.
     */
    public String getUser_id() {
        return phoneNum;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setUser_id(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
