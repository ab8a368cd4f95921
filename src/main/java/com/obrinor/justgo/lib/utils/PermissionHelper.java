/*
 * Checks and requests Android runtime permissions through the support library, and reads the grant
 * array a request returns.
 */
package com.obrinor.justgo.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

/**
 * Android6.0权限帮助类
 */
public class PermissionHelper {
    /**
     * 判断是否拥有指定权限
     * */
    public static boolean hasPermission(Context context, String permission) {
        return android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断是否拥有所有需要的权限
     * 
     * @param context
     * @param permissions
     * @return
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // Stops at the first permission not granted; an empty array returns true.
        for (int i = 0; i < permissions.length; i++) {
            if (!hasPermission(context, permissions[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求permissions内的所有权限
     * 
     * @param ob fragment或者activity
     * @param permissions 需要获取权限的列表
     * @param requestCode 请求码
     */
    public static void requestPermissions2(Object ob, String[] permissions, int requestCode) {
        // A support Fragment asks through its own requestPermissions so the result comes back to
        // that fragment. Any object that is neither an Activity nor such a Fragment throws
        // ClassCastException.
        if (ob instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) ob, permissions, requestCode);
        } else if (ob instanceof Fragment) {
            ((Fragment) ob).requestPermissions(permissions, requestCode);
        } else {
            throw new ClassCastException("context类型错误，必须为Activity或者Fragment或其子类");
        }
    }

    /**
     * 若所有权限均授权，则return true
     * 
     * @param grantResults
     * @return
     */
    public static boolean isAllGranted(@NonNull int[] grantResults) {
        for (int i : grantResults) {
            // Only PERMISSION_DENIED counts as failure, and an empty grantResults array returns
            // true.
            if (i == PackageManager.PERMISSION_DENIED)
                return false;
        }
        return true;
    }

}
