/*
 * Sends a link as a platform share, or as text to a contact picked through an Intent.
 */
package com.obrinor.justgo.lib.utils.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface ShareSender {

    void shareWebLink(Activity activity, String link);

    void sendContactLink(Context context, Intent intent, String link);
}
