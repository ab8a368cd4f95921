// Stand-in for the Sina Weibo SDK Oauth2AccessToken, written from this app's calls.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private final String uid, token;
    private final long expiresAt;

    public Oauth2AccessToken(String uid, String token, long expiresInSeconds) {
        this.uid = uid;
        this.token = token;
        this.expiresAt = System.currentTimeMillis() + expiresInSeconds * 1000;
    }

    public String getUid() { return uid; }
    public String getToken() { return token; }

    public boolean isSessionValid() {
        return token != null && token.length() > 0 && System.currentTimeMillis() < expiresAt;
    }
}
