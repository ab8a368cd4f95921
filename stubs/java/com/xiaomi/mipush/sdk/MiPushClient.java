// Stand-in for the Xiaomi MiPush SDK MiPushClient (aliases kept in the app's preferences), written from this app's calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps aliases as a set in private preferences; the category is ignored and no server is
 * contacted.
 */
public class MiPushClient {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush_alias", Context.MODE_PRIVATE);
    }

    public static void setAlias(Context context, String alias, String category) {
        Set<String> aliases = new HashSet<>(getAllAlias(context));
        aliases.add(alias);
        prefs(context).edit().putStringSet("alias", aliases).apply();
    }

    public static void unsetAlias(Context context, String alias, String category) {
        Set<String> aliases = new HashSet<>(getAllAlias(context));
        aliases.remove(alias);
        prefs(context).edit().putStringSet("alias", aliases).apply();
    }

    public static Set<String> getAllAlias(Context context) {
        return prefs(context).getStringSet("alias", new HashSet<String>());
    }
}
