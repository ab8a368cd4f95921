/*
 * Answers login questions from the token and mobile number stored in UserPref.
 */
package com.obrinor.justgo.lib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obrinor.justgo.lib.prefs.UserPref;

public class UserLoginUtils {

    //判断是否登录
    public static boolean isLoggedIn(Context context) {
        String token = UserPref.getInstance(context)
                .getToken();
        // Any stored non-empty token counts as logged in; its validity is not checked.
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        return true;
    }

    /**
     * 判断要操作的电话号码是否和当前登录用户的手机号一致
     */
    public static boolean isCurrentUser(Context context, String mobile) {
        UserPref instance = UserPref.getInstance(context);
        //电话号码或者登录token为空
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(instance.getToken())) {
            return false;
        }
        // Exact string match, so spacing or country-code differences make it false.
        return mobile.equals(instance.getMobile());
    }
}
