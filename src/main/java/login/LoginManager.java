/*
 * Process-wide singleton that builds the login platform for a chosen LoginWay and remembers it, so
 * that later activity results can be routed to that platform. createPlatform must run before
 * onActivityResult, otherwise the stored platform is null and no result is forwarded. Only the
 * Tencent and Sina platforms receive forwarded results.
 */
package login;

import android.app.Activity;
import android.content.Intent;

import login.model.LoginWay;
import login.sina.SinaLogin;
import login.tencent.TencentLogin;
import login.weixin.WeixinLogin;

public class LoginManager {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LoginManager instance = null;
    private BasePlatform platform;

    private LoginManager() {

    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the stored platform on each call. A null LoginWay makes the switch throw
     * NullPointerException, and UNKNOWN_LOGIN falls to the default branch.
     */
    public BasePlatform createPlatform(Activity activity, LoginWay lw) {
        switch (lw) {
            case QQ_LOGIN:
                platform = new TencentLogin(activity);
                break;
            case WEIXIN_LOGIN:
                platform = new WeixinLogin(activity);
                break;
            case SINA_LOGIN:
                platform = new SinaLogin(activity);
                break;

            default:
                platform = new UnsupportedPlatform(activity);
                break;
        }

        return platform;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, LoginListener listener) {
        if (platform instanceof TencentLogin) {
            ((TencentLogin) platform).onActivityResult(requestCode, resultCode, data, listener);
        } else if (platform instanceof SinaLogin) {
            ((SinaLogin) platform).onActivityResult(requestCode, resultCode, data, listener);
        }
    }
}
