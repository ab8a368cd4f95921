/*
 * Routes a tapped banner to an action chosen by its jump URL. One fixed scheme opens the
 * card-opening page; another opens a share page whose share link comes from the banner
 * description. A separate entry launches an activity of this app named by the text after "://" in
 * a link. The share and deep-link paths both check their link with isValidUrl first.
 */
package com.obrinor.justgo.lib.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obrinor.justgo.lib.base.ActivityLauncher;
import com.obrinor.justgo.lib.result.environment.ServerConfig;
import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.entity.result.BannerResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.weconexbaselibrary.input.Logger;

/**
 * Banner跳转辅助类
 */
public class BannerJumpHelper {

    /**
     * Matched exactly against the banner jump URL; any other URL, including one with extra
     * parameters, is ignored.
     */
    private static final String SCHEME_OPEN_CARD = "shunlu://open.card.activity";
    private static final String SCHEME_SHARE = "shunlu://share.activities.activity";

    /**
     * 处理Banner跳转。Banner的URL为shunlu://open.card.activity，即特定的URL，则规定为需要打开城市卡的activiy
     * 
     * @param act
     * @param launcherDelegate 用于启动开卡页面
     * @param bannerResult
     */
    public static void handleBannerJump(app.ui.base.ActivityDelegate act, ActivityLauncher launcherDelegate, BannerResult bannerResult) {
        String bannerJumpUrl = bannerResult.getBannerJumpURL();
        // Switching on a String throws NullPointerException when the banner has no jump URL, so
        // bannerJumpUrl must be non-null.
        switch (bannerJumpUrl) {
            case SCHEME_OPEN_CARD:  // 如果打开的是功能电子公交卡
                DisplayUtils.openCardActivity(launcherDelegate, "");
                break;
            case SCHEME_SHARE:
                openShareActivity(act, bannerResult.getBannerDesc());
                break;
        }
    }

    private static void openShareActivity(app.ui.base.ActivityDelegate act, String shareUrl) {
        // A null delegate or a description without "://" stops here. The toast is shown only when
        // a context exists to show it.
        if (act == null || !isValidUrl(shareUrl)) {
            Logger.logError(BannerJumpHelper.class.getSimpleName(), "context不能为空，或者URL不合法");
            if (act != null) {
                ToastUtils.show(act.getContext(), "参数错误");
            }
            return;
        }    
        Intent intent = new Intent(act.getContext(), 
			ActivityRouter.getInstance().getActivityClass(ActivityType.SHARE_ACTIVITIES));
        // The page loaded is always the fixed share page on the secondary server; the banner's own
        // link travels separately as share_url.
        intent.putExtra("url", ServerConfig.getInstance().getSecondaryUrl() + "/statics/lingquan/share.html");
        Logger.logError("AAA", ServerConfig.getInstance().getSecondaryUrl() + "/statics/lingquan/share.html");
        intent.putExtra("title", "活动分享");
    	// The encrypted member code is concatenated to the banner link with no separator added.
    	intent.putExtra("share_url", shareUrl 
    			+ UserPref.getInstance(act.getContext()).getEncryptMemberCode());
        act.getContext().startActivity(intent);
    }
    
    /**
     * 根据链接中"://"之后的类名，启动本应用包名下对应的Activity
     * @param context
     * @param deepLink
     */
    public static void openDeepLink(Context context, String deepLink) {
    	if (context == null || !isValidUrl(deepLink)) {
            Logger.logError(BannerJumpHelper.class.getSimpleName(), "context不能为空，或者URL不合法");
    		return;
    	}
        String[] nameMsg = deepLink.split("://");    // "://"后面是要启动的Activity类名
        Intent intent = new Intent();
    	// The component is resolved inside this app's own package, so only activities of this app
    	// can be reached. The class name must be fully qualified.
    	intent.setComponent(new ComponentName(context.getApplicationInfo().packageName, nameMsg[1]));
    	context.startActivity(intent);
    }
    
    private static boolean isValidUrl(String url) {
    	// A link counts as valid when it is non-empty and contains "://" anywhere; nothing else
    	// about its form is checked.
    	if (TextUtils.isEmpty(url) || !url.contains("://")) {
    		return false;
    	}
    	return true;
    }
}
