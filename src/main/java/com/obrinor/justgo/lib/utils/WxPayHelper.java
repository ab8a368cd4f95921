/*
 * Shows a toast, then sends a PayReq through the shared WeChat API object, so WxApiHolder must
 * already hold one.
 */
package com.obrinor.justgo.lib.utils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WxPayHelper{

    public static void pay(Context context){
        PayReq request = new PayReq();
        Toast.makeText(context, "正常调起支付", Toast.LENGTH_SHORT).show();
        //发起请求，调起微信前去支付
        WxApiHolder.INSTANCE.getWxApi().sendReq(request);
    }

}
