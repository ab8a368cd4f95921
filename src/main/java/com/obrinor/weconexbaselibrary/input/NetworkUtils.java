/*
 * isNetworkAvailable is an alias of isNetworkConnected, which gives false for a null context, a
 * missing ConnectivityManager, or no active network.
 */
package com.obrinor.weconexbaselibrary.input;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is active but not connected also gives false.
        return info != null && info.isConnected();
    }
}
