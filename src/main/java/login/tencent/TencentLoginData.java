package login.tencent;

import login.model.LoginData;

/**
 * Input for QQ login and logout; the value is passed to Tencent.createInstance.
 */
public class TencentLoginData extends LoginData {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
