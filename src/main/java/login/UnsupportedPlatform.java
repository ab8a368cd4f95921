/*
 * Fallback platform for login ways without an implementation: both login and logout only show a
 * short toast and never call the listener.
 */
package login;

import android.app.Activity;
import android.widget.Toast;

import login.model.LoginData;

public class UnsupportedPlatform extends BasePlatform{

    public UnsupportedPlatform(Activity acty) {
        super(acty);
    }

    @Override
    public void login(LoginData data, LoginListener listener) {
        Toast.makeText(activity, "暂不支持!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void logout2(LoginData data) {
        Toast.makeText(activity, "暂不支持!", Toast.LENGTH_SHORT).show();
    }
}
