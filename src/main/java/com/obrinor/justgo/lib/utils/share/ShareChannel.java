/*
 * Contract for a share channel. Codes 111 and 121 link the calls that start requests to the
 * handlers that match their results.
 */
package com.obrinor.justgo.lib.utils.share;

import android.app.Activity;

public interface ShareChannel {

    int PERMISSION_REQUEST_CODE = 111;
    int PICK_CONTACT_REQUEST_CODE = 121;

    ShareSender getSender();

    void shareWebLink(Activity activity, String link);

    void pickContact(Object context, String link);
}
