/*
 * Process-wide holder for the WeChat API object; getWxApi returns null until setWxApi has stored
 * one.
 */
package com.obrinor.justgo.lib.utils;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxApiHolder {

    private IWXAPI wxApi;

    public static WxApiHolder INSTANCE = new WxApiHolder();

    private WxApiHolder() {
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public void setWxApi(IWXAPI wxApi) {
        this.wxApi = wxApi;
    }
}
