package login.weixin;

import login.model.LoginData;

/**
 * Input for WeChat login: the platform app id.
 */
public class WeixinLoginData extends LoginData {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
