/*
 * Weibo login through the SDK's SsoHandler: login starts authorization and maps the SDK callbacks
 * onto a LoginListener. The hosting activity must pass its activity result to onActivityResult so
 * the handler can finish. One SinaLoginResult is reused for every login, and its token is replaced
 * on each success.
 */
package login.sina;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.login.result.SinaLoginResult;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import login.BasePlatform;
import login.LoginListener;
import login.model.LoginData;

public class SinaLogin extends BasePlatform{
    private SsoHandler ssoHandler;
    private SinaLoginResult loginResult;

    public SinaLogin(Activity acty) {
        super(acty);
        ssoHandler = new SsoHandler(acty);
        loginResult = new SinaLoginResult();
    }

    @Override
    public void login(LoginData data, final LoginListener listener) {
        ssoHandler.authorize(new WbAuthListener() {
            @Override
            public void cancel() {
                Log.i(logTag, "Sina cancel");
                listener.onCancel();
            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                Log.e(logTag, "Sina errorCode:" + errorMessage.getErrorCode() + " errorMessage:" + errorMessage.getErrorMessage());
                listener.onFailure(errorMessage.getErrorMessage());
            }

            @Override
            public void onSuccess(Oauth2AccessToken token) {
                // A token that is null, or whose session is not valid, is reported as a failure
                // with a fixed message instead of a success.
                if (token != null && token.isSessionValid()) {
                    loginResult.setOauth2AccessToken(token);
                    listener.onSuccess(loginResult);
                } else {
                    listener.onFailure("登录失败");
                }
            }
        });
    }

    @Override
    public void logout2(LoginData data) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, LoginListener listener) {
        // Feeds the activity result to the SsoHandler that login started, which in turn calls the
        // WbAuthListener given there.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

}
