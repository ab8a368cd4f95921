/*
 * Share channel for coupon links. It shares to WeChat through one WeChatShareSender, or opens the
 * system contact picker once READ_CONTACTS is granted. pickContact and the picker launch accept
 * only an Activity or a support-library Fragment and throw ClassCastException for anything else,
 * including a platform android.app.Fragment. Results come back through the host's permission and
 * activity-result callbacks, under the request codes from ShareChannel.
 */
package com.obrinor.justgo.lib.utils.share;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.obrinor.justgo.lib.utils.DisplayUtils;
import com.obrinor.justgo.lib.utils.PermissionHelper;

public class ContactShareChannel implements ShareChannel {

    private String[] CONTACT_PERMISSIONS = {
            Manifest.permission.READ_CONTACTS,
    };

    private ShareSender sender;

    public ContactShareChannel() {
        // getSender returns this same instance, so ContactShareHelper sends contact links through
        // it too.
        sender = new WeChatShareSender();
    }

    @Override
    public ShareSender getSender() {
        return sender;
    }

    @Override
    public void shareWebLink(Activity activity, String link) {
        //未安装微信时提示用户
        if (!DisplayUtils.isWeChatInstalled(activity)) {
            Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
        } else {
            sender.shareWebLink(activity, link);
        }
    }

    @Override
    public void pickContact(Object context, String link) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            // When permission is missing, the picker is not opened now. The host receives
            // PERMISSION_REQUEST_CODE and passes it to ContactShareHelper, which calls pickContact
            // again.
            boolean hasPermission = PermissionHelper.hasAllPermissions(activity, CONTACT_PERMISSIONS);
            if (hasPermission) {
                launchContactPicker(context);
            } else {
                PermissionHelper.requestPermissions2(activity,
                        CONTACT_PERMISSIONS,
                        PERMISSION_REQUEST_CODE);
            }
        } else if (context instanceof Fragment) {
            Fragment fragment = (Fragment) context;
            // For a Fragment, the check uses the Fragment's Context, but the request goes through
            // the Fragment so that the Fragment's own callback gets the result.
            boolean hasPermission = PermissionHelper.hasAllPermissions(fragment.getContext(), CONTACT_PERMISSIONS);
            if (hasPermission) {
                launchContactPicker(context);
            } else {
                PermissionHelper.requestPermissions2(fragment,
                        CONTACT_PERMISSIONS,
                        PERMISSION_REQUEST_CODE);
            }
        } else {
            throw new ClassCastException("context类型错误，必须为Activity或者Fragment或其子类");
        }
    }

    private void launchContactPicker(Object context) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        //结果在 onActivityResult 中处理
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, PICK_CONTACT_REQUEST_CODE);
        } else if (context instanceof Fragment) {
            ((Fragment) context).startActivityForResult(intent, PICK_CONTACT_REQUEST_CODE);
        } else {
            throw new ClassCastException("context类型错误，必须为Activity或者Fragment或其子类");
        }
    }
}
