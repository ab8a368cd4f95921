/*
 * Holds one redirect URL string; the accessor names keep the field's underscore.
 */
package com.obrinor.justgo.lib.entity.result;

public class WXSignResult {
    private String redirect_url;

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }
}
