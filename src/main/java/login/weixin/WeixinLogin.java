package login.weixin;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

import login.BasePlatform;
import login.LoginListener;
import login.model.LoginData;

/**
 * WeChat login through the OpenSDK. The code comes back to the app's WXEntryActivity, which stores
 * it for the screen that asked, so the listener is not called here.
 */
public class WeixinLogin extends BasePlatform {

    public WeixinLogin(Activity acty) {
        super(acty);
    }

    @Override
    public void login(LoginData data, LoginListener listener) {
        String appId = ((WeixinLoginData) data).getAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = UUID.randomUUID().toString().replaceAll("-", "");
        api.sendReq(req);
    }

    @Override
    public void logout2(LoginData data) {
    }
}
