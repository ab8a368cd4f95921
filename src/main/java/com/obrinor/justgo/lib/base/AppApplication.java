/*
 * Configures process-wide services when the app starts. A static block installs default
 * SmartRefreshLayout header and footer creators. onCreate then installs the crash handler, stores
 * third-party platform keys in ShareConfig, and has the UMeng share operator read those keys back.
 * Finally it restores the saved token into the request headers and initialises the remaining
 * managers. Subclasses can change the database flavor through getAppFlavor, and
 * createDialogFactory supplies the framework's dialog factory.
 */
package com.obrinor.justgo.lib.base;

import com.blankj.utilcode.util.Utils;
import com.umeng.UMengOperator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obrinor.app.jiangsu_t_union_qrbus.sdk.QrBusSdk;
import com.obrinor.justgo.lib.R;
import com.obrinor.justgo.lib.crash.CrashHandler;
import com.obrinor.justgo.lib.entity.QQConfig;
import com.obrinor.justgo.lib.entity.SinaConfig;
import com.obrinor.justgo.lib.entity.WeiXinConfig;
import com.obrinor.justgo.lib.log.db.LogDbHelper;
import com.obrinor.justgo.lib.prefs.AirIssuePref;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.result.ShareConfig;
import com.obrinor.justgo.lib.result.environment.ServerConfig;
import com.obrinor.justgo.lib.utils.AppUtils;
import com.obrinor.justgo.lib.utils.realname.RealNameManager;
import com.obrinor.weconexbaselibrary.db.DatabaseManager;

import android.content.Context;

import app.ui.base.core.support.DialogFactory;
import app.ui.base.framework.FrameworkApplication;

public class AppApplication extends FrameworkApplication {

    static {
        // Runs once when the class loads, so each SmartRefreshLayout built afterwards gets this
        // header and the B6/B2 primary colors unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.color_B6, R.color.color_B2);
            return new com.scwang.smartrefresh.header.h(context);
        });
        // The footer uses the Scale spinner style and blue for both accent and primary color, set
        // on the footer after the layout's primary colors are applied.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (context, layout) -> {
                    layout.setPrimaryColorsId(R.color.color_B6, R.color.color_B2);
                    return new com.scwang.smartrefresh.layout.footer.ClassicsFooter(context).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale)
                            .setAccentColor(context.getResources().getColor(R.color.color_blue))
                            .setPrimaryColor(context.getResources().getColor(R.color.color_blue));
                }
        );
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //崩溃处理类
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        //初始化乘车码
        QrBusSdk.init(this, "YOUR_QRBUS_APP_ID").setEnabled(true);
        //第三方平台配置
        ShareConfig.getInstance().setWeiXinConfig(new WeiXinConfig("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")).setQqConfig(new QQConfig("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY"))
                .setSinaConfig(new SinaConfig("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "YOUR_SINA_REDIRECT_URL", "all"));
        // The flavor comes from getAppFlavor, which is 1 unless a subclass overrides it.
        DatabaseManager.getInstance().init(this, getAppFlavor());
        AppUtils.init(getApplicationContext());
        Utils.init(this);
        // 友盟推送与分享
        UMengOperator.init(this, false);
        // 分享平台（未安装的应用不显示在分享面板中）
        ShareConfig share = ShareConfig.getInstance();
        // Reads back, through ShareConfig.getInstance(), the configs stored a few lines above, so
        // that registration has to stay before this call.
        UMengOperator.getShareOperator().setWeixin(share.getWeiXinConfig().getAppId(), share.getWeiXinConfig().getSecret(), false)
                .setQQZone(share.getQqConfig().getAppId(), share.getQqConfig().getSecret(), false)
                .setSinaWeibo(share.getSinaConfig().getKey(), share.getSinaConfig().getSecret(), share.getSinaConfig().getRedirectUrl(), false);
        // 恢复上次登录保存的token，重启后请求仍带登录身份
        ServerConfig.getInstance().setCustomHeader(UserPref.getInstance(this).getToken());
        // 实名认证的初始化
        RealNameManager.getInstance().init(getApplicationContext());
        //空气充值初始化
        AirIssuePref.init(getApplicationContext());
        // Last step of startup, after the crash handler, SDKs, share keys, token and other
        // managers are set up.
        LogDbHelper.init(getApplicationContext());
    }

    /**
     * Every dialog the framework builds from a context comes from LoadingDialogFactory.
     */
    @Override
    protected DialogFactory createDialogFactory(Context context) {
        return new LoadingDialogFactory(context);
    }

    /**
     * Overridable hook; the default of 1 is what onCreate passes to DatabaseManager.init.
     */
    protected int getAppFlavor() {
        return 1;
    }

}
