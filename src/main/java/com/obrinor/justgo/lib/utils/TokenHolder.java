/*
 * One shared instance holds a single token string, which is null until set and replaced by each
 * set.
 */
package com.obrinor.justgo.lib.utils;

public class TokenHolder {
    public static final TokenHolder INSTANCE = new TokenHolder();

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
