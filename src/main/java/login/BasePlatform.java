/*
 * Base for login platforms: keeps the calling activity, its application context, a shared Gson and
 * a log tag for subclasses to use.
 */
package login;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

public abstract class BasePlatform implements LoginPlatform {
    protected String logTag = "login.TTT";
    protected Context context;
    protected Activity activity;
    protected Gson gson;

    public BasePlatform(Activity acty) {
        this.activity = acty;
        this.context = acty.getApplicationContext();
        gson = new Gson();
    }
}
