/*
 * Static helpers: dp-to-pixel conversion and screen metrics, fen-to-yuan text, name masking and
 * password rules, app and device info, and launching SMS, web, recharge and open-card screens.
 * Many methods are aliases that forward to one implementation, e.g. every formatX to
 * formatAmount(String) and every dp variant to dp2px, so behaviour changes belong in the target
 * method. Screen launches find their Activity class through ActivityRouter by ActivityType.
 */
package com.obrinor.justgo.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.obrinor.justgo.lib.activity.ActivityRouter;
import com.obrinor.justgo.lib.activity.ActivityType;
import com.obrinor.justgo.lib.base.ActivityLauncher;
import com.obrinor.justgo.lib.citycard.BusinessCode;
import com.obrinor.justgo.lib.citycard.CityConfig;
import com.obrinor.justgo.lib.entity.result.CityBusinessResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.result.environment.ServerConfig;
import com.obrinor.justgo.lib.ui.common.opencard.OpenCardLauncher;

import java.math.BigDecimal;

/**
 * 尺寸换算、金额格式化、设备信息与常用页面跳转
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest, e.g. 10 dp at density
        // 2.75 is 27.5, giving 28.
        return (int) (dpFloatToPx(context, dp) + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        // Alias of dp2px, as is dip2px below.
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float dpFloatToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform status_bar_height dimension by name; an id of 0 means not found,
        // giving 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 状态栏沉浸（Android 4.4起）时不需要占位
     */
    public static boolean isStatusBarHidden() {
        // True only below API 19; shouldHideStatusBar returns the same value.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    public static boolean shouldHideStatusBar() {
        return isStatusBarHidden();
    }

    /**
     * 分转元，保留两位小数；空值为0.00
     */
    public static String formatAmount(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "0.00";
        }
        // movePointLeft(2) turns fen into yuan and setScale rounds half-up to two places, e.g.
        // 12345 gives 123.45 and 5 gives 0.05; non-numeric text throws NumberFormatException.
        return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String formatAmount(long fen) {
        // Routes through the String version so both overloads format identically.
        return formatAmount(String.valueOf(fen));
    }

    public static String formatMoney(String fen) {
        // formatMoney, formatBalance, formatYuan and formatPrice all forward unchanged to
        // formatAmount.
        return formatAmount(fen);
    }

    public static String formatBalance(String fen) {
        return formatAmount(fen);
    }

    public static String formatYuan(String fen) {
        return formatAmount(fen);
    }

    public static String formatPrice(String fen) {
        return formatAmount(fen);
    }

    /**
     * 姓名只显示最后一个字，其余以*代替
     */
    public static String formatName(String name) {
        if (TextUtils.isEmpty(name) || name.length() < 2) {
            return name;
        }
        StringBuilder sb = new StringBuilder();
        // Starting at 1 gives one star per character except the last, e.g. a three-character name
        // becomes two stars and its final character.
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.append(name.charAt(name.length() - 1)).toString();
    }

    /**
     * 6-20位数字和字母组合
     */
    public static boolean isValidLoginPwd(String password) {
        // The lookaheads require at least one digit and one ASCII letter, and the body allows only
        // those, 6 to 20 long: abc123 passes, abcdef and abc12 fail.
        return password != null && password.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,20}$");
    }

    public static boolean isValidPassword(String password) {
        return isValidLoginPwd(password);
    }

    public static String getAppVersionName(Context context) {
        try {
            // An unknown package yields an empty string instead of an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 渠道号，取自清单meta-data "CHANNEL"
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Missing meta-data or a missing CHANNEL entry both give an empty string; any value
            // type becomes text through String.valueOf.
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        // Returns the UUID kept in UserPref; getImei returns this same value.
        return UserPref.getInstance(context).getDeviceUuid();
    }

    public static String getImei(Context context) {
        return getDeviceId(context);
    }

    public static String getSn(Context context) {
        // Reads Build.SERIAL directly; the context argument is unused.
        return Build.SERIAL;
    }

    public static boolean isWeChatInstalled(Context context) {
        try {
            // The lookup throws NameNotFoundException when the package is absent, which maps to
            // false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 通讯录选择结果中的手机号
     */
    public static String readContactNumber(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return "";
        }
        Cursor cursor = context.getContentResolver().query(data.getData(),
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            return "";
        }
        try {
            // Takes the first row and strips spaces, e.g. "123 4567 8901" becomes 12345678901; no
            // row gives an empty string, and finally closes the cursor on every path.
            return cursor.moveToFirst() ? cursor.getString(0).replace(" ", "") : "";
        } finally {
            cursor.close();
        }
    }

    public static void sendText(Context context, String number, String text) {
        // ACTION_SENDTO with an smsto: Uri addresses the message to number, with text prefilled as
        // sms_body.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", text);
        context.startActivity(intent);
    }

    /**
     * 打开H5页面，path为服务器statics下的路径
     */
    public static void openWebPage(Context context, String title, String path) {
        Intent intent = new Intent(context, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_WEBVIEW));
        intent.putExtra("title", title);
        // The URL is the secondary server URL, then /statics, then path with no separator added,
        // so path should start with a slash, e.g. /a.html gives base/statics/a.html.
        intent.putExtra("url", ServerConfig.getInstance().getSecondaryUrl() + "/statics" + path);
        context.startActivity(intent);
    }

    public static void openWebView(Context context, String title, String path) {
        // openWebView and showProtocol both forward to openWebPage.
        openWebPage(context, title, path);
    }

    public static void showProtocol(Context context, String title, String path) {
        openWebPage(context, title, path);
    }

    public static void openRecharge(Context context) {
        // goRecharge and startRecharge both forward here.
        context.startActivity(new Intent(context, ActivityRouter.getInstance().getActivityClass(ActivityType.ACT_RECHARGE_REAL)));
    }

    public static void goRecharge(Context context) {
        openRecharge(context);
    }

    public static void startRecharge(Context context) {
        openRecharge(context);
    }

    /**
     * 开卡首页：所选城市开卡业务中第一个含appSupportBizCode的业务码（“业务码|城市ID”），
     * 如首页卡片区一样先保存其城市为首选城市
     */
    public static void startOpenCard(final ActivityLauncher launcher, String appSupportBizCode) {
        final Context context = launcher.getStatusHost().getContext();
        // The query key is the biz code, a '|' and the selected city code; the answer arrives
        // later through the callback.
        CityBusinessManager.getInstance(launcher.getStatusHost()).queryBusinessCode(BusinessCode.OPEN_CARD,
                appSupportBizCode + "|" + CityConfig.getSelectedCityCode(context),
                new CityBusinessManager.BusinessCallback<CityBusinessResult.BusinessCodeBean>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // On error only the message is shown and no screen opens.
                        ToastUtils.show(context, errorMsg);
                    }

                    @Override
                    public void onSuccess(CityBusinessResult.BusinessCodeBean result) {
                        String code = result.getAppSupportBizCode();
                        // Splits the returned code on '|' and takes the second part as the city
                        // id, so the code must contain '|'; the city is saved before openCard
                        // runs.
                        CityConfig.savePreferredCity(CityConfig.findCityByCodeOrDefault(code.split("\\|")[1]), context);
                        OpenCardLauncher.openCard(launcher, code);
                    }
                });
    }

    public static void openCardActivity(ActivityLauncher launcher, String appSupportBizCode) {
        // openCardActivity and openEnrollCard both forward to startOpenCard.
        startOpenCard(launcher, appSupportBizCode);
    }

    public static void openEnrollCard(ActivityLauncher launcher, String appSupportBizCode) {
        startOpenCard(launcher, appSupportBizCode);
    }
}
