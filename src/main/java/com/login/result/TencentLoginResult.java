package com.login.result;

/**
 * The QQ SDK's JSONObject as Gson writes it: its values sit under "nameValuePairs".
 */
public class TencentLoginResult extends LoginResult {
    private NameValuePairs nameValuePairs;

    public NameValuePairs getNameValuePairs() {
        return nameValuePairs;
    }

    public static class NameValuePairs {
        private String access_token;
        private String openid;

        public String getAccess_token() {
            return access_token;
        }

        public String getOpenid() {
            return openid;
        }
    }
}
