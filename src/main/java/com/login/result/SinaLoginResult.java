/*
 * Login result carrying a Weibo SDK Oauth2AccessToken, which stays null until setOauth2AccessToken
 * is called.
 */
package com.login.result;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class SinaLoginResult extends LoginResult {
    private Oauth2AccessToken oauth2AccessToken;

    public Oauth2AccessToken getOauth2AccessToken() {
        return oauth2AccessToken;
    }

    public void setOauth2AccessToken(Oauth2AccessToken oauth2AccessToken) {
        this.oauth2AccessToken = oauth2AccessToken;
    }
}
