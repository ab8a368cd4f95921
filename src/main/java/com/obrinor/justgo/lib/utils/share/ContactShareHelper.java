/*
 * Process-wide singleton that drives coupon sharing. showShareDialog remembers the text and shows
 * a bottom popup with WeChat, contact and cancel choices. The host then forwards permission and
 * activity results here. A granted permission runs the contact pick again, and a picked contact
 * receives the remembered text through the channel's sender. Because pendingText is shared,
 * showShareDialog must come first, and each call replaces the text used by later results.
 */
package com.obrinor.justgo.lib.utils.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.obrinor.justgo.lib.utils.PermissionHelper;
import com.obrinor.justgo.lib.widget.PresentCouponWindow;

/**
 * 开卡券分享：分享到微信或选择联系人发送
 */
public class ContactShareHelper {


    private ShareChannel channel;
    private ShareSender sender;
    /**
     * Set by showShareDialog and read by both result handlers; null until the first dialog is
     * shown.
     */
    private String pendingText;

    public static ContactShareHelper instance;

    private ContactShareHelper() {
        channel = new ContactShareChannel();
        sender = channel.getSender();
    }

    /**
     * Lazily creates the instance and checks again inside the class lock, so concurrent first
     * calls build only one.
     */
    public static ContactShareHelper getInstance() {
        if (instance == null) {
            synchronized (ContactShareHelper.class) {
                if (instance == null) {
                    instance = new ContactShareHelper();
                }
            }
        }
        return instance;
    }

    public void showShareDialog(final Object context, final Activity activity, View parentView, final String text) {
        pendingText = text;
        final PresentCouponWindow window = PresentCouponWindow.create(activity);
        // Each option dismisses the popup before acting.
        window.setWeixinListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                channel.shareWebLink(activity, text);
            }
        });
        window.setContactListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                channel.pickContact(context, text);
            }
        });
        window.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    public void onRequestPermissionsResult(final Object context, int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Other request codes are ignored, so the host can pass all its results through here.
        if (requestCode == ShareChannel.PERMISSION_REQUEST_CODE) {
            if (PermissionHelper.isAllGranted(grantResults)) {
                channel.pickContact(context, pendingText);
            } else {
                toastUnauthorized(context);
            }
        }
    }

    public void onActivityResult(Context activity, int requestCode, int resultCode, final Intent data) {
        if (requestCode == ShareChannel.PICK_CONTACT_REQUEST_CODE) {
            // Only a confirmed pick with a non-null Intent sends anything; a cancel or missing
            // data does nothing.
            if (resultCode == Activity.RESULT_OK) {
                if(data != null){
                    sender.sendContactLink(activity, data, pendingText);
                }
            }
        }
    }

    /**
     * Same context rule as the channel: Activity or support Fragment, otherwise
     * ClassCastException.
     */
    private void toastUnauthorized(Object context) {
        if (context instanceof Activity) {
            Toast.makeText((Activity) context, "未授权", Toast.LENGTH_SHORT).show();
        } else if (context instanceof Fragment) {
            Toast.makeText(((Fragment) context).getContext(), "未授权", Toast.LENGTH_SHORT).show();
        } else {
            throw new ClassCastException("context类型错误，必须为Activity或者Fragment或其子类");
        }
    }

}
