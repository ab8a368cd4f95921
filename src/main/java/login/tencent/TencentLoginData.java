/*
 * LoginData carrying the QQ app id that TencentLogin needs to create its SDK instance.
 */
package login.tencent;

import login.model.LoginData;

public class TencentLoginData extends LoginData {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
