package login.weixin;

import login.model.LoginData;

/**
 * Input for WeChat login; like TencentLoginData the value is the platform app id.
 */
public class WeixinLoginData extends LoginData {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
