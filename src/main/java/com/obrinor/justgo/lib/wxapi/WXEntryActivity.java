/*
 * Receives the WeChat SDK's callbacks for this app. onCreate and onNewIntent hand the launching
 * intent to the SDK, which calls back onReq or onResp. A successful sign-in response has its code
 * and open id written to SPUtils storage. A cancelled one shows a short toast. Every callback ends
 * by finishing the activity.
 */
package com.obrinor.justgo.lib.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.obrinor.justgo.lib.result.ShareConfig;
import com.obrinor.justgo.lib.utils.AppConstants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import login.model.LoginWay;

/**
 * WeChat hands the authorization result here. The code and open id are stored under the keys the
 * login and personal-data screens read in onResume; a cancelled sign-in is told as the other platforms' are.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is built with the app id from ShareConfig. handleIntent dispatches to onReq or
        // onResp on this handler, so the field must be set before onNewIntent can use it.
        api = WXAPIFactory.createWXAPI(this, ShareConfig.getInstance().getWeiXinConfig().getAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent when the running activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only sign-in responses with ERR_OK store anything. Other response types and other error
        // codes, apart from a user cancel, fall through to finish silently.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SPUtils.getInstance().put(AppConstants.WX_CODE_KEY, ((SendAuth.Resp) resp).code);
            SPUtils.getInstance().put(AppConstants.WX_OPEN_ID_KEY, resp.openId);
        } else if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            Toast.makeText(getApplicationContext(), LoginWay.WEIXIN_LOGIN.getName() + " 取消", Toast.LENGTH_SHORT).show();
        }
        // Runs for every response, stored or not.
        finish();
    }
}
